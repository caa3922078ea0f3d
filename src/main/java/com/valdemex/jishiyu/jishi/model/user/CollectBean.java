package com.valdemex.jishiyu.jishi.model.user;

/**
 * A favourite (Collections.get): id of the goods or shop, picture, title, other (the price of
 * goods). sele marks it in manage mode.
 */
public class CollectBean {
    private String id, pic, title, other;
    private boolean sele;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getOther() {
        return other;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }
}
