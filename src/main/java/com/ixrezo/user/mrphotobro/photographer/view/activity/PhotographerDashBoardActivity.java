/*
 * Builds the photographer dashboard. A cover image is loaded with Picasso from the path stored in
 * preferences at login, and below it is a tabbed pager with gallery, video and upload fragments.
 * Tabs appear in the order the fragments are added to TabPagerAdapter, and their titles are the
 * strings passed with each fragment.
 */
package com.ixrezo.user.mrphotobro.photographer.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.TabPagerAdapter;
import com.ixrezo.user.mrphotobro.photographer.view.fragment.PhotoGalleryFragment;
import com.ixrezo.user.mrphotobro.photographer.view.fragment.PhotoUploadFragment;
import com.ixrezo.user.mrphotobro.photographer.view.fragment.PhotoVideoFragment;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;

public class PhotographerDashBoardActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ImageView coverImage;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photographer_dash_board);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_photo_dashboard);
        coverImage = findViewById(R.id.img_photo_dashboard_cover);
        viewPager = findViewById(R.id.view_pager_photo_dashboard);
        // The URL is the fixed host prefix followed by the stored cover path with every "~"
        // removed. For example, a stored "~/Uploads/a.jpg" becomes the prefix plus
        // "/Uploads/a.jpg". With nothing stored, only the prefix is requested. The placeholder
        // shows while loading, and the image is resized to 800 by 900.
        Picasso.with(PhotographerDashBoardActivity.this).load("http://www.studio.example" + AppPreferences.getString(PhotographerDashBoardActivity.this, AppPreferences.userCoverPhotoPathKey, "").replaceAll("~", "")).placeholder(R.mipmap.ic_no_image_foreground).resize(800, 900).into(coverImage);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new PhotoGalleryFragment(), "GALLERY");
        pagerAdapter.addFragment(new PhotoVideoFragment(), "VIDEO");
        pagerAdapter.addFragment(new PhotoUploadFragment(), "UPLOADS");
        viewPager.setAdapter(pagerAdapter);
        // This runs after the adapter is set, so the tab layout can take its tab count and titles
        // from that adapter.
        tabLayout.setupWithViewPager(viewPager);

    }
}
