package com.valdemex.jishiyu.jishi.model;

/**
 * A payout account: ctype 1 WeChat, 2 Alipay, else a bank card.
 */
public class BankCardBean {
    private String id, realName, cardNum, bankName, ctype;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCtype() {
        return ctype;
    }
}
