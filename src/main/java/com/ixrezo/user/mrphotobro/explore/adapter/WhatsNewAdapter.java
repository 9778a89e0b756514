/*
 * Pages "what's new" items in a ViewPager, each page showing a heading and a server image loaded
 * with Picasso. Tapping a page opens a WhatsNewDetailDialog, which gets the item and the same
 * image address. setItems supplies the list and makes every built page rebuild through
 * getItemPosition. getCount returns zero until the list is set.
 */
package com.ixrezo.user.mrphotobro.explore.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.explore.dialog.WhatsNewDetailDialog;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;

import java.util.List;

public class WhatsNewAdapter extends PagerAdapter {

    private Context context;
    private List<WhatsNewModel> items;

    public WhatsNewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_whats_new_item, container, false);

        // The position indexes the list set by setItems, which must be set before any page is
        // built.
        final WhatsNewModel item = items.get(position);

        // Turns on Picasso's debug indicators, the coloured corner marks that show where an image
        // came from, on the shared instance. Calling it for each page just sets the same flag
        // again.
        Picasso.with(context).setIndicatorsEnabled(true);

        TextView headingText = (TextView) view.findViewById(R.id.txtWhatsNewHeading);
        ImageView imageView = (ImageView) view.findViewById(R.id.imgWhatsNew);

        headingText.setText(item.getHeading());

        if (!TextUtils.isEmpty(item.getImage())) {
            // Each "~" is removed before the fixed server prefix is added, so "~/n/5.png" becomes
            // prefix + "/n/5.png".
            String imagePath = "http://www.app-server.example" + item.getImage().replaceAll("~", "");
            Picasso.with(context)
                    .load(imagePath)
                    .resize(800, 500)
                    .placeholder(R.mipmap.ic_no_image)
                    .into(imageView);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The URL is built the same way as the page image, so the dialog shows the same
                // picture (none for a null image).
                new WhatsNewDetailDialog(context, item, item.getImage() == null ? null : "http://www.app-server.example" + item.getImage().replaceAll("~", "")).show();
            }
        });

        container.addView(view);
        // The view is the page key, compared by identity in isViewFromObject.
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setItems(List<WhatsNewModel> items) {
        this.items = items;
        // This leads each built page to report POSITION_NONE and be recreated from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages already built are rebuilt from the new list, not kept with the old item.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public int getCount() {
        // A list not yet set counts as empty.
        return items != null ? items.size() : 0;
    }
}
