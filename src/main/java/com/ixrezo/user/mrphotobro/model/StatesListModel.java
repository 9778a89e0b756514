/*
 * A state entry used three ways. Gson decodes it from JSON, Realm can persist it as a RealmObject,
 * and the spinner and search-dialog libraries display it through SpinnerString and Searchable.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import lib.search.dialog.base.Searchable;
import lib.spinner.view.model.SpinnerString;

import java.io.Serializable;

public class StatesListModel extends RealmObject implements SpinnerString, Searchable, Serializable{

    /**
     * getStringValue and getTitle both return stateName, so the spinner label and the searchable
     * text always match. stateId is a String here, unlike the int stateIDs in the login models.
     */
    @SerializedName("stateName") public String stateName;
    @SerializedName("stateID") public String stateId;

    public StatesListModel() {
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String getStringValue() {
        return stateName;
    }

    @Override
    public String getTitle() {
        return stateName;
    }

    @Override
    public String toString() {
        return "StatesListModel{" +
                "stateName='" + stateName + '\'' +
                ", stateID='" + stateId + '\'' +
                '}';
    }
}
