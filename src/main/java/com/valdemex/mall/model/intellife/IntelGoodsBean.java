/*
 * Carries a smart-life category's id, name and picture as a Parcelable: writeToParcel writes the
 * three strings in field order, and the parcel constructor, reached through CREATOR, reads them
 * back in that order.
 */
package com.valdemex.mall.model.intellife;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A smart-life category cell.
 */
public class IntelGoodsBean implements Parcelable {
    private String cateId;
    private String cateName;
    private String pic;

    /**
     * Read order must match writeToParcel; swapping two reads would silently exchange, say, the
     * name and the picture address, since all three are strings.
     */
    protected IntelGoodsBean(Parcel in) {
        cateId = in.readString();
        cateName = in.readString();
        pic = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateId);
        dest.writeString(cateName);
        dest.writeString(pic);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IntelGoodsBean> CREATOR = new Creator<IntelGoodsBean>() {
        @Override
        public IntelGoodsBean createFromParcel(Parcel in) {
            return new IntelGoodsBean(in);
        }

        @Override
        public IntelGoodsBean[] newArray(int size) {
            return new IntelGoodsBean[size];
        }
    };

    public String getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public String getPic() {
        return pic;
    }
}
