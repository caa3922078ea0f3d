/*
 * Holds a product's id, picture, name and total price. As a Parcelable it can travel in a Bundle
 * or Intent: writeToParcel writes the four strings and the Parcel constructor reads them back.
 */
package com.valdemex.jishiyu.jishi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of the home page's goods_list (parcelled into the product pages).
 */
public class ProductBean implements Parcelable {
    private String productId, pic, productName, totalPrice;

    public String getProductId() {
        return productId;
    }

    public String getPic() {
        return pic;
    }

    public String getProductName() {
        return productName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding or moving a field in one without the
     * other shifts every later value.
     */
    protected ProductBean(Parcel in) {
        productId = in.readString();
        pic = in.readString();
        productName = in.readString();
        totalPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(pic);
        dest.writeString(productName);
        dest.writeString(totalPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays when
     * unparcelling.
     */
    public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
        @Override
        public ProductBean createFromParcel(Parcel in) {
            return new ProductBean(in);
        }

        @Override
        public ProductBean[] newArray(int size) {
            return new ProductBean[size];
        }
    };
}
