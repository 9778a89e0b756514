package com.ixrezo.user.mrphotobro.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ap;

import java.io.Serializable;

public class ExploreGalleryModel extends RealmObject implements ap,Serializable {

    @SerializedName("category")
    private String category;

    @SerializedName("categoryPath")
    private String categoryPath;

    public ExploreGalleryModel() {
    }

    public String getCategoryPath() {
        return c();
    }

    @Override
    public void a(String category) {
        this.category = category;
    }

    @Override
    public String b() {
        return category;
    }

    @Override
    public void b(String categoryPath) {
        this.categoryPath = categoryPath;
    }

    @Override
    public String c() {
        return categoryPath;
    }

    @Override
    public String toString() {
        return "ExploreGalleryModel{" +
                "category='" + b() + '\'' +
                ", categoryPath='" + c() + '\'' +
                '}';
    }
}
