/*
 * Shows a popup with one "what's new" item: heading, date, description, from and to dates, price,
 * booked-over-total slots and an image. The image address is passed in already built by the
 * caller. Views are looked up and filled in onCreate, so they exist only once the dialog is shown.
 * The close button only dismisses. The book button opens the booking screen for the item's id and
 * then dismisses.
 */
package com.ixrezo.user.mrphotobro.explore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.WhatsNewModel;
import com.ixrezo.user.mrphotobro.whatsnew.WhatsNewBookingActivity;

import java.util.Locale;

public class WhatsNewDetailDialog extends Dialog implements View.OnClickListener{

    private Button closeButton;

    private TextView headingText;
    private TextView dateText;
    private TextView descriptionText;
    private ImageView imageView;
    private TextView fromText;
    private TextView toText;
    private TextView priceText;
    private TextView availableText;
    private Button bookButton;

    private final WhatsNewModel item;

    /**
     * The full image address as built by the caller. It is null when the item has no image.
     */
    String imagePath;

    private Context context;

    public WhatsNewDetailDialog(Context context, WhatsNewModel item, String imagePath) {
        super(context);
        this.context = context;
        this.imagePath = imagePath;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Both buttons route here; any other view id does nothing.
        switch (view.getId()) {
            case R.id.btnWhatsNewCloseDtl:
                dismiss();
                break;
            case R.id.book_button:
                // The booking screen is started before the dismiss, using the context passed in at
                // construction.
                WhatsNewBookingActivity.start(context, item.getWid());
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android accepts window features only before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_whats_new_dialog);

        closeButton = (Button) findViewById(R.id.btnWhatsNewCloseDtl);
        headingText = (TextView) findViewById(R.id.txtWhatsNewHeadingDtl);
        dateText = (TextView) findViewById(R.id.txtWhatsNewDateDtl);
        priceText = (TextView) findViewById(R.id.price_text_view);
        bookButton = (Button) findViewById(R.id.book_button);
        availableText = (TextView) findViewById(R.id.available_text_view);
        fromText = (TextView) findViewById(R.id.from_text_view);
        toText = (TextView) findViewById(R.id.to_text_view);
        descriptionText = (TextView) findViewById(R.id.txtWhatsNewDescDtl);
        imageView = (ImageView) findViewById(R.id.imgWhatsNewDtl);

        closeButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);

        headingText.setText(item.getHeading());

        dateText.setText(item.getDateOfEvent());
        descriptionText.setText(item.getDescription());

        // Null or empty values show as "NA". The from, to and price lines each fill a format
        // resource with their value and render it as HTML, so markup in the resource is styled.
        String fDate = "NA";
        if (!TextUtils.isEmpty(item.getDateOfEvent())) {
            fDate = item.getDateOfEvent();
        }

        fromText.setText(Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.from_string_format)
                , fDate)));

        String tDate = "NA";
        if (!TextUtils.isEmpty(item.getEndDate())) {
            tDate = item.getEndDate();
        }

        toText.setText(Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.to_string_format)
                , tDate)));

        String price = "NA";
        if (!TextUtils.isEmpty(item.getPrice())) {
            price = item.getPrice();
        }

        priceText.setText(Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.price_string_format)
                , price)));

        String bookSlot = "NA";
        if (!TextUtils.isEmpty(item.getBookSlot())) {
            bookSlot = item.getBookSlot();
        }

        String totalSlot = "NA";
        if (!TextUtils.isEmpty(item.getTotalSlots())) {
            totalSlot = item.getTotalSlots();
        }

        // Each side falls back to "NA" on its own, so a booked count of "3" with no total shows
        // "3/NA".
        String av = bookSlot + "/" + totalSlot;

        availableText.setText(Html.fromHtml(String.format(Locale.getDefault(), context.getString(R.string.available_string_format)
                , av)));
        // Loads whatever address was passed in, resized to 800x500, with no placeholder.
        Picasso.with(context)
                .load(imagePath)
                .resize(800, 500)
                .into(imageView);
    }
}
