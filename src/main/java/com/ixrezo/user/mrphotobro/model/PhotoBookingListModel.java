/*
 * Holds one booking row from getPhotographerBookingList. Getters expose the event name, event
 * date, booking user and mobile number. The remaining fields are filled by Gson but appear only in
 * toString.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoBookingListModel implements Serializable {

    @SerializedName("bookingID")
    private int bookingId;

    /**
     * Both dates stay as the server's strings. Nothing here parses them, so callers must parse
     * them before comparing them as dates.
     */
    @SerializedName("dateOfEvent")
    private String  dateOfEvent;

    @SerializedName("dateOfBooking")
    private String  dateOfBooking;

    @SerializedName("eventName")
    private String  eventName;

    @SerializedName("userIDs")
    private int userIds;

    @SerializedName("userName")
    private String userName;

    @SerializedName("photographerIDs")
    private int photographerIds;

    @SerializedName("photographerName")
    private String photographerName;

    /**
     * designerIDs is a String while userIDs and photographerIDs are ints. A missing designer id
     * therefore comes through as null, whereas a missing int id reads as 0.
     */
    @SerializedName("designerIDs")
    private String designerIds;

    @SerializedName("designerName")
    private String designerName;

    @SerializedName("mobileNo")
    private String mobileNo;


    public PhotoBookingListModel(){}

    public String getEventName() {
        return eventName;
    }

    public String getDateOfEvent() {
        return dateOfEvent;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    @Override
    public String toString() {
        return "PhotoBookingListModel{" +
                "bookingID=" + bookingId +
                ", dateOfEvent='" + dateOfEvent + '\'' +
                ", dateOfBooking='" + dateOfBooking + '\'' +
                ", eventName='" + eventName + '\'' +
                ", userIDs=" + userIds +
                ", userName='" + userName + '\'' +
                ", photographerIDs=" + photographerIds +
                ", photographerName='" + photographerName + '\'' +
                ", designerIDs='" + designerIds + '\'' +
                ", designerName='" + designerName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                '}';
    }
}
