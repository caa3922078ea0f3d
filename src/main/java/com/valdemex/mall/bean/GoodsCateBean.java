/*
 * Parcelable category holding an id and a name, both text, so it can travel inside Intents and
 * Bundles.
 */
package com.valdemex.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsCateBean implements Parcelable {
    private String cateId;
    private String cateName;

    public GoodsCateBean() {
    }

    /**
     * Reads cateId and then cateName, the same order writeToParcel writes them; changing the order
     * on one side only would swap the two values.
     */
    protected GoodsCateBean(Parcel in) {
        cateId = in.readString();
        cateName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(cateName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray only allocates
     * an empty array of the given size.
     */
    public static final Creator<GoodsCateBean> CREATOR = new Creator<GoodsCateBean>() {
        @Override
        public GoodsCateBean createFromParcel(Parcel in) {
            return new GoodsCateBean(in);
        }

        @Override
        public GoodsCateBean[] newArray(int size) {
            return new GoodsCateBean[size];
        }
    };

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
