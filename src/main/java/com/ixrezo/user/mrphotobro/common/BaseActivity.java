/*
 * Base activity that gives subclasses one reusable blocking spinner and static helpers for
 * building non-cancelable alert dialogs. showProgress and hideProgress share one dialog field, so
 * showProgress may be called repeatedly and only hideProgress closes the spinner.
 */
package com.ixrezo.user.mrphotobro.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

public class BaseActivity extends AppCompatActivity
{
    /**
     * Built lazily on the first showProgress call and reused afterwards, so it stays tied to the
     * context passed that first time.
     */
    private ProgressDialog progressDialog;

    protected void showProgress(Context ctx, String msg)
    {
        if(progressDialog == null)
        {
            progressDialog = new ProgressDialog(ctx);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Non-cancelable, so back presses and outside taps leave it open and hideProgress is
            // the only way to close it.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    protected void hideProgress()
    {
        // Does nothing when the spinner was never created or is already hidden.
        if(progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public static void showAlertDialog(Context context, String title, String message, String positive, DialogInterface.OnClickListener positiveListener)
    {
        // Routes to the full builder with only a positive button and no custom view.
        showAlertDialogWithButtons(context, title, message, positive, null, null, positiveListener, null, null, null);
    }

    public static void showAlertDialogWithButtons(Context context, String title, String message, String positive, String negative, String neutral, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener, DialogInterface.OnClickListener neutralListener, View view)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        if(!TextUtils.isEmpty(title))
        {
            alertDialog.setTitle(title);
        }
        if(!TextUtils.isEmpty(message))
        {
            alertDialog.setMessage(message);
        }

        alertDialog.setCancelable(false);

        // A button is added only when its label is non-empty, so a listener whose label is null or
        // empty is dropped. With no labels at all, the non-cancelable dialog offers the user no
        // way to close it.
        if(!TextUtils.isEmpty(positive))
        {
            alertDialog.setPositiveButton(positive, positiveListener);
        }
        if(!TextUtils.isEmpty(negative))
        {
            alertDialog.setNegativeButton(negative, negativeListener);
        }
        if(!TextUtils.isEmpty(neutral))
        {
            alertDialog.setNeutralButton(neutral, neutralListener);
        }

        if(view != null)
        {
            alertDialog.setView(view);
        }

        alertDialog.create().show();
    }
}
