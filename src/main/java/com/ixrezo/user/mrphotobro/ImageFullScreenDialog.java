/*
 * Shows one image from a URL in a dialog with no title, a transparent window background and a
 * close button. The constructor only stores the context and URL; the layout, the close listener
 * and the Picasso load all run in onCreate, which runs when the dialog is first shown.
 */
package com.ixrezo.user.mrphotobro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageFullScreenDialog extends Dialog {
    public Context context;
    String imageUrl;
    public ImageView imageView;
    public ImageFullScreenDialog(Context context, String imageUrl) {
        super(context);
        this.context = context;
        this.imageUrl=imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_image_full_screen);
        getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transperent_background));
        imageView=findViewById(R.id.image_view_full_screen);
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The image is resized to 1000 by 2000 pixels and center-cropped, so it fills that box and
        // any overflow is cut off. The placeholder shows until the load completes.
        Picasso.with(context).load(imageUrl).resize(1000,2000).centerCrop().placeholder(R.mipmap.ic_no_image_foreground).into(imageView);
    }
}
