/*
 * Carries a wallet balance, an image URL and a list of TradeRecord entries as an ApiRequest
 * subtype, with plain accessors and no logic.
 */
package app.carpool.model;

import java.util.List;

public class WalletInfo extends ApiRequest {
    
    private static final long serialVersionUID = -9023655233354487327L;
    private float balance;
    private String img_url;
    
    /**
     * The list is stored and returned without copying, so changes made through one reference are
     * seen by every holder of this WalletInfo.
     */
    private List<TradeRecord> data;
    
    public float getBalance() {
        return balance;
    }
    public void setBalance(float balance) {
        this.balance = balance;
    }
    public String getImg_url() {
        return img_url;
    }
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
    public List<TradeRecord> getData() {
        return data;
    }
    public void setData(List<TradeRecord> data) {
        this.data = data;
    }
    
}
