/*
 * Connects MyProfileActivity to its layout in Butter Knife's generated style. The constructor
 * looks up each view by ID, stores it in the activity's fields, and routes the state field's
 * clicks and text changes and the city and update clicks to the activity's handler methods. unbind
 * undoes all of this, and it can be called only once. The description strings name the field and
 * methods that depend on each view.
 */
package com.ixrezo.user.mrphotobro.profile;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrezo.user.mrphotobro.R;

public class MyProfileActivity_ViewBinding implements Unbinder {
  private MyProfileActivity target;

  /**
   * These view references exist only so unbind can remove the listeners set in the constructor.
   */
  private View stateEditTextView;

  /**
   * The same watcher instance is kept so unbind can pass it to removeTextChangedListener.
   */
  private TextWatcher stateEditTextWatcher;

  private View cityEditTextView;

  private View updateButtonView;

  public MyProfileActivity_ViewBinding(final MyProfileActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", EditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", EditText.class);
    target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit_text, "field 'mMobileEditText'", EditText.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.address_edit_text, "field 'mAddressEditText'", EditText.class);
    target.mRateEditText = Utils.findRequiredViewAsType(source, R.id.booking_rate_edit_text, "field 'mRateEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", EditText.class);
    // A single lookup serves the field, the click handler and the text watcher bound to the state
    // view.
    view = Utils.findRequiredView(source, R.id.state_edit_text, "field 'mStateEditText', method 'onClickState', and method 'onTextChange'");
    target.mStateEditText = Utils.castView(view, R.id.state_edit_text, "field 'mStateEditText'", EditText.class);
    stateEditTextView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that comes too soon after the
    // previous one, so a double tap can't open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickState();
      }
    });
    // Only onTextChanged forwards to the activity. The before and after callbacks are empty
    // because the handler needs only the new text.
    stateEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChange(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(stateEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.city_edit_text, "field 'mCityEditText' and method 'onClickCity'");
    target.mCityEditText = Utils.castView(view, R.id.city_edit_text, "field 'mCityEditText'", EditText.class);
    cityEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCity();
      }
    });
    target.mBookingTextLayout = Utils.findRequiredViewAsType(source, R.id.booking_text_layout, "field 'mBookingTextLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.update_button, "method 'onClickUpdateButton'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUpdateButton();
      }
    });
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check.
    this.target = null;

    target.mNameEditText = null;
    target.mEmailEditText = null;
    target.mMobileEditText = null;
    target.mAddressEditText = null;
    target.mRateEditText = null;
    target.mPasswordEditText = null;
    target.mStateEditText = null;
    target.mCityEditText = null;
    target.mBookingTextLayout = null;

    ((TextView) stateEditTextView).removeTextChangedListener(stateEditTextWatcher);
    stateEditTextWatcher = null;
    stateEditTextView.setOnClickListener(null);
    stateEditTextView = null;
    cityEditTextView.setOnClickListener(null);
    cityEditTextView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
  }
}
