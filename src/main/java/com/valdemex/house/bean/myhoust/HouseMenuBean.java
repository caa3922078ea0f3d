/*
 * Read-only data for one entrusted house. areas is a string, which MyHoustAdapter shows with ㎡
 * appended.
 */
package com.valdemex.house.bean.myhoust;

/**
 * One house the user entrusted.
 */
public class HouseMenuBean {
    private String houseName;
    private String address;
    private String areas;

    public String getHouseName() {
        return houseName;
    }

    public String getAddress() {
        return address;
    }

    public String getAreas() {
        return areas;
    }
}
