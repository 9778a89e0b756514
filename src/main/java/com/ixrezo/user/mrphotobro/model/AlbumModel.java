package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.an;

import java.io.Serializable;

public class AlbumModel extends RealmObject implements an ,Serializable {

    @SerializedName("$id")
    private long objectId;
    @SerializedName("ePath")
    private String albumPath;
    @SerializedName("title")
    private String title;
    @SerializedName("pin")
    private String pin;
    @SerializedName("description")
    private String description;
    @SerializedName("photographyBy")
    private String photographyBy;
    @SerializedName("printedBy")
    private String printedBy;


    public AlbumModel() {
    }

    public String getAlbumPath() {
        return g();
    }

    @Override
    public void a(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public void a(String albumPath) {
        this.albumPath = albumPath;
    }

    public String getTitle() {
        return h();
    }

    @Override
    public void b(String title) {
        this.title = title;
    }

    public String getPin() {
        return i();
    }

    @Override
    public void c(String pin) {
        this.pin = pin;
    }

    public String getPhotographyBy() {

        return k();
    }

    @Override
    public void d(String description) {
        this.description = description;
    }

    public String getPrintedBy() {

        return l();
    }

    @Override
    public void e(String photographyBy) {
        this.photographyBy = photographyBy;
    }

    @Override
    public long f() {
        return objectId;
    }

    @Override
    public void f(String printedBy) {
        this.printedBy = printedBy;
    }

    @Override
    public String g() {
        return albumPath;
    }

    @Override
    public String h() {
        return title;
    }

    @Override
    public String i() {
        return pin;
    }

    @Override
    public String j() {
        return description;
    }

    @Override
    public String k() {
        return photographyBy;
    }

    @Override
    public String l() {
        return printedBy;
    }
}
