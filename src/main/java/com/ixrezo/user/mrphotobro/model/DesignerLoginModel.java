/*
 * Holds the designer account returned by doDesignerLogin, with its profile, contact, location and
 * rate fields available read-only through getters. Gson fills every private field from its JSON
 * key. isLogin, cityName and stateName have no getter and appear only in toString.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DesignerLoginModel implements Serializable {

    @SerializedName("designerID")
    private int designerId;

    @SerializedName("designerName")
    private String designerName;

    @SerializedName("emailID")
    private String emailId;

    @SerializedName("mobileNo")
    private String mobileNo;

    @SerializedName("address")
    private String address;

    @SerializedName("password")
    private String password;

    @SerializedName("isLogin")
    private String isLogin;

    @SerializedName("coverPhotoPath")
    private String coverPhotoPath;

    @SerializedName("logoPath")
    private String logoPath;

    /**
     * Stored as a double, while updateInfo takes BookingRate as a String. A rate of 1500.0 must
     * therefore be turned into text, for example with String.valueOf, before it is sent back.
     */
    @SerializedName("bookingRate")
    private double bookingRate;

    /**
     * cityIDs and stateIDs are parsed as ints. A quoted whole number is accepted, but a value such
     * as 2.5 or a non-numeric string makes Gson fail the whole login reply. updateInfo expects
     * both as strings.
     */
    @SerializedName("cityIDs")
    private int cityIds;

    @SerializedName("stateIDs")
    private int stateIds;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("stateName")
    private String stateName;


    /**
     * Gson uses this constructor, so any field whose key is missing keeps its Java default of 0,
     * 0.0 or null.
     */
    public DesignerLoginModel(){

    }

    public int getDesignerId() {
        return designerId;
    }

    public String getDesignerName() {
        return designerName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }

    public String getCoverPhotoPath() {
        return coverPhotoPath;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public double getBookingRate() {
        return bookingRate;
    }

    public int getCityIds() {
        return cityIds;
    }

    public int getStateIds() {
        return stateIds;
    }

    @Override
    public String toString() {
        return "DesignerLoginModel{" +
                "designerID=" + designerId +
                ", designerName='" + designerName + '\'' +
                ", emailID='" + emailId + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", address='" + address + '\'' +
                ", password='" + password + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", coverPhotoPath='" + coverPhotoPath + '\'' +
                ", logoPath='" + logoPath + '\'' +
                ", bookingRate=" + bookingRate +
                ", cityIDs=" + cityIds +
                ", stateIDs=" + stateIds +
                ", cityName='" + cityName + '\'' +
                ", stateName='" + stateName + '\'' +
                '}';
    }
}
