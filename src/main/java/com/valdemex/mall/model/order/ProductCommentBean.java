/*
 * Carries a bought item as a Parcelable by packing its seven strings into one array: writeToParcel
 * builds the array in field order, and the parcel constructor, reached through CREATOR, unpacks it
 * by index.
 */
package com.valdemex.mall.model.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bought item waiting for its review.
 */
public class ProductCommentBean implements Parcelable {
    /**
     * Unit price and amount are text, so a line total needs parsing, e.g. "3" times "12.50" gives
     * 37.50.
     */
    private String pic, productName, unitPrice, buyAmount, specifications, orderId, orderDetailId;

    protected ProductCommentBean(Parcel in) {
        // Indexes follow the array in writeToParcel: a[0] is pic, a[5] orderId and a[6]
        // orderDetailId. A new field must go at the same position in both, and an array with fewer
        // than seven entries throws here.
        String[] a = in.createStringArray();
        pic = a[0];
        productName = a[1];
        unitPrice = a[2];
        buyAmount = a[3];
        specifications = a[4];
        orderId = a[5];
        orderDetailId = a[6];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{pic, productName, unitPrice, buyAmount, specifications, orderId, orderDetailId});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductCommentBean> CREATOR = new Creator<ProductCommentBean>() {
        @Override
        public ProductCommentBean createFromParcel(Parcel in) {
            return new ProductCommentBean(in);
        }

        @Override
        public ProductCommentBean[] newArray(int size) {
            return new ProductCommentBean[size];
        }
    };

    public String getPic() {
        return pic;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }
}
