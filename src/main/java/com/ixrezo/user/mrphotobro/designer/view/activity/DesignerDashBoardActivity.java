/*
 * Designer home screen. It shows the cover photo stored at login and three tabs, gallery, video
 * and uploads, each a fragment held by a TabPagerAdapter inside a ViewPager.
 */
package com.ixrezo.user.mrphotobro.designer.view.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.adapter.TabPagerAdapter;
import com.ixrezo.user.mrphotobro.designer.view.fragment.DesignerGalleryFragment;
import com.ixrezo.user.mrphotobro.designer.view.fragment.UploadFragment;
import com.ixrezo.user.mrphotobro.designer.view.fragment.VideoListFragment;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.squareup.picasso.Picasso;

public class DesignerDashBoardActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ImageView coverImage;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_dash_board);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_designer_dashboard);
        coverImage = findViewById(R.id.img_designer_dashboard_cover);
        viewPager = findViewById(R.id.view_pager_designer_dashboard);
        // Every "~" is removed from the stored cover path before it is appended to the host.
        // Picasso shows the placeholder until the image arrives, resized to 800 by 900.
        Picasso.with(DesignerDashBoardActivity.this).load("http://www.studio.example" + AppPreferences.getString(DesignerDashBoardActivity.this, AppPreferences.userCoverPhotoPathKey, "").replaceAll("~", "")).placeholder(R.mipmap.ic_no_image_foreground).resize(800, 900).into(coverImage);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The tabs appear in the order of these addFragment calls.
        pagerAdapter.addFragment(new DesignerGalleryFragment(), "GALLERY");
        pagerAdapter.addFragment(new VideoListFragment(), "VIDEO");
        pagerAdapter.addFragment(new UploadFragment(), "UPLOADS");
        viewPager.setAdapter(pagerAdapter);
        // Must run after setAdapter, because the TabLayout builds its tabs from the pager's
        // current adapter and that adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

    }
}
