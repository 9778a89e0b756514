/*
 * Shows a vertical list of photos that were saved earlier as a JSON array in app preferences. The
 * preference key arrives in the launching intent's "key" extra. The stored string is parsed with
 * Gson into PhotoByCategoryModel objects, and that list and the same key are given to
 * PhotographerPhotoAdapter.
 */
package com.ixrezo.user.mrphotobro.photographer.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.PhotographerPhotoAdapter;
import com.ixrezo.user.mrphotobro.model.PhotoByCategoryModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImagesListActivity extends AppCompatActivity {


    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    List<PhotoByCategoryModel> photos;
    Gson gson;

    String photosJson;
    private PhotographerPhotoAdapter photoAdapter;

    public String photoKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photogrpher_photo_list);
        Intent intent = getIntent();
        gson = new Gson();
        photoKey = intent.getStringExtra("key");
        // When nothing is stored under the key, the empty default is read, and Gson gives back
        // null for empty input rather than an empty list.
        photosJson = AppPreferences.getString(this, photoKey, "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PhotoByCategoryModel objects instead of untyped maps.
        Type type = new TypeToken<List<PhotoByCategoryModel>>() {}.getType();
        photos = new ArrayList<>();
        photos = gson.fromJson(photosJson, type);
        recyclerView = findViewById(R.id.photographer_photo_list_recycler_view);
        layoutManager = new LinearLayoutManager(ImagesListActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        // The key goes on to the adapter, so the adapter can refer back to the same preference
        // entry the list came from.
        photoAdapter = new PhotographerPhotoAdapter(photos, ImagesListActivity.this, ImagesListActivity.this, photoKey);
        recyclerView.setAdapter(photoAdapter);

    }
}
