/*
 * A Parcelable fee line that carries category and goods fields between Android components.
 * writeToParcel flattens the twelve fields in a fixed order. The Parcel constructor reads them
 * back in that same order. CREATOR lets the framework call that constructor and size arrays.
 */
package com.valdemex.jishiyu.jishi.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class CompleteFee implements Parcelable {

    public int ischeck;
    public int cateId;
    public String name;
    public String des;
    public double total;
    public String cateName;
    public int goodsId;
    public String goodsName;
    public double goodsPrice;
    public int goodsCount;
    public String cPrice;
    public int isPay;
    public static final Creator<CompleteFee> CREATOR = new Creator<CompleteFee>() {
        @Override
        public CompleteFee createFromParcel(Parcel in) {
            return new CompleteFee(in);
        }

        @Override
        public CompleteFee[] newArray(int size) {
            return new CompleteFee[size];
        }
    };

    /**
     * The write order must stay in step with the Parcel constructor. Adding, removing or
     * reordering a field here without the same change there shifts every later read onto the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ischeck);
        dest.writeInt(this.cateId);
        dest.writeString(this.name);
        dest.writeString(this.des);
        dest.writeDouble(this.total);
        dest.writeString(this.cateName);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeDouble(this.goodsPrice);
        dest.writeInt(this.goodsCount);
        dest.writeString(this.cPrice);
        dest.writeInt(this.isPay);
    }

    /**
     * Leaves every field at its Java default: zero for numbers and null for strings.
     */
    public CompleteFee() {
    }

    public CompleteFee(Parcel in) {
        this.ischeck = in.readInt();
        this.cateId = in.readInt();
        this.name = in.readString();
        this.des = in.readString();
        this.total = in.readDouble();
        this.cateName = in.readString();
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.goodsPrice = in.readDouble();
        this.goodsCount = in.readInt();
        this.cPrice = in.readString();
        this.isPay = in.readInt();
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
