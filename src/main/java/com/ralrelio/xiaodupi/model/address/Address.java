/*
 * Holds an address as plain mutable fields. The JSONObject constructor fills them from snake_case
 * keys, and the no-argument constructor leaves everything null for the setters to fill.
 */
package com.ralrelio.xiaodupi.model.address;

import org.json.JSONObject;

/**
 * The user's shipping address.
 */
public class Address {
    private String address;
    private String phone;
    private String receiver;
    /**
     * The three region codes are kept as strings, just as they arrive.
     */
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    public Address() {
    }

    public Address(JSONObject json) {
        // A null json leaves every field null; optString turns a missing key into an empty string,
        // so null appears only in that case.
        if (json != null) {
            address = json.optString("address");
            phone = json.optString("phone");
            receiver = json.optString("receiver");
            provinceCode = json.optString("province_code");
            cityCode = json.optString("city_code");
            areaCode = json.optString("area_code");
        }
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
