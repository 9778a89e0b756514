/*
 * Designer login screen. It checks the id and password fields and sends them through the Retrofit
 * service. On HTTP 200 it copies the returned profile into AppPreferences and into the home
 * screen's header views, then opens DesignerDashBoardActivity. Any other status is shown as
 * invalid credentials, and a transport failure as a login error, each in a dialog. The public
 * methods that take a View are click handlers. A progress dialog from BaseActivity covers the
 * request and is hidden first in both callbacks.
 */
package com.ixrezo.user.mrphotobro.designer.view.activity;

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
import com.ixrezo.user.mrphotobro.model.DesignerLoginModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.registration.RegistrationFormActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDesignerActivity extends BaseActivity {

    private APIInterface apiService;
    private EditText userIdField, passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_designer);
        userIdField = (EditText) findViewById(R.id.edit_designer_uid);
        passwordField = (EditText) findViewById(R.id.edit_designer_pass);
        // Created once per activity and reused for every login attempt.
        apiService = ApiClient.getService();
    }


    /**
     * <br> This method shows a message for the forgot password option.
     */
    public void openDesignerForgotPassword(View view) {
        Toast.makeText(LoginDesignerActivity.this, "forgot clicked", Toast.LENGTH_SHORT).show();
    }

    /**
     * <br> This method is for open registration activity.
     */
    public void openDesignerRegistrationForm(View view) {
        Intent intent = new Intent(LoginDesignerActivity.this, RegistrationFormActivity.class);
        // Tells the registration form which user type is registering, here "Designer".
        intent.putExtra("utype", "Designer");
        startActivity(intent);
        // Finishing takes the login screen off the back stack, so Back from the form does not
        // return here.
        finish();
    }

    /**
     * To validate login data
     */
    public void validateDesignerLoginData(View view) {
        String userId = userIdField.getText().toString();
        String password = passwordField.getText().toString();

        // Only the first empty field gets an error and focus. Neither value is trimmed, so
        // whitespace alone counts as input.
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
        // Shown before the call is queued and hidden first in both callbacks, so every outcome
        // removes it.
        showProgress(LoginDesignerActivity.this, getString(R.string.please_wait));
        Call<DesignerLoginModel> call = apiService.doDesignerLogin(userId, password);
        // Retrofit runs the request off the main thread and, on Android, delivers both callbacks
        // on the main thread. That is why the callbacks can touch views directly.
        call.enqueue(new Callback<DesignerLoginModel>() {
            @Override
            public void onResponse(Call<DesignerLoginModel> call, Response<DesignerLoginModel> response) {
                hideProgress();
                // Only exactly 200 counts as success; a 201 or any error code falls through to the
                // Invalid Credentials dialog.
                if (response.code() == 200) {
                    DesignerLoginModel designerModel = response.body();

                    // With a null body nothing is stored, but the dashboard below still opens.
                    if (designerModel != null) {
                        // The static header views may be null, so each is checked before its text
                        // is set.
                        if (HomeActivity.userNameView != null) HomeActivity.userNameView.setText(designerModel.getDesignerName());
                        if (HomeActivity.userEmailView != null) HomeActivity.userEmailView.setText(designerModel.getEmailId());

                        // An exception in any put skips the writes after it, but it is caught, so
                        // navigation still happens. DesignerDashBoardActivity reads the cover path
                        // stored here.
                        try {
                            AppPreferences.putBoolean(LoginDesignerActivity.this, AppPreferences.loginStatusKey, true);
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userTypeKey, "Designer");
                            AppPreferences.putInt(LoginDesignerActivity.this, AppPreferences.userIdKey, designerModel.getDesignerId());
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userNameKey, designerModel.getDesignerName());
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userAddressKey, designerModel.getAddress());
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userCoverPhotoPathKey, designerModel.getCoverPhotoPath());
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userEmailKey, designerModel.getEmailId());
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userLogoPathKey, designerModel.getLogoPath());
                            // Narrowed to float because this preference is stored with putFloat.
                            AppPreferences.putFloat(LoginDesignerActivity.this, AppPreferences.bookingRateKey, (float) designerModel.getBookingRate());
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userPasswordKey, designerModel.getPassword());
                            AppPreferences.putString(LoginDesignerActivity.this, AppPreferences.userMobileNumberKey, designerModel.getMobileNo());
                            AppPreferences.putInt(LoginDesignerActivity.this, AppPreferences.userStateIdKey, designerModel.getStateIds());
                            AppPreferences.putInt(LoginDesignerActivity.this, AppPreferences.userCityIdKey, designerModel.getCityIds());
                        }
                        catch (Exception e){e.printStackTrace();}
                    }

                    Intent intent = new Intent(LoginDesignerActivity.this, DesignerDashBoardActivity.class);
                    startActivity(intent);
                    // Finishing keeps Back on the dashboard from reopening the login screen.
                    finish();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(LoginDesignerActivity.this).create();
                    alertDialog.setTitle("Information");
                    alertDialog.setMessage("Invalid Credentials...");
                    alertDialog.setIcon(R.drawable.ic_error_black_24dp);
                    // The OK button only dismisses the dialog.
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.show();
                }

            }

            @Override
            public void onFailure(Call<DesignerLoginModel> call, Throwable t) {
                hideProgress();
                AlertDialog alertDialog = new AlertDialog.Builder(LoginDesignerActivity.this).create();
                alertDialog.setTitle("Error");
                alertDialog.setMessage("Error while login...");
                alertDialog.setIcon(R.drawable.ic_error_black_24dp);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The toast appears only after the user presses OK.
                        Toast.makeText(LoginDesignerActivity.this, "Login failed....", Toast.LENGTH_LONG).show();
                    }
                });
                alertDialog.show();
            }
        });
    }
}
