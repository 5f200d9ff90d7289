/*
 * Holds one trade entry, the element type of WalletInfo.data, as plain fields with accessors and
 * no logic.
 */
package app.carpool.model;

public class TradeRecord {
    private String img_url;
    private Long trade_time;
    private String trade_content;
    /**
     * Primitive float, so it defaults to 0.0 and keeps about seven significant decimal digits. A
     * value such as 0.1 is stored as roughly 0.100000001.
     */
    private float trade_price;
    /**
     * Boxed Integer, so it reads null until set, unlike the primitive trade_price.
     */
    private Integer transfer_id;
    private String user_name;
    
    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
    public Long getTrade_time() {
        return trade_time;
    }
    public void setTrade_time(Long trade_time) {
        this.trade_time = trade_time;
    }
    public String getTrade_content() {
        return trade_content;
    }
    public void setTrade_content(String trade_content) {
        this.trade_content = trade_content;
    }
    public float getTrade_price() {
        return trade_price;
    }
    public void setTrade_price(float trade_price) {
        this.trade_price = trade_price;
    }
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public Integer getTransfer_id() {
        return transfer_id;
    }
    public void setTransfer_id(Integer transfer_id) {
        this.transfer_id = transfer_id;
    }
}
