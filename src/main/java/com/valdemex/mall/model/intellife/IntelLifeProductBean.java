/*
 * Holds a product cell's id, name, image, price and sale count, set once in the constructor and
 * read through getters only.
 */
package com.valdemex.mall.model.intellife;

/**
 * A product cell of the product grids, copied from a FarmProductBean (stock and market price unshown).
 */
public class IntelLifeProductBean {
    private String productId;
    private String productName;
    private String img;
    private String totalPrice;
    private int sale;

    /**
     * Arguments are positional: inventory and marketPrice sit between img and totalPrice, and
     * marketPrice and totalPrice are both strings, so swapping those two compiles but shows the
     * wrong price.
     */
    public IntelLifeProductBean(String productId, String productName, String img, int inventory, String marketPrice, String totalPrice, int sale) {
        this.productId = productId;
        this.productName = productName;
        this.img = img;
        this.totalPrice = totalPrice;
        this.sale = sale;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImg() {
        return img;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public int getSale() {
        return sale;
    }
}
