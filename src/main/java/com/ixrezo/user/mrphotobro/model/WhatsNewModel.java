/*
 * An event or news item decoded from JSON and storable in Realm, with an image, start and end
 * dates, heading, description, price and slot counts. Dates, price and slot counts all stay
 * Strings, so sorting by date or comparing bookSlot with totalSlots needs parsing first. For
 * example, compared as Strings, "10" sorts before "9".
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

public class WhatsNewModel extends RealmObject implements Serializable {

    /**
     * The JSON key dateofEvent has a lowercase o, while the field and its accessors use
     * dateOfEvent; the annotation keeps the two linked.
     */
    @SerializedName("wid") private int wid;
    @SerializedName("image") private String image;
    @SerializedName("dateofEvent") private String dateOfEvent;
    @SerializedName("endDate") private String endDate;
    @SerializedName("heading") private String heading;
    @SerializedName("description") private String description;
    @SerializedName("price") private String price;
    @SerializedName("bookSlot") private String bookSlot;
    @SerializedName("totalSlots") private String totalSlots;

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public WhatsNewModel() {
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setDateOfEvent(String dateOfEvent) {
        this.dateOfEvent = dateOfEvent;
    }

    public String getDateOfEvent() {
        return dateOfEvent;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBookSlot() {
        return bookSlot;
    }

    public void setBookSlot(String bookSlot) {
        this.bookSlot = bookSlot;
    }

    public String getTotalSlots() {
        return totalSlots;
    }

    public void setTotalSlots(String totalSlots) {
        this.totalSlots = totalSlots;
    }

    public String getEndDate() {
        return endDate;
    }

    @Override
    public String toString() {
        // The text covers only wid, image, dateofEvent, heading and description, under the label
        // WhatsNewMOdel, so endDate, price and slot values do not appear in it.
        return "WhatsNewMOdel{" +
                "wid=" + wid +
                ", image='" + image + '\'' +
                ", dateofEvent='" + dateOfEvent + '\'' +
                ", heading='" + heading + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
