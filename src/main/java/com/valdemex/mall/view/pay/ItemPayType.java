package com.valdemex.mall.view.pay;

/**
 * One payment method of the pay dialog: name, icon, code sent to the server, whether it can be
 * chosen, whether it is chosen; the balance row also carries the balance.
 */
public class ItemPayType {
    private String name, code, balance;
    private int picResId;
    private boolean enable, sele;

    public ItemPayType(String name, int picResId, String code, boolean enable, boolean sele) {
        this.name = name;
        this.picResId = picResId;
        this.code = code;
        this.enable = enable;
        this.sele = sele;
    }

    public String getName() {
        return name;
    }

    public int getPicResId() {
        return picResId;
    }

    public String getCode() {
        return code;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
