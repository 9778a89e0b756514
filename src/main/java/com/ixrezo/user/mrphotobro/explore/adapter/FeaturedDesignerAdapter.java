/*
 * Pages a list of featured designers in a ViewPager, each page showing the designer's name over a
 * cover photo loaded with Picasso. Tapping a page opens the detail screen with the designer's id,
 * name, city and cover address. The list comes in through setDesigners, and getCount reports zero
 * until then, so no page is built before it. Each new list marks every built page for rebuilding
 * through getItemPosition. Pages are plain views added to the container in instantiateItem and
 * removed in destroyItem, and each view is its own page key.
 */
package com.ixrezo.user.mrphotobro.explore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.PhotoDesignerDetailsActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.FeaturedDesignerModel;

import java.util.List;

public class FeaturedDesignerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Null until setDesigners runs. The position passed to instantiateItem indexes it directly.
     */
    private List<FeaturedDesignerModel> designers;

    public FeaturedDesignerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without attaching, because the view is added to the container by hand just
        // before it is returned.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.featured_design_item, container, false);

        final FeaturedDesignerModel designer = designers.get(position);
        TextView designerName = (TextView) view.findViewById(R.id.txtDesignerName);
        ImageView featuredImage = (ImageView) view.findViewById(R.id.imgFeaturedDesign);

        designerName.setText(designer.getName());

        // A null or empty path skips the load, leaving whatever the layout sets in the image view.
        // Otherwise every "~" is dropped before the fixed server prefix is added, so "~/img/a.jpg"
        // loads prefix + "/img/a.jpg", decoded at 800x500.
        if (!TextUtils.isEmpty(designer.getCoverPhotoPath())) {
            Picasso.with(context)
                    .load("http://www.app-server.example" + designer.getCoverPhotoPath().replaceAll("~", ""))
                    .resize(800, 500)
                    .placeholder(R.mipmap.ic_no_image_foreground)
                    .into(featuredImage);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, PhotoDesignerDetailsActivity.class);
                intent.putExtra("id", designer.getDesignerId());
                intent.putExtra("name", designer.getName());
                intent.putExtra("address", designer.getCityName());
                // The fixed "Designer" labels which kind of artist the id belongs to; the
                // photographer adapter sends "Photographer" under the same keys.
                intent.putExtra("type", "Designer");
                // Built the same way as the image URL, so the detail screen gets the same address
                // (none for a null cover path).
                intent.putExtra("path", designer.getCoverPhotoPath() == null ? null : "http://www.app-server.example" + designer.getCoverPhotoPath()
                        .replaceAll("~", ""));

                context.startActivity(intent);

            }
        });

        container.addView(view);
        // The returned view is the key that isViewFromObject compares by identity and destroyItem
        // removes.
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setDesigners(List<FeaturedDesignerModel> designers) {
        this.designers = designers;
        // The notify makes the pager ask getItemPosition for each built page, and POSITION_NONE
        // has each one rebuilt from this list.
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
        return designers != null ? designers.size() : 0;
    }
}
