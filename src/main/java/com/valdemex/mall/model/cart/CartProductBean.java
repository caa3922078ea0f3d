/*
 * Holds one cart line as six strings plus a checked flag and moves it through a Parcel.
 * writeToParcel writes the strings in field order and then the flag as a byte, and the parcel
 * constructor reads them back in exactly that order, so CartFarmBean can nest lines in its own
 * parcel.
 */
package com.valdemex.mall.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cart line: a product (with specId, "" without a spec), its amount and unit price; checked for checkout.
 */
public class CartProductBean implements Parcelable {
    /**
     * Amount and price are text, so a line total needs parsing first, e.g. "2" and "9.90" give
     * 19.80.
     */
    private String productId, productAmount, productPrice, productCover, productName, specId;
    /**
     * Starts false unless deserialization or setChecked sets it.
     */
    private boolean checked;

    public CartProductBean() {
    }

    protected CartProductBean(Parcel in) {
        productId = in.readString();
        productAmount = in.readString();
        productPrice = in.readString();
        productCover = in.readString();
        productName = in.readString();
        specId = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 for true and 0 for false, so
        // a checked line survives the round trip.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(productAmount);
        dest.writeString(productPrice);
        dest.writeString(productCover);
        dest.writeString(productName);
        dest.writeString(specId);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Also used by CartFarmBean to read its product list.
     */
    public static final Creator<CartProductBean> CREATOR = new Creator<CartProductBean>() {
        @Override
        public CartProductBean createFromParcel(Parcel in) {
            return new CartProductBean(in);
        }

        @Override
        public CartProductBean[] newArray(int size) {
            return new CartProductBean[size];
        }
    };

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductAmount() {
        return productAmount;
    }

    public void setProductAmount(String productAmount) {
        this.productAmount = productAmount;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductCover() {
        return productCover;
    }

    public void setProductCover(String productCover) {
        this.productCover = productCover;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
