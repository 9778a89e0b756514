/*
 * Collects a new account's details, verifies the mobile number with a four-digit code, and submits
 * the form as a photographer, designer or visitor registration chosen by the "utype" extra.
 * onCreate builds a RegistrationRepositoryImpl, which pushes state lists back through showStates.
 * Picking a state loads its cities, and picking a city stores that city's id. Typing a tenth
 * mobile character creates a code and asks the repository to send it, and typing the code back
 * sets otpVerified. Sign-up validates every field in order, fills the shared requestParams object
 * and hands it to the registration call for the user type; that call's success callback opens the
 * matching login screen.
 */
package com.ixrezo.user.mrphotobro.registration;

import lib.search.dialog.SearchDialog;
import lib.search.dialog.base.BaseSearchDialog;
import lib.search.dialog.base.ItemSelectListener;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.JsonObject;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.common.BaseActivity;
import com.ixrezo.user.mrphotobro.designer.view.activity.LoginDesignerActivity;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;
import com.ixrezo.user.mrphotobro.photographer.view.activity.LoginPhotoActivity;
import com.ixrezo.user.mrphotobro.util.KeyboardUtils;
import com.ixrezo.user.mrphotobro.visitor.LoginVisitorActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class RegistrationFormActivity extends BaseActivity implements RegistrationContract.RegistrationView {

    /**
     * Named presenter but typed as the repository; it is created in onCreate, and every network
     * action goes through it.
     */
    private RegistrationContract.RegistrationRepository presenter;

    /**
     * Single request body shared by all handlers: the state and city selections write StateIDs and
     * CityIDs into it as they happen, and sign-up adds the remaining fields before sending it.
     */
    private JsonObject requestParams;

    /**
     * Holds the last code produced by generateOtp; each send replaces it, so only the most
     * recently requested code is accepted.
     */
    private String otpCode;

    /**
     * Set only by onOtpTextChange and checked by validateForm before sign-up is allowed.
     */
    private boolean otpVerified = false;

    /**
     * Value of the "utype" intent extra; "Photographer", "Designer" and "Visitor" are the only
     * values that lead to a registration call.
     */
    private String userType;

    /**
     * Rebuilt by each showStates call, so the refreshed network list replaces the dialog built
     * from the cached list.
     */
    private SearchDialog<StatesListModel> stateDialog;

    /**
     * Rebuilt whenever the cities for a newly chosen state arrive.
     */
    private SearchDialog<CityListModel> cityDialog;

    @BindView(R.id.name_edit_text)
    TextInputEditText mNameEditText;
    @BindView(R.id.email_edit_text)
    TextInputEditText mEmailEditText;
    @BindView(R.id.mobile_edit_text)
    TextInputEditText mMobileEditText;
    @BindView(R.id.address_edit_text)
    TextInputEditText mAddressEditText;
    @BindView(R.id.booking_edit_text)
    TextInputEditText mBookingEditText;
    @BindView(R.id.password_edit_text)
    TextInputEditText mPasswordEditText;
    @BindView(R.id.re_password_edit_text)
    TextInputEditText mRePasswordEditText;
    @BindView(R.id.state_edit_text)
    TextInputEditText mStateEditText;
    @BindView(R.id.city_edit_text)
    TextInputEditText mCityEditText;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.resend_text)
    TextView mResendText;
    @BindView(R.id.otp_edit_text)
    EditText mOtpEditText;
    @BindView(R.id.image_view)
    ImageView mVerifyImageView;

    @Override
    public void showToast(String message) {

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showStates(List<StatesListModel> stateList) {

        stateDialog = new SearchDialog<>(this, getString(R.string.select_state),
                getString(R.string.search_here), null,
                new ArrayList<>(stateList),
                new ItemSelectListener<StatesListModel>() {
                    @Override
                    public void onSelected(BaseSearchDialog dialog, StatesListModel item, int position) {
                        // Choosing a state clears the city text and blanks CityIDs so a city from
                        // the previous state is not submitted, then requests the new state's
                        // cities.
                        mStateEditText.setText(item.getStateName());
                        mCityEditText.setText(null);
                        requestParams.addProperty("CityIDs", "");
                        requestParams.addProperty("StateIDs", item.getStateId());
                         presenter.loadCities(item);
                        KeyboardUtils.hideKeyboard(RegistrationFormActivity.this);
                        stateDialog.dismiss();
                    }
                });
    }

    @Override
    public void showOtpProgress(boolean visible) {

        // While a send is in flight, the whole OTP row is hidden and only the spinner shows. When
        // the send finishes, the code field and resend link return, but the verify icon stays
        // hidden until the user types into the code field.
        if (visible) {
            mProgressBar.setVisibility(View.GONE);
            mResendText.setVisibility(View.GONE);
            mOtpEditText.setVisibility(View.GONE);
            mVerifyImageView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            mOtpEditText.setVisibility(View.VISIBLE);
            mResendText.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showCities(List<CityListModel> cityList) {

        cityDialog = new SearchDialog<>(this, getString(R.string.select_city),
                getString(R.string.search_here), null,
                new ArrayList<>(cityList),
                new ItemSelectListener<CityListModel>() {
                    @Override
                    public void onSelected(BaseSearchDialog dialog, CityListModel item, int position) {
                        mCityEditText.setText(item.getCityName());
                        requestParams.addProperty("CityIDs", item.getCityId());
                        KeyboardUtils.hideKeyboard(RegistrationFormActivity.this);
                        cityDialog.dismiss();
                    }
                });

        // The state listener blanks CityIDs before loadCities runs, so this loop fills in a city
        // name only if the stored CityIDs value equals one of the returned ids, ignoring case.
        if (TextUtils.isEmpty(mCityEditText.getText().toString()) && requestParams != null
                && requestParams.get("CityIDs").getAsString() != null) {
            for (CityListModel city : cityList) {
                if (requestParams.get("CityIDs").getAsString().equalsIgnoreCase(city.getCityId())) {
                    mCityEditText.setText(city.getCityName());
                    break;
                }
            }
        }

    }

    @Override
    public void showMessage(String message) {

        showAlertDialog(this, null, message, getString(R.string.yes), null);
    }

    @Override
    public void navigateToPhotographerLogin() {
        // Starting the login screen and finishing removes this form from the back stack.
        startActivity(new Intent(this,LoginPhotoActivity.class));
        finish();
    }

    @Override
    public void showLoading() {
        showProgress(this, getString(R.string.please_wait));
    }

    @OnTextChanged(value = R.id.mobile_edit_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onMobileTextChange(CharSequence text) {

        // This runs on every text change, so each edit that leaves ten or more characters creates
        // a fresh code and sends it again. Shorter input hides the whole OTP row, including the
        // verify icon that validateForm requires.
        if (text.length() >= 10) {
            generateOtp();
            presenter.sendOtp(mMobileEditText.getText().toString(), otpCode);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mResendText.setVisibility(View.GONE);
            mOtpEditText.setVisibility(View.GONE);
            mVerifyImageView.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.otp_edit_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onOtpTextChange(CharSequence text) {

        mProgressBar.setVisibility(View.GONE);
        mResendText.setVisibility(View.GONE);
        mVerifyImageView.setVisibility(View.VISIBLE);

        // A code is judged only once four or more characters are typed. A match hides the input
        // and shows the check mark, while any other text, including a longer one, clears
        // otpVerified.
        if (text.length() >= 4) {
            if (otpCode.equalsIgnoreCase(text.toString())) {
                //otp match
                mOtpEditText.setVisibility(View.GONE);
                mVerifyImageView.setImageResource(R.drawable.ic_check);
                otpVerified = true;
            } else {
                //otp does not match
                mVerifyImageView.setImageResource(R.drawable.ic_uncheck);
                otpVerified = false;
            }
        } else {
            //otp incomplete
            mVerifyImageView.setImageResource(R.drawable.ic_uncheck);
            otpVerified = false;
        }
    }

    @OnClick(R.id.resend_text)
    void onClickResend() {
        // Resend uses the same ten-character threshold as the text watcher and replaces otpCode,
        // so the code sent before no longer matches.
        if (mMobileEditText.getText().toString().length() >= 10) {
            generateOtp();
            presenter.sendOtp(mMobileEditText.getText().toString(), otpCode);
        }
    }


    @OnClick(R.id.sign_up_button)
    void onClickSignUp() {
        KeyboardUtils.hideKeyboard(this);
        // Fields are written into requestParams only after every check passes; StateIDs and
        // CityIDs are already there from the selection dialogs.
        if (validateForm()) {
            requestParams.addProperty("MobileNo", mMobileEditText.getText().toString().trim());
            requestParams.addProperty("EmailID", mEmailEditText.getText().toString().trim());
            requestParams.addProperty("Address", mAddressEditText.getText().toString().trim());
            requestParams.addProperty("Password", mPasswordEditText.getText().toString().trim());
            requestParams.addProperty("BookingRate", mBookingEditText.getText().toString().trim());
            // An empty or unrecognised user type leaves the form filled in but sends nothing.
            if (!TextUtils.isEmpty(userType)) {
                if (userType.equals("Photographer")) {
                    requestParams.addProperty("PhotographerName", mNameEditText.getText().toString().trim());
                    presenter.registerPhotographer(requestParams);
                } else if (userType.equals("Designer")) {
                    requestParams.addProperty("DesignerName", mNameEditText.getText().toString().trim());
                    presenter.registerDesigner(requestParams);
                } else if (userType.equals("Visitor")) {
                    requestParams.addProperty("UserName", mNameEditText.getText().toString().trim());
                    presenter.registerVisitor(requestParams);
                }
            }

        }
    }


    @OnClick(R.id.state_edit_text)
    void onClickStateEditText() {
        stateDialog.show();
    }

    @OnClick(R.id.city_edit_text)
    void onClickCityEditText() {
        // Cities depend on the chosen state, so the city picker opens only after a state name is
        // shown.
        if (TextUtils.isEmpty(mStateEditText.getText().toString())) {
            Toast.makeText(this, "Please select state", Toast.LENGTH_SHORT).show();
        } else {
            cityDialog.show();
        }
    }

    @Override
    public void navigateToVisitorLogin() {
        startActivity(new Intent(this,LoginVisitorActivity.class));
        finish();
    }

    @Override
    public void navigateToDesignerLogin() {
        startActivity(new Intent(this, LoginDesignerActivity.class));
        finish();
    }

    // Builds the 4-digit code that is sent with the mobile number and later compared with the typed OTP.
    private void generateOtp() {
        // Four independent draws from the ten digits give a text code such as "0472"; a leading
        // zero is kept because the digits are appended as characters.
        char[] number = {'1', '2', '3', '4', '0', '5', '6', '7', '8', '9'};
        StringBuffer buffer = new StringBuffer();
        SecureRandom random = new SecureRandom();

        for (int i = 0; i < 4; i++) {
            buffer.append(number[random.nextInt(number.length)]);
            otpCode = String.valueOf(buffer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_form);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Building the repository at once loads states from the local store and the network, which
        // calls back into showStates or showLoading.
        presenter = new RegistrationRepositoryImpl(this, this);
        userType = getIntent().getStringExtra("utype");
        requestParams = new JsonObject();
        // Visitors have no booking rate, so that field is hidden here and validateForm skips it
        // for them.
        if (!TextUtils.isEmpty(userType)) {
            if (userType.equals("Visitor")) {
                mBookingEditText.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Checks the fields top to bottom and stops at the first failure, putting an error on that
     * field and focusing it. It returns true only when every check passes, including a verified
     * mobile number.
     */
    public boolean validateForm() {

        View focusView = null;

        if (TextUtils.isEmpty(mNameEditText.getText().toString())) {
            mNameEditText.setError("Username not entered");
            focusView = mNameEditText;
        } else if (TextUtils.isEmpty(mMobileEditText.getText().toString())) {
            mMobileEditText.setError("Mobile Number not entered");
            focusView = mMobileEditText;
        } else if (mMobileEditText.getText().toString().length() < 10) {
            mMobileEditText.setError("Enter Your Correct Phone No to verify OTP");
            focusView = mMobileEditText;
        } else if (TextUtils.isEmpty(mEmailEditText.getText().toString())) {
            mEmailEditText.setError("Email ID not entered");
            focusView = mEmailEditText;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(mEmailEditText.getText().toString()).matches()) {
            mEmailEditText.setError("Please enter your correct email ID");
            focusView = mEmailEditText;

        } else if (TextUtils.isEmpty(mAddressEditText.getText().toString())) {
            mAddressEditText.setError("Address not entered");
            focusView = mAddressEditText;

        } else if (TextUtils.isEmpty(mBookingEditText.getText().toString()) && (!userType.equals("Visitor"))) {
            mBookingEditText.setError("Rates not entered");
            focusView = mBookingEditText;

        } else if (mPasswordEditText.getText().toString().length() < 8) {
            mPasswordEditText.setError("Password Should be of 8 characters");
            focusView = mPasswordEditText;
        } else if (!mRePasswordEditText.getText().toString().equals(mPasswordEditText.getText().toString())) {
            mRePasswordEditText.setError("Password Not matched");
            focusView = mRePasswordEditText;
        } else if (mVerifyImageView.getVisibility() != View.VISIBLE || !otpVerified) {
            mMobileEditText.setError("Mobile number must verified");
            focusView = mMobileEditText;
        } else {
            return true;
        }

        focusView.requestFocus();
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up arrow behaves like Back and closes this screen.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
