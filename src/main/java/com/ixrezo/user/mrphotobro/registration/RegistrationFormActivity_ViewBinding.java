/*
 * Connects RegistrationFormActivity's annotated fields and handlers to the inflated layout, and
 * later takes those connections apart. The constructor looks up each required view by id, casts it
 * to the field's type, stores it on the activity and keeps its own reference to every view that
 * carries a listener. Text watchers forward every edit in the mobile and OTP fields, and click
 * listeners forward taps on the state, city, resend and sign-up views. unbind may run only once;
 * it clears the activity's fields and removes exactly the listeners the constructor added.
 */
package com.ixrezo.user.mrphotobro.registration;

import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrezo.user.mrphotobro.R;

public class RegistrationFormActivity_ViewBinding implements Unbinder {
  private RegistrationFormActivity target;

  /**
   * Each listener-bearing view is kept next to its listener so that unbind can remove the same
   * watcher instance it added.
   */
  private View mobileView;

  private TextWatcher mobileTextWatcher;

  private View stateView;

  private View cityView;

  private View resendView;

  private View otpView;

  private TextWatcher otpTextWatcher;

  private View signUpView;

  /**
   * Every view must exist in source; the find helpers fail with the quoted field or method
   * description when an id is missing or has the wrong type.
   */
  public RegistrationFormActivity_ViewBinding(final RegistrationFormActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", TextInputEditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.mobile_edit_text, "field 'mMobileEditText' and method 'onMobileTextChange'");
    target.mMobileEditText = Utils.castView(view, R.id.mobile_edit_text, "field 'mMobileEditText'", TextInputEditText.class);
    mobileView = view;
    // Only onTextChanged forwards to the activity, passing the full new text, so the activity
    // reacts to every single keystroke.
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onMobileTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.address_edit_text, "field 'mAddressEditText'", TextInputEditText.class);
    target.mBookingEditText = Utils.findRequiredViewAsType(source, R.id.booking_edit_text, "field 'mBookingEditText'", TextInputEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", TextInputEditText.class);
    target.mRePasswordEditText = Utils.findRequiredViewAsType(source, R.id.re_password_edit_text, "field 'mRePasswordEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.state_edit_text, "field 'mStateEditText' and method 'onClickStateEditText'");
    target.mStateEditText = Utils.castView(view, R.id.state_edit_text, "field 'mStateEditText'", TextInputEditText.class);
    stateView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap opens the state dialog
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStateEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_edit_text, "field 'mCityEditText' and method 'onClickCityEditText'");
    target.mCityEditText = Utils.castView(view, R.id.city_edit_text, "field 'mCityEditText'", TextInputEditText.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCityEditText();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.resend_text, "field 'mResendText' and method 'onClickResend'");
    target.mResendText = Utils.castView(view, R.id.resend_text, "field 'mResendText'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResend();
      }
    });
    view = Utils.findRequiredView(source, R.id.otp_edit_text, "field 'mOtpEditText' and method 'onOtpTextChange'");
    target.mOtpEditText = Utils.castView(view, R.id.otp_edit_text, "field 'mOtpEditText'", EditText.class);
    otpView = view;
    otpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onOtpTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(otpTextWatcher);
    target.mVerifyImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mVerifyImageView'", ImageView.class);
    // The sign-up button has no field on the activity, only a click handler, so unbind clears its
    // listener but no activity field.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onClickSignUp'");
    signUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFormActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mMobileEditText = null;
    target.mAddressEditText = null;
    target.mBookingEditText = null;
    target.mPasswordEditText = null;
    target.mRePasswordEditText = null;
    target.mStateEditText = null;
    target.mCityEditText = null;
    target.mProgressBar = null;
    target.mResendText = null;
    target.mOtpEditText = null;
    target.mVerifyImageView = null;

    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;
    stateView.setOnClickListener(null);
    stateView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    ((TextView) otpView).removeTextChangedListener(otpTextWatcher);
    otpTextWatcher = null;
    otpView = null;
    signUpView.setOnClickListener(null);
    signUpView = null;
  }
}
