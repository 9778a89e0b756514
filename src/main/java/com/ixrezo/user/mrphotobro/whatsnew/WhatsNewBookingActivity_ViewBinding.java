/*
 * Uses ButterKnife helpers to fill the activity's five input fields from the given view tree and
 * to route confirm-button clicks to onClickConfirm. The constructor does all lookups up front and
 * fails with a message naming the field or method if a required view is missing; unbind reverses
 * the work.
 */
package com.ixrezo.user.mrphotobro.whatsnew;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrezo.user.mrphotobro.R;

public class WhatsNewBookingActivity_ViewBinding implements Unbinder {
  private WhatsNewBookingActivity target;

  private View confirmButtonView;

  public WhatsNewBookingActivity_ViewBinding(final WhatsNewBookingActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", TextInputEditText.class);
    target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit_text, "field 'mMobileEditText'", TextInputEditText.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", TextInputEditText.class);
    target.mSubjectEditText = Utils.findRequiredViewAsType(source, R.id.subject_edit_text, "field 'mSubjectEditText'", TextInputEditText.class);
    target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClickConfirm'");
    confirmButtonView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    WhatsNewBookingActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEditText = null;
    target.mMobileEditText = null;
    target.mEmailEditText = null;
    target.mSubjectEditText = null;
    target.mMessageEditText = null;

    // Removing the listener stops the button from holding a reference to the activity.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
