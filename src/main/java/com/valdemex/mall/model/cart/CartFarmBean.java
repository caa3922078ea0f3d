/*
 * Groups the cart lines of one shop and moves them between screens as a Parcelable. The shop's
 * three strings are written first, then the CartProductBean list as a typed list, and the parcel
 * constructor reads them back in that order.
 */
package com.valdemex.mall.model.cart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The cart lines of one shop (Cart.getList), or the items of an order to confirm.
 */
public class CartFarmBean implements Parcelable {
    private String farmId, farmName, farmIcon;
    private List<CartProductBean> products;

    public CartFarmBean() {
    }

    protected CartFarmBean(Parcel in) {
        farmId = in.readString();
        farmName = in.readString();
        farmIcon = in.readString();
        // Uses CartProductBean's CREATOR, so each line is rebuilt by that class's own parcel code;
        // a null list written by writeTypedList comes back as null, not empty.
        products = in.createTypedArrayList(CartProductBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(farmId);
        dest.writeString(farmName);
        dest.writeString(farmIcon);
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartFarmBean> CREATOR = new Creator<CartFarmBean>() {
        @Override
        public CartFarmBean createFromParcel(Parcel in) {
            return new CartFarmBean(in);
        }

        @Override
        public CartFarmBean[] newArray(int size) {
            return new CartFarmBean[size];
        }
    };

    public String getFarmId() {
        return farmId;
    }

    public void setFarmId(String farmId) {
        this.farmId = farmId;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String farmName) {
        this.farmName = farmName;
    }

    public String getFarmIcon() {
        return farmIcon;
    }

    public void setFarmIcon(String farmIcon) {
        this.farmIcon = farmIcon;
    }

    public List<CartProductBean> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up here.
     */
    public void setProducts(List<CartProductBean> products) {
        this.products = products;
    }
}
