/*
 * Binds RentalBookingActivity's five input fields from an inflated source view and routes the
 * confirm button to onClickConfirm through a debouncing click listener; unbind clears the fields
 * and detaches the listener. Each lookup uses the required variant, which throws if an id is
 * missing or the view has the wrong type, so the layout must contain all six views. unbind may run
 * only once.
 */
package com.ixrezo.user.mrphotobro.rental.view.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrezo.user.mrphotobro.R;

public class RentalBookingActivity_ViewBinding implements Unbinder {
  private RentalBookingActivity target;

  /**
   * The confirm button has no field in the activity, so this reference is what lets unbind remove
   * its listener.
   */
  private View confirmButtonView;

  public RentalBookingActivity_ViewBinding(final RentalBookingActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", TextInputEditText.class);
    target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit_text, "field 'mMobileEditText'", TextInputEditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", TextInputEditText.class);
    target.mSubjectEditText = Utils.findRequiredViewAsType(source, R.id.subject_edit_text, "field 'mSubjectEditText'", TextInputEditText.class);
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
    // The button is looked up by id only and never cast, since no field of its type needs filling.
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClickConfirm'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    RentalBookingActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mMobileEditText = null;
    target.mEmailEditText = null;
    target.mSubjectEditText = null;
    target.mMessageEditText = null;

    confirmButtonView.setOnClickListener(null);
    // Dropping the listener and the view reference lets the activity be released once it is
    // unbound.
    confirmButtonView = null;
  }
}
