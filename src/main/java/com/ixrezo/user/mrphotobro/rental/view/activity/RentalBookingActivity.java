/*
 * Collects name, mobile, email, subject and message for one rental, checks them, and submits them
 * as a JSON body through RentalPresenter. start() is the entry point and stores the rental id in
 * the intent extra that onClickConfirm later sends as RCID. onCreate must bind the views and
 * create the presenter before the confirm button can be handled. The presenter calls back into
 * showLoading, hideLoading and onBookingSuccess, and the last one closes the screen.
 */
package com.ixrezo.user.mrphotobro.rental.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.common.BaseActivity;
import com.ixrezo.user.mrphotobro.rental.contract.RentalContract;
import com.ixrezo.user.mrphotobro.rental.presenter.RentalPresenter;

/**
 * Activity to let user enter rental request details.
 */

public class RentalBookingActivity extends BaseActivity implements RentalContract.RentalBookingView{
    private RentalContract.Presenter presenter;
    @BindView(R.id.name_edit_text)
    TextInputEditText mNameEditText;
    @BindView(R.id.email_edit_text)
    TextInputEditText mEmailEditText;
    @BindView(R.id.mobile_edit_text)
    TextInputEditText mMobileEditText;
    @BindView(R.id.subject_edit_text)
    TextInputEditText mSubjectEditText;
    @BindView(R.id.message_edit_text)
    EditText mMessageEditText;
    /**
     * Checks the fields in the order name, mobile, email, subject, message and returns false at
     * the first failure, so only one error is set per attempt. Email passes when non-empty and
     * containing "@": "a@b" passes, "ab" fails and so does an empty field.
     */
    private boolean validateInputs(){
        if (TextUtils.isEmpty(mNameEditText.getText().toString())){
            mNameEditText.setError(getString(R.string.please_enter_name));
            return false;
        }
        else if (TextUtils.isEmpty(mMobileEditText.getText().toString())){
            mMobileEditText.setError(getString(R.string.please_enter_mobile));
            return false;
        }
        else if (TextUtils.isEmpty(mEmailEditText.getText().toString()) || !mEmailEditText.getText().toString().contains("@")){
            mEmailEditText.setError(getString(R.string.please_enter_email));
            return false;
        }
        else if (TextUtils.isEmpty(mSubjectEditText.getText().toString())){
            mSubjectEditText.setError(getString(R.string.please_enter_subject));
            return false;
        }
        else if (TextUtils.isEmpty(mMessageEditText.getText().toString())){
            mMessageEditText.setError(getString(R.string.please_enter_message));
            return false;
        }
        return true;
    }

    /**
     * Method to start this activity
     * @param context Activity context
     * @param rcId Rental id
     */
    public static void start(Context context, long rcId){
        Intent intent = new Intent(context, RentalBookingActivity.class);
        intent.putExtra("rcId", rcId);
        context.startActivity(intent);
    }

    /**
     * Callback to hide progress bar
     */
    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Callback to show a message in an alert dialog
     * @param message Message to show
     */
    @Override
    public void showMessage(String message) {
        // Uses BaseActivity's alert dialog with an OK button and no title.
        showAlertDialog(this, null, message,
                getString(R.string.ok), null);
    }

    /**
     * Callback to show the progress bar
     */
    @Override
    public void showLoading() {
        showProgress(this, getString(R.string.please_wait));
    }

    /**
     * Callback to show success hint
     */
    @Override
    public void onBookingSuccess() {
        Toast.makeText(this, "Thank you for booking! we will get back to you.", Toast.LENGTH_SHORT).show();
        // Closing the screen after the toast returns the user to where start() was called from.
        finish();
    }

    @OnClick(R.id.confirm_button)
    void onClickConfirm(){
        // Old errors are cleared first, so after a failed attempt only the field that fails now
        // shows an error.
        mNameEditText.setError(null);
        mMobileEditText.setError(null);
        mEmailEditText.setError(null);
        mSubjectEditText.setError(null);
        mMessageEditText.setError(null);
        if (validateInputs()){
            JsonObject jsonObject = new JsonObject();
            // If the activity was started without the extra, RCID is sent as 0.
            jsonObject.addProperty("RCID", getIntent().getLongExtra("rcId", 0));
            // Values are trimmed only here, when the request body is built; validation sees them
            // untrimmed.
            jsonObject.addProperty("Name", mNameEditText.getText().toString().trim());
            jsonObject.addProperty("EmailId", mEmailEditText.getText().toString().trim());
            jsonObject.addProperty("MobileNo", mMobileEditText.getText().toString().trim());
            jsonObject.addProperty("Subject", mSubjectEditText.getText().toString().trim());
            jsonObject.addProperty("Message", mMessageEditText.getText().toString().trim());
            presenter.submitBooking(jsonObject);
        }
    }

    /**
     * Called when activity is created
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental_booking);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.rental));
        // The activity serves as both the context for toasts and the view for callbacks.
        presenter = new RentalPresenter(this, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow closes the screen instead of navigating elsewhere.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
