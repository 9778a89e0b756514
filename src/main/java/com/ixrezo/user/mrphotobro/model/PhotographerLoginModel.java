/*
 * Carries the photographer profile returned by login. It covers identity, contact details,
 * password, a login flag, cover and logo paths, city and state IDs, and booking rate, each decoded
 * from the JSON key named in its annotation.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotographerLoginModel implements Serializable {

    /**
     * Fields are package-private and filled by Gson, not by setters. Outside this package a
     * decoded profile can only be read through the getters.
     */
    @SerializedName("photographerID") int photographerId;
    @SerializedName("photographerName") String photographerName;
    @SerializedName("emailID") String emailId;
    @SerializedName("mobileNo") String mobileNo;
    @SerializedName("address") String address;
    @SerializedName("password") String password;
    /**
     * isLogin is a String, not a boolean, and has no getter; it appears only in toString.
     */
    @SerializedName("isLogin") String isLogin;
    @SerializedName("coverPhotoPath") String coverPhotoPath;
    @SerializedName("logoPath") String logoPath;
    /**
     * cityIDs and stateIDs are ints here, but UpdateInfoModel holds the same values as Strings.
     * Moving a value across needs a conversion, for example String.valueOf(12) gives "12".
     */
    @SerializedName("cityIDs") int cityIDs;
    @SerializedName("stateIDs") int stateIDs;
    /**
     * bookingRate is a double, so a JSON number such as 1500 decodes as 1500.0.
     */
    @SerializedName("bookingRate") double bookingRate;

    public PhotographerLoginModel() {
    }

    public int getCityIDs() {
        return cityIDs;
    }

    public int getStateIDs() {
        return stateIDs;
    }

    public int getPhotographerId() {
        return photographerId;
    }

    public String getPhotographerName() {
        return photographerName;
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

    @Override
    public String toString() {
        // Lists all twelve fields in declaration order, labelled with the JSON key spellings
        // rather than the Java field names.
        return "PhotographerLoginModel{" +
                "photographerID=" + photographerId +
                ", photographerName='" + photographerName + '\'' +
                ", emailID='" + emailId + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", address='" + address + '\'' +
                ", password='" + password + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", coverPhotoPath='" + coverPhotoPath + '\'' +
                ", logoPath='" + logoPath + '\'' +
                ", cityIDs=" + cityIDs +
                ", stateIDs=" + stateIDs +
                ", bookingRate=" + bookingRate +
                '}';
    }
}
