/*
 * Holds the user profile Gson decodes after login. It covers ID, name, contact details, password,
 * a login flag, and city and state both as int IDs and as names.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserLoginModel implements Serializable {

    /**
     * Fields are private with no setters, so only Gson reflection can fill an instance. isLogin,
     * cityName and stateName have no getters and appear only in toString.
     */
    @SerializedName("userID") private int userId;
    @SerializedName("userName") private String userName;
    @SerializedName("emailID") private String emailId;
    @SerializedName("mobileNo") private String mobileNo;
    @SerializedName("address") private String address;
    @SerializedName("password") private String password;
    @SerializedName("isLogin") private String isLogin;
    /**
     * A missing cityIDs or stateIDs key leaves the value at 0, which looks the same as an ID of 0
     * actually sent in the JSON.
     */
    @SerializedName("cityIDs") private int cityIDs;
    @SerializedName("stateIDs") private int stateIDs;
    @SerializedName("cityName") private String cityName;
    @SerializedName("stateName") private String stateName;

    public UserLoginModel() {
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public int getCityIDs() {
        return cityIDs;
    }

    public int getStateIDs() {
        return stateIDs;
    }

    @Override
    public String toString() {
        // Lists all eleven fields, labelled with their JSON key spellings.
        return "UserLoginModel{" +
                "userID=" + userId +
                ", userName='" + userName + '\'' +
                ", emailID='" + emailId + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", address='" + address + '\'' +
                ", password='" + password + '\'' +
                ", isLogin='" + isLogin + '\'' +
                ", cityIDs=" + cityIDs +
                ", stateIDs=" + stateIDs +
                ", cityName='" + cityName + '\'' +
                ", stateName='" + stateName + '\'' +
                '}';
    }
}
