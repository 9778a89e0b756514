/*
 * Signs a photographer in against the remote API, saves the returned profile in app preferences
 * and opens the photographer dashboard. The login button handler checks for empty fields before
 * anything is sent. Retrofit then runs the request asynchronously, with a progress indicator up
 * until either callback runs. A 200 response saves the profile, refreshes the name and email views
 * on HomeActivity if they exist, and replaces this screen with the dashboard. Any other status, or
 * a network failure, shows an alert and keeps the user here.
 */
package com.ixrezo.user.mrphotobro.photographer.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrezo.user.mrphotobro.HomeActivity;
import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.apiutil.APIInterface;
import com.ixrezo.user.mrphotobro.apiutil.ApiClient;
import com.ixrezo.user.mrphotobro.common.BaseActivity;
import com.ixrezo.user.mrphotobro.model.PhotographerLoginModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.registration.RegistrationFormActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPhotoActivity extends BaseActivity {

    private APIInterface apiService;
    private EditText userIdField, passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_photo);
        userIdField = (EditText) findViewById(R.id.edit_photo_uid);
        passwordField = (EditText) findViewById(R.id.edit_photo_pass);
        // The service is created once per screen and reused for every login attempt.
        apiService = ApiClient.getService();
    }


    /**
     * <br> This method shows a message for the forgot password option.
     */
    public void openPhotoForgotPassword(View view) {
        Toast.makeText(LoginPhotoActivity.this, "forgot clicked", Toast.LENGTH_SHORT).show();
    }

    /**
     * <br> This method is for open registration activity.
     */
    public void openPhotoRegistrationForm(View view) {
        // The "utype" extra tells the registration form that a photographer account is being
        // created.
        Intent intent = new Intent(LoginPhotoActivity.this, RegistrationFormActivity.class);
        intent.putExtra("utype", "Photographer");
        startActivity(intent);
        // Finishing here removes the login screen from the back stack, so pressing back in the
        // registration form does not come back to it.
        finish();
    }

    /**
     * To validate login data
     */
    public void validatePhotoLoginData(View view) {
        String userId = userIdField.getText().toString();
        String password = passwordField.getText().toString();

        // The user id is checked first, so only one field error shows at a time. TextUtils.isEmpty
        // only rejects null or zero-length text, so input made only of spaces passes and is sent.
        if (TextUtils.isEmpty(userId)) {
            userIdField.setError("Please enter user id");
            userIdField.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            passwordField.setError("Please enter password");
            passwordField.requestFocus();
        } else {
            login(userId, password);
        }
    }

    /**
     * To login user to the application
     */
    private void login(String userId, String password) {
        // Both callbacks below hide this indicator before they do anything else, so it is cleared
        // on success, on rejection and on failure.
        showProgress(LoginPhotoActivity.this, getString(R.string.please_wait));
        // enqueue returns at once. On Android, Retrofit delivers the callbacks on the main thread,
        // which is why they can update views and show dialogs directly.
        Call<PhotographerLoginModel> call = apiService.doPhotographerLogin(userId, password);
        call.enqueue(new Callback<PhotographerLoginModel>() {
            @Override
            public void onResponse(Call<PhotographerLoginModel> call, Response<PhotographerLoginModel> response) {
                hideProgress();
                // Only status 200 counts as success. Every other code, for example 401 or 500,
                // gets the same "Invalid Credentials" dialog.
                if (response.code() == 200) {
                    PhotographerLoginModel photographerModel = response.body();

                    // When the body is null, the profile is not saved, but the code still falls
                    // through to open the dashboard below.
                    if (photographerModel != null) {
                        // These are static views owned by HomeActivity. Each one is set only when
                        // it is non-null, that is, when that screen has created it.
                        if (HomeActivity.userNameView != null) HomeActivity.userNameView.setText(photographerModel.getPhotographerName());
                        if (HomeActivity.userEmailView != null) HomeActivity.userEmailView.setText(photographerModel.getEmailId());

                        // If a getter or a preference write throws, the writes after it are
                        // skipped and the stack trace is printed. The dashboard still opens
                        // afterwards.
                        try {
                            // Other screens read these keys back. The dashboard reads the cover
                            // photo path, and the upload and video fragments read the user id,
                            // falling back to 0 when it is missing.
                            AppPreferences.putBoolean(LoginPhotoActivity.this, AppPreferences.loginStatusKey, true);
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userTypeKey, "Photographer");
                            AppPreferences.putInt(LoginPhotoActivity.this, AppPreferences.userIdKey, photographerModel.getPhotographerId());
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userNameKey, photographerModel.getPhotographerName());
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userAddressKey, photographerModel.getAddress());
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userCoverPhotoPathKey, photographerModel.getCoverPhotoPath());
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userEmailKey, photographerModel.getEmailId());
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userLogoPathKey, photographerModel.getLogoPath());
                            // The rate is narrowed to float because it is stored with putFloat.
                            AppPreferences.putFloat(LoginPhotoActivity.this, AppPreferences.bookingRateKey, (float) photographerModel.getBookingRate());
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userPasswordKey, photographerModel.getPassword());
                            AppPreferences.putString(LoginPhotoActivity.this, AppPreferences.userMobileNumberKey, photographerModel.getMobileNo());
                            AppPreferences.putInt(LoginPhotoActivity.this, AppPreferences.userStateIdKey, photographerModel.getStateIDs());
                            AppPreferences.putInt(LoginPhotoActivity.this, AppPreferences.userCityIdKey, photographerModel.getCityIDs());
                        }
                        catch (Exception e){e.printStackTrace();}
                    }

                    // The profile is written before the dashboard starts, because the dashboard
                    // reads the stored cover photo path in its onCreate. Finishing this activity
                    // keeps back navigation from returning to the login form.
                    Intent intent = new Intent(LoginPhotoActivity.this, PhotographerDashBoardActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(LoginPhotoActivity.this).create();
                    alertDialog.setTitle("Information");
                    alertDialog.setMessage("Invalid Credentials...");
                    alertDialog.setIcon(R.drawable.ic_error_black_24dp);
                    // The listener does nothing, so tapping OK only dismisses the dialog and
                    // leaves the form as it was.
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }

            }

            @Override
            public void onFailure(Call<PhotographerLoginModel> call, Throwable t) {
                // Retrofit calls this when no usable response was received, for example when there
                // is no connection or the body cannot be converted.
                hideProgress();
                AlertDialog alertDialog = new AlertDialog.Builder(LoginPhotoActivity.this).create();
                alertDialog.setTitle("Error");
                alertDialog.setMessage("Error while login...");
                alertDialog.setIcon(R.drawable.ic_error_black_24dp);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This toast appears only after the user taps OK in the error dialog.
                        Toast.makeText(LoginPhotoActivity.this, "Login failed....", Toast.LENGTH_LONG).show();
                    }
                });
                alertDialog.show();
            }
        });
    }
}
