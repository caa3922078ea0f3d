/*
 * Holds a delivery address as fourteen strings and passes it between screens as a Parcelable by
 * packing all of them into one string array. writeToParcel builds the array in field order, and
 * the parcel constructor, reached through CREATOR, unpacks it by index, so both lists must stay in
 * the same order. The public empty constructor and the setters let code fill an address to edit or
 * send.
 */
package com.valdemex.mall.model.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the user (ReceiptAddress.*): address is the whole address as one text.
 */
public class Addressbean implements Parcelable {
    /**
     * Every field is text, even isDefault, lat and lng, so flags and coordinates need parsing
     * before use.
     */
    private String addressId, consigneeName, contactNumber, province, city, county, detailAddress, address, isDefault, sex, addressType, lat, lng, areaId;

    public Addressbean() {
    }

    protected Addressbean(Parcel in) {
        // Indexes follow the array in writeToParcel: a[0] is addressId, a[7] the one-line address
        // and a[13] areaId. A new field must be appended at the same index in both places, and an
        // array shorter than fourteen throws ArrayIndexOutOfBoundsException here.
        String[] a = in.createStringArray();
        addressId = a[0];
        consigneeName = a[1];
        contactNumber = a[2];
        province = a[3];
        city = a[4];
        county = a[5];
        detailAddress = a[6];
        address = a[7];
        isDefault = a[8];
        sex = a[9];
        addressType = a[10];
        lat = a[11];
        lng = a[12];
        areaId = a[13];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{addressId, consigneeName, contactNumber, province, city, county, detailAddress, address, isDefault, sex, addressType, lat, lng, areaId});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Addressbean> CREATOR = new Creator<Addressbean>() {
        @Override
        public Addressbean createFromParcel(Parcel in) {
            return new Addressbean(in);
        }

        @Override
        public Addressbean[] newArray(int size) {
            return new Addressbean[size];
        }
    };

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * address, sex, addressType, lat, lng and areaId have no setter, so only deserialization or
     * the parcel fills them.
     */
    public String getAddress() {
        return address;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getSex() {
        return sex;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAreaId() {
        return areaId;
    }
}
