/*
 * Holds summary fields for a user with plain accessors and no logic; UserDetail extends it with
 * more fields.
 */
package app.carpool.model;

public class UserSummary  extends ApiRequest{
  
	private static final long serialVersionUID = 2049225229610469439L;
	
	/**
	 * A float like praise_rate, so it keeps about seven significant digits, and amounts are binary
	 * approximations rather than exact decimals.
	 */
	private float balance;
    private float praise_rate;
    private String img_url;
    /**
     * carpool_count and gender are ints, so both read 0 when never set, and 0 cannot be told apart
     * from a missing value.
     */
    private int carpool_count;
    private String user_name;
    private int gender;
    
    public float getBalance() {
        return balance;
    }
    
    public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setBalance(float balance) {
        this.balance = balance;
    }
    public float getPraise_rate() {
        return praise_rate;
    }
    public void setPraise_rate(float praise_rate) {
        this.praise_rate = praise_rate;
    }
    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
    public int getCarpool_count() {
        return carpool_count;
    }
    public void setCarpool_count(int carpool_count) {
        this.carpool_count = carpool_count;
    }
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
