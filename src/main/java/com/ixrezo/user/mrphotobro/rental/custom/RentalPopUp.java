/*
 * A title-less dialog that lets the user pick one rental from a wheel picker, shows its rent,
 * extra charge and duration, and opens the booking screen for the picked rental's id. onCreate
 * must inflate the layout and bind the views before the picker is filled, because showDetails and
 * both click handlers use the bound fields. The list given to the constructor backs the picker and
 * is also indexed by the picker's selected position when booking, so the two stay aligned.
 */
package com.ixrezo.user.mrphotobro.rental.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.RentalModel;
import com.ixrezo.user.mrphotobro.rental.view.activity.RentalBookingActivity;

import java.util.List;
import java.util.Locale;

public class RentalPopUp extends Dialog {
    @BindView(R.id.book_button)
    Button mBookButton;
    @BindView(R.id.category_wheel_picker)
    WheelPicker mCategoryWheelPicker;
    @BindView(R.id.rent_text_view)
    TextView mRent;
    @BindView(R.id.exchange_text_view)
    TextView mExchangeCharge;
    @BindView(R.id.duration_text_view)
    TextView mDuration;
    private Context mContext;
    /**
     * Same list the picker displays; positions in the wheel are indices into this list.
     */
    private final List<RentalModel> mRentals;
    /**
     * Fills the three detail labels for one rental. Each field that is null or empty shows as
     * "NA", is put into its format string resource with the default locale, and is rendered as
     * HTML, so the format strings may carry markup. For example, a rental with rent "500" and an
     * empty duration shows the rent format with 500 and the duration format with NA.
     */
    private void showDetails(Object data) {
        RentalModel rental = (RentalModel) data;
        String duration;
        String rent;
        String extraCharge;
        extraCharge = TextUtils.isEmpty(rental.getExtraCharge())? "NA" : rental.getExtraCharge();
        mExchangeCharge.setText(Html.fromHtml(String.format(Locale.getDefault(), mContext.getString(R.string.exchange_string_format), extraCharge)));
        rent = TextUtils.isEmpty(rental.getRent())? "NA" : rental.getRent();
        mRent.setText(Html.fromHtml(String.format(Locale.getDefault(), mContext.getString(R.string.rent_string_format), rent)));
        duration = TextUtils.isEmpty(rental.getDuration())? "NA" : rental.getDuration();
        mDuration.setText(Html.fromHtml(String.format(Locale.getDefault(), mContext.getString(R.string.duration_string_format), duration)));
    }

    /**
     * Class constructor
     * @param context Activity context
     * @param rentals Rentals list
     */
    public RentalPopUp(Context context, List<RentalModel> rentals) {
        super(context);
        mContext = context;
        mRentals = rentals;

    }

    @OnClick(R.id.book_button)
    void onClickBook(){
        // The picker was given mRentals as its data, so its selected position indexes the same
        // list; only the rental's id is passed to the booking screen.
        RentalModel rental = mRentals.get(mCategoryWheelPicker.getSelectedItemPosition());
        RentalBookingActivity.start(mContext, rental.getRcdId());
        // The dialog closes once the booking screen has been started.
        dismiss();
    }

    @OnClick(R.id.close_button)
    void onClickClose(){
        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_rental_dialog);
        // Binding has to follow setContentView, since it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        mCategoryWheelPicker.setData(mRentals);
        mCategoryWheelPicker.setSelectedItemTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryDark));
        mCategoryWheelPicker.setItemTextColor(Color.LTGRAY);
        mCategoryWheelPicker.setCurved(true);
        mCategoryWheelPicker.setAtmospheric(true);
        // Each change of selection refreshes the detail labels with the item the picker reports.
        mCategoryWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener(){

            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                showDetails(data);
            }
        });
        // On a non-empty list the first rental's details are shown and it is selected right away,
        // without waiting for a selection event; on an empty list the labels keep what the layout
        // defines.
        if (mRentals.size() > 0){
            showDetails(mRentals.get(0));
            mCategoryWheelPicker.setSelectedItemPosition(0);
        }
    }
}
