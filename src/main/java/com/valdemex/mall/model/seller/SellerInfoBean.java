/*
 * Holds a shop's header and profile as eleven strings and makes them Parcelable, so the whole bean
 * can travel between Android components; the Parcel constructor and writeToParcel must keep the
 * same field order.
 */
package com.valdemex.mall.model.seller;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop's header and profile (Shop.getInfo); isCollection "1" when the user collected it.
 */
public class SellerInfoBean implements Parcelable {
    private String bgPhoto, farmName, coverPic, sale, score, isCollection, cateName, address, linkName, phone, brief;

    /**
     * Reads in exactly the order writeToParcel writes; since every field is a String, a swap would
     * not fail but would put values into the wrong fields.
     */
    protected SellerInfoBean(Parcel in) {
        bgPhoto = in.readString();
        farmName = in.readString();
        coverPic = in.readString();
        sale = in.readString();
        score = in.readString();
        isCollection = in.readString();
        cateName = in.readString();
        address = in.readString();
        linkName = in.readString();
        phone = in.readString();
        brief = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bgPhoto);
        dest.writeString(farmName);
        dest.writeString(coverPic);
        dest.writeString(sale);
        dest.writeString(score);
        dest.writeString(isCollection);
        dest.writeString(cateName);
        dest.writeString(address);
        dest.writeString(linkName);
        dest.writeString(phone);
        dest.writeString(brief);
    }

    /**
     * 0: the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel and to size
     * arrays of them; without it unparcelling fails.
     */
    public static final Creator<SellerInfoBean> CREATOR = new Creator<SellerInfoBean>() {
        @Override
        public SellerInfoBean createFromParcel(Parcel in) {
            return new SellerInfoBean(in);
        }

        @Override
        public SellerInfoBean[] newArray(int size) {
            return new SellerInfoBean[size];
        }
    };

    public String getBgPhoto() {
        return bgPhoto;
    }

    public String getFarmName() {
        return farmName;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getSale() {
        return sale;
    }

    public String getScore() {
        return score;
    }

    /**
     * A String flag, so compare with equals("1") rather than parse it.
     */
    public String getIsCollection() {
        return isCollection;
    }

    public String getCateName() {
        return cateName;
    }

    public String getAddress() {
        return address;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getPhone() {
        return phone;
    }

    public String getBrief() {
        return brief;
    }
}
