/*
 * Collects a name, mobile number, email, subject and message for a booking tied to the id passed
 * in by start(), and hands them to a submitter. A confirm click clears old errors, validates the
 * fields in order, packs the trimmed values plus the id into a JsonObject and calls submitBooking.
 * The submitter reports back through showLoading, hideLoading and showBookingSuccess, which toasts
 * and closes the screen. The submitter is built in onCreate, before any click can reach
 * onClickConfirm.
 */
package com.ixrezo.user.mrphotobro.whatsnew;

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

public class WhatsNewBookingActivity extends BaseActivity implements WhatsNewContract.WhatsNewBookingView{

    @BindView(R.id.name_edit_text)
    TextInputEditText mNameEditText;
    @BindView(R.id.mobile_edit_text)
    TextInputEditText mMobileEditText;
    @BindView(R.id.email_edit_text)
    TextInputEditText mEmailEditText;
    @BindView(R.id.subject_edit_text)
    TextInputEditText mSubjectEditText;
    @BindView(R.id.message_edit_text)
    EditText mMessageEditText;
    /**
     * Set once in onCreate; it reports back to this activity through the view interface.
     */
    private WhatsNewContract.BookingSubmitter submitter;

    /**
     * The extra key "wid" must match the key read in onClickConfirm, where a missing extra falls
     * back to 0.
     */
    public static void start(Context context, int wid){
        Intent intent = new Intent(context,WhatsNewBookingActivity.class);
        intent.putExtra("wid",wid);
        context.startActivity(intent);
    }



    /**
     * Checks fields top to bottom and returns at the first failure, so one click shows at most one
     * error; email needs text containing '@', so "a@b" passes while "ab" fails.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mNameEditText.getText().toString())){
            mNameEditText.setError(getString(R.string.please_enter_name));
            return false;
        }
        if (TextUtils.isEmpty(mMobileEditText.getText().toString())){
            mMobileEditText.setError(getString(R.string.please_enter_mobile));
            return false;
        }
        if(TextUtils.isEmpty(mEmailEditText.getText().toString()) ||
                !mEmailEditText.getText().toString().contains("@")){
            mEmailEditText.setError(getString(R.string.please_enter_email));
            return false;
        }
        if (TextUtils.isEmpty(mSubjectEditText.getText().toString())){
            mSubjectEditText.setError(getString(R.string.please_enter_subject));
            return false;
        }
        if (TextUtils.isEmpty(mMessageEditText.getText().toString())){
            mMessageEditText.setError(getString(R.string.please_enter_message));
            return false;
        }
        return true;
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String msg) {
        showAlertDialog(this,null,msg,getString(R.string.ok),null);
    }

    @Override
    public void showLoading() {
        showProgress(this,getString(R.string.please_wait));
    }

    @OnClick(R.id.confirm_button)
    void onClickConfirm(){
        // Errors from an earlier attempt are cleared first; otherwise a field fixed since then
        // would keep its old message.
        mNameEditText.setError(null);
        mMobileEditText.setError(null);
        mEmailEditText.setError(null);
        mSubjectEditText.setError(null);
        mMessageEditText.setError(null);
        if (validateInput()){
            JsonObject object = new JsonObject();
            // The JSON keys here must match the ones WhatsNewBookingSubmitter reads back out.
            object.addProperty("WID",getIntent().getIntExtra("wid",0));
            object.addProperty("Name",mNameEditText.getText().toString().trim());
            object.addProperty("EmailId",mEmailEditText.getText().toString().trim());
            object.addProperty("MobileNo",mMobileEditText.getText().toString().trim());
            object.addProperty("Subject",mSubjectEditText.getText().toString().trim());
            object.addProperty("Message",mMessageEditText.getText().toString().trim());
            submitter.submitBooking(object);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whats_new_booking);
        // Binding needs the layout inflated first, so it must follow setContentView.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.whats_new));
        // This activity serves as both the Context for toasts and the view that receives loading
        // and result callbacks.
        submitter = new WhatsNewBookingSubmitter(this,this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow closes this screen; the event still passes on to the superclass.
        if (item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showBookingSuccess() {
        Toast.makeText(this, "Thank you for booking! we will get back to you.", Toast.LENGTH_SHORT).show();
        finish();
    }
}
