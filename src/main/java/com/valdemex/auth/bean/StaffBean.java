/*
 * Holds one team member's id, name and mobile, read-only through getters. It travels between
 * screens as a Parcelable: the Parcel constructor reads the three strings in the same order that
 * writeToParcel writes them.
 */
package com.valdemex.auth.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A member of a construction team, as the server keeps it.
 */
public class StaffBean implements Parcelable {
    private String id;
    private String name;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Must read id, name, mobile in exactly the order writeToParcel writes them; reordering either
     * side swaps the fields.
     */
    protected StaffBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so no special flags.
        return 0;
    }

    /**
     * Used by the framework to rebuild the members from an intent's parcelable list.
     */
    public static final Creator<StaffBean> CREATOR = new Creator<StaffBean>() {
        @Override
        public StaffBean createFromParcel(Parcel in) {
            return new StaffBean(in);
        }

        @Override
        public StaffBean[] newArray(int size) {
            return new StaffBean[size];
        }
    };
}
