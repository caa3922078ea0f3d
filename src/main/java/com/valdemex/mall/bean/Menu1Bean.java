/*
 * Carries a menu entry's six strings between screens as a Parcelable: writeToParcel writes id,
 * name, pic, keyword, linkId and linkUrl in that order, and the parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.valdemex.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mall menu entry; keyword picks the screen it opens.
 */
public class Menu1Bean implements Parcelable {
    private String id;
    private String name;
    private String pic;
    private String keyword;
    private String linkId;
    private String linkUrl;

    /**
     * Reads must keep the write order; swapping two lines would silently put, say, the keyword
     * into pic, since all six are strings.
     */
    protected Menu1Bean(Parcel in) {
        id = in.readString();
        name = in.readString();
        pic = in.readString();
        keyword = in.readString();
        linkId = in.readString();
        linkUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(keyword);
        dest.writeString(linkId);
        dest.writeString(linkUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android rebuilds a Menu1Bean from a parcel only through this static field.
     */
    public static final Creator<Menu1Bean> CREATOR = new Creator<Menu1Bean>() {
        @Override
        public Menu1Bean createFromParcel(Parcel in) {
            return new Menu1Bean(in);
        }

        @Override
        public Menu1Bean[] newArray(int size) {
            return new Menu1Bean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
