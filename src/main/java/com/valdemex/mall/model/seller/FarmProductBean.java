/*
 * One product in a product list: id, name, picture, stock and sales as ints, prices as text, and
 * the cart amount.
 */
package com.valdemex.mall.model.seller;

/**
 * A product in a product list (Farm.getFarmProductsList); count is the quantity in the cart.
 */
public class FarmProductBean {
    private String productId;
    private String productName;
    private String pic;
    private int inventory;
    private String marketPrice;
    private String totalPrice;
    private int sale;
    /**
     * The only field with a setter, so the shown cart amount can change on the client while the
     * other fields stay as received.
     */
    private int count;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPic() {
        return pic;
    }

    public int getInventory() {
        return inventory;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getSale() {
        return sale;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
