/*
 * Visitor login screen. Button handlers from the layout validate the id and password and post them
 * to the login API; on success the screen saves the returned profile to AppPreferences and closes.
 * Fields and the API service are bound in onCreate before any handler runs. The call is
 * asynchronous, and each callback hides the progress dialog before acting on the result.
 */
package com.ixrezo.user.mrphotobro.visitor;

import android.app.AlertDialog;
import android.content.Context;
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
import com.ixrezo.user.mrphotobro.model.UserLoginModel;
import com.ixrezo.user.mrphotobro.prefs.AppPreferences;
import com.ixrezo.user.mrphotobro.registration.RegistrationFormActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginVisitorActivity extends BaseActivity {

    private EditText userIdField, passwordField;
    private APIInterface apiService;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginVisitorActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_visitor);
        userIdField = findViewById(R.id.edit_visitor_uid);
        passwordField = findViewById(R.id.edit_visitor_pass);
        // Fetched once here and reused for every login attempt.
        apiService = ApiClient.getService();
    }

    public void openVisitorForgotPassword(View view) {
        Toast.makeText(this, "forgot clicked", Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens registration with a utype extra of Visitor and finishes, so Back from registration
     * does not return to this screen.
     */
    public void openVisitorRegistrationForm(View view) {
        Intent intent = new Intent(LoginVisitorActivity.this, RegistrationFormActivity.class);
        intent.putExtra("utype","Visitor");
        startActivity(intent);
        finish(); //finish current activity
    }

    /**
     * Checks the id before the password and marks only the first empty field with an error and
     * focus, so at most one error shows per tap. Whitespace counts as filled, and login runs only
     * when both fields are non-empty.
     */
    public void validateVisitorLoginData(View view) {
        String userId = userIdField.getText().toString();
        String password = passwordField.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            userIdField.setError("Please enter user id");
            userIdField.requestFocus();
            return;
        } else if (TextUtils.isEmpty(password)) {
            passwordField.setError("Please enter password");
            passwordField.requestFocus();
            return;
        } else {
            //login...
            login(userId, password);
        }
    }

    private void login(String userId, String password) {
        // The progress dialog stays up until one of the two callbacks hides it.
        showProgress(this, getString(R.string.please_wait));
        // enqueue runs the request off the main thread. Retrofit on Android delivers the callbacks
        // on the main thread, where views and dialogs may be touched.
        Call<UserLoginModel> call = apiService.doUserLogin(userId, password);
        call.enqueue(new Callback<UserLoginModel>() {

            @Override
            public void onResponse(Call<UserLoginModel> call, Response<UserLoginModel> response) {
                hideProgress();
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // shows the invalid credentials alert.
                if (response.code() == 200) {
                    UserLoginModel data = response.body();
                    // A 200 response with an empty body stores nothing but still finishes the
                    // screen.
                    if (data != null) {
                        HomeActivity.userNameView.setText(data.getUserName());
                        HomeActivity.userEmailView.setText(data.getEmailId());
                        // An exception from any write stops the remaining writes and is only
                        // logged; the screen still finishes.
                        try {
                            AppPreferences.putBoolean(LoginVisitorActivity.this, AppPreferences.loginStatusKey, true);
                            AppPreferences.putString(LoginVisitorActivity.this, AppPreferences.userTypeKey, "Visitor");
                            AppPreferences.putInt(LoginVisitorActivity.this,AppPreferences.userIdKey, data.getUserId());
                            AppPreferences.putString(LoginVisitorActivity.this,AppPreferences.userNameKey, data.getUserName());
                            AppPreferences.putString(LoginVisitorActivity.this,AppPreferences.userAddressKey, data.getAddress());
                            AppPreferences.putString(LoginVisitorActivity.this,AppPreferences.userEmailKey, data.getEmailId());
                            AppPreferences.putString(LoginVisitorActivity.this,AppPreferences.userPasswordKey, data.getPassword());
                            AppPreferences.putString(LoginVisitorActivity.this,AppPreferences.userMobileNumberKey, data.getMobileNo());
                            AppPreferences.putInt(LoginVisitorActivity.this,AppPreferences.userStateIdKey, data.getStateIDs());
                            AppPreferences.putInt(LoginVisitorActivity.this,AppPreferences.userCityIdKey, data.getCityIDs());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    LoginVisitorActivity.this.finish();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(LoginVisitorActivity.this).create();
                    alertDialog.setTitle("Information");
                    alertDialog.setMessage("Invalid Credentials...");
                    alertDialog.setIcon(R.drawable.ic_error_black_24dp);
                    // The OK listener is empty because the dialog's button dismisses the dialog by
                    // itself, leaving the user on the form to retry.
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<UserLoginModel> call, Throwable t) {
                hideProgress();
                AlertDialog alertDialog = new AlertDialog.Builder(LoginVisitorActivity.this).create();
                alertDialog.setTitle("Error");
                alertDialog.setMessage("Error while login...");
                alertDialog.setIcon(R.drawable.ic_error_black_24dp);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the failure text only after OK is pressed; a null message appears
                        // as the text null because of the string concatenation.
                        Toast.makeText(LoginVisitorActivity.this, ""+t.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
                alertDialog.show();
            }
        });
    }


}
