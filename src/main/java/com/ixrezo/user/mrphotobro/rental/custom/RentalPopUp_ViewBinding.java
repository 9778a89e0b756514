/*
 * Binds RentalPopUp's view fields from an inflated source view and routes the book and close
 * buttons to its handlers through debouncing click listeners; unbind undoes all of it. Every
 * lookup uses the required variant, which throws if an id is missing or the view has the wrong
 * type. unbind may run only once.
 */
package com.ixrezo.user.mrphotobro.rental.custom;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.ixrezo.user.mrphotobro.R;

public class RentalPopUp_ViewBinding implements Unbinder {
  private RentalPopUp target;

  /**
   * Button views are kept so unbind can detach their listeners; the close button has no field in
   * the dialog, so this is its only reference.
   */
  private View bookButtonView;

  private View closeButtonView;

  public RentalPopUp_ViewBinding(final RentalPopUp target, View source) {
    this.target = target;

    View view;
    target.mExchangeCharge = Utils.findRequiredViewAsType(source, R.id.exchange_text_view, "field 'mExchangeCharge'", TextView.class);
    target.mRent = Utils.findRequiredViewAsType(source, R.id.rent_text_view, "field 'mRent'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.duration_text_view, "field 'mDuration'", TextView.class);
    target.mCategoryWheelPicker = Utils.findRequiredViewAsType(source, R.id.category_wheel_picker, "field 'mCategoryWheelPicker'", WheelPicker.class);
    // The book button is looked up once and used both as the mBookButton field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.book_button, "field 'mBookButton' and method 'onClickBook'");
    target.mBookButton = Utils.castView(view, R.id.book_button, "field 'mBookButton'", Button.class);
    bookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBook();
      }
    });
    closeButtonView = Utils.findRequiredView(source, R.id.close_button, "method 'onClickClose'");
    closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    RentalPopUp target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExchangeCharge = null;
    target.mRent = null;
    target.mDuration = null;
    target.mCategoryWheelPicker = null;
    target.mBookButton = null;

    // Listeners are removed so the views no longer hold the dialog through the anonymous classes.
    bookButtonView.setOnClickListener(null);
    bookButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
