/*
 * Holds profile fields that callers set one at a time, with id and type alongside. Gson maps them
 * to capitalised JSON keys such as Name, MobileNo and CityIDs. Unlike the login models, every
 * field has both a setter and a getter, and city, state and booking rate are all kept as Strings.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateInfoModel implements Serializable {

    /**
     * The field is recordId, the accessors are setId and getId, and the JSON key is id. Renaming
     * the field leaves both the accessors' names and the JSON unchanged.
     */
    @SerializedName("id") private int recordId;
    @SerializedName("type") private String type;
    @SerializedName("Name") private String name;
    @SerializedName("MobileNo") private String mobileNo;
    @SerializedName("EmailID") private String emailId;
    @SerializedName("Address") private String address;
    @SerializedName("Password") private String password;
    /**
     * CityIDs, StateIDs and BookingRate are Strings, so ints from UserLoginModel or
     * PhotographerLoginModel, or a double booking rate, must be converted first. For example,
     * String.valueOf(1500.0) gives "1500.0".
     */
    @SerializedName("CityIDs") private String cityIDs;
    @SerializedName("StateIDs") private String stateIDs;
    @SerializedName("BookingRate") private String bookingRate;

    public UpdateInfoModel() {
    }

    public String getType() {
        return type;
    }

    public void setId(int id) {
        this.recordId = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getId() {
        return recordId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setCityIDs(String cityIDs) {
        this.cityIDs = cityIDs;
    }

    public String getCityIDs() {
        return cityIDs;
    }

    public void setStateIDs(String stateIDs) {
        this.stateIDs = stateIDs;
    }

    public String getStateIDs() {
        return stateIDs;
    }

    public void setBookingRate(String bookingRate) {
        this.bookingRate = bookingRate;
    }

    public String getBookingRate() {
        return bookingRate;
    }

    @Override
    public String toString() {
        // type is printed before id, and BookingRate is printed without quotes even though it
        // holds a String.
        return "UpdateInfoModel{" +
                "type='" + type + '\'' +
                ", id=" + recordId +
                ", Name='" + name + '\'' +
                ", MobileNo='" + mobileNo + '\'' +
                ", EmailID='" + emailId + '\'' +
                ", Address='" + address + '\'' +
                ", Password='" + password + '\'' +
                ", CityIDs='" + cityIDs + '\'' +
                ", StateIDs='" + stateIDs + '\'' +
                ", BookingRate=" + bookingRate +
                '}';
    }
}
