/*
 * Shows a fixed set of three local drawables as ViewPager pages, regardless of the rental data.
 * Tapping any page opens a RentalPopUp with the whole rental list, or shows a short toast when
 * there is no list or it is empty. setRentalItems only stores the list, which the click handler
 * reads when the tap happens.
 */
package com.ixrezo.user.mrphotobro.explore.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.rental.custom.RentalPopUp;

import java.util.List;

public class RentalAdapter extends PagerAdapter {

    /**
     * This array alone sets the page count (three) and each page's picture.
     */
    private int[] images = {
            R.drawable.image_1,
            R.drawable.image_2,
            R.drawable.image_3
    };

    private Context context;
    private List<RentalModel> rentalItems;

    public RentalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.rental_item, container, false);
        ImageView rentalImageView = (ImageView) view.findViewById(R.id.rental_image_view);
        // The position runs from 0 to 2 because getCount returns the array length.
        rentalImageView.setImageResource(images[position]);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The field is read at tap time, so a list set after the page was built is still
                // used.
                if (rentalItems != null && rentalItems.size() > 0) {
                    new RentalPopUp(context, rentalItems).show();
                } else {
                    Toast.makeText(context, context.getString(R.string.no_item_available_for_rent), Toast.LENGTH_SHORT).show();
                }
            }
        });

        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setRentalItems(List<RentalModel> rentalItems) {
        // No notify is needed, because page content and count do not depend on this list.
        this.rentalItems = rentalItems;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public int getCount() {
        return images != null ? images.length : 0;
    }
}
