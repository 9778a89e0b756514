/*
 * Holds one e-album as received from the album lookup and as stored in Realm. Gson fills the
 * private fields by reflection, using the keys named in @SerializedName. The public getters read
 * through the realmGet$ accessors of the proxy interface. A Realm-managed proxy overrides those
 * accessors to read the database, while a plain instance just returns the field. The realmSet$
 * methods are the matching write side.
 */
package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_ixrezo_user_mrphotobro_model_AlbumModelRealmProxyInterface;

import java.io.Serializable;

public class AlbumModel extends RealmObject implements com_ixrezo_user_mrphotobro_model_AlbumModelRealmProxyInterface ,Serializable {

    /**
     * Filled from the "$id" key. It has no public getter and is reachable only through
     * realmGet$objectId.
     */
    @SerializedName("$id")
    private long objectId;
    @SerializedName("ePath")
    private String albumPath;
    @SerializedName("title")
    private String title;
    @SerializedName("pin")
    private String pin;
    /**
     * description has realmSet$ and realmGet$ accessors but no public getter.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("photographyBy")
    private String photographyBy;
    @SerializedName("printedBy")
    private String printedBy;


    /**
     * Realm and Gson both rely on this no-argument constructor to create instances.
     */
    public AlbumModel() {
    }

    public String getAlbumPath() {
        return realmGet$albumPath();
    }

    @Override
    public void realmSet$objectId(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public void realmSet$albumPath(String albumPath) {
        this.albumPath = albumPath;
    }

    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    public String getPin() {
        return realmGet$pin();
    }

    @Override
    public void realmSet$pin(String pin) {
        this.pin = pin;
    }

    public String getPhotographyBy() {

        return realmGet$photographyBy();
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    public String getPrintedBy() {

        return realmGet$printedBy();
    }

    @Override
    public void realmSet$photographyBy(String photographyBy) {
        this.photographyBy = photographyBy;
    }

    @Override
    public long realmGet$objectId() {
        return objectId;
    }

    @Override
    public void realmSet$printedBy(String printedBy) {
        this.printedBy = printedBy;
    }

    @Override
    public String realmGet$albumPath() {
        return albumPath;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$pin() {
        return pin;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$photographyBy() {
        return photographyBy;
    }

    @Override
    public String realmGet$printedBy() {
        return printedBy;
    }
}
