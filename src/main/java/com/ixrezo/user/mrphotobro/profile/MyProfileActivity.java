/*
 * Shows an editable profile form, fills it from the presenter, lets the user pick a state and then
 * a city from searchable dialogs, and sends the edited profile back for saving. onCreate binds the
 * views, creates the presenter and calls loadProfile. The presenter calls showProfile at once, and
 * later showStates, showState and showCities as each list arrives. The profile field is state
 * shared by every step: showProfile replaces it, the pickers write the state and city IDs into it,
 * and the update button copies the text fields into it before calling updateProfile. Until the
 * cities of a state have loaded, a click on the city field does nothing.
 */
package com.ixrezo.user.mrphotobro.profile;

import lib.search.dialog.SearchDialog;
import lib.search.dialog.base.BaseSearchDialog;
import lib.search.dialog.base.ItemSelectListener;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.model.CityListModel;
import com.ixrezo.user.mrphotobro.model.StatesListModel;
import com.ixrezo.user.mrphotobro.model.UpdateInfoModel;
import com.ixrezo.user.mrphotobro.common.BaseActivity;
import com.ixrezo.user.mrphotobro.util.KeyboardUtils;

import java.util.ArrayList;

public class MyProfileActivity extends BaseActivity implements ProfileContract.ProfileView {

    @BindView(R.id.name_edit_text)
    EditText mNameEditText;
    @BindView(R.id.email_edit_text)
    EditText mEmailEditText;
    @BindView(R.id.mobile_edit_text)
    EditText mMobileEditText;
    @BindView(R.id.address_edit_text)
    EditText mAddressEditText;
    @BindView(R.id.booking_rate_edit_text)
    EditText mRateEditText;
    @BindView(R.id.booking_text_layout)
    TextInputLayout mBookingTextLayout;
    @BindView(R.id.password_edit_text)
    EditText mPasswordEditText;
    /**
     * The state and city fields act as buttons that open the picker dialogs; they are filled by
     * the pickers and by the presenter, not by typing.
     */
    @BindView(R.id.state_edit_text)
    EditText mStateEditText;
    @BindView(R.id.city_edit_text)
    EditText mCityEditText;

    private ProfileContract.Presenter presenter;
    /**
     * Stays null until the first showStates call, so onClickState ignores clicks made before the
     * states arrive.
     */
    private SearchDialog<StatesListModel> statePicker;
    /**
     * Stays null until the first showCities call and is rebuilt for each new state.
     */
    private SearchDialog<CityListModel> cityPicker;
    /**
     * Holds the state and city IDs as well as the text fields, so it must stay non-null once
     * onCreate has run.
     */
    private UpdateInfoModel profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        // The activity is passed both as the Context and as the view that receives the results.
        presenter = new ProfilePresenter(this, this);
        // Assigned before loadProfile so the field is never null. showProfile replaces it within
        // the same call.
        profile = new UpdateInfoModel();
        presenter.loadProfile();
    }

    /**
     * Checks the fields in a fixed order and marks only the first empty one. For example, a filled
     * name and an empty email set the email error and return false without checking the later
     * fields.
     */
    private boolean validateForm() {
        EditText errorField;
        int errorMessage;
        if (TextUtils.isEmpty(mNameEditText.getText().toString())) {
            errorField = mNameEditText;
            errorMessage = R.string.please_enter_name;
        } else if (TextUtils.isEmpty(mEmailEditText.getText().toString())) {
            errorField = mEmailEditText;
            errorMessage = R.string.please_enter_email;
        } else if (TextUtils.isEmpty(mMobileEditText.getText().toString())) {
            errorField = mMobileEditText;
            errorMessage = R.string.please_enter_mobile;
        } else if (TextUtils.isEmpty(mAddressEditText.getText().toString())) {
            errorField = mAddressEditText;
            errorMessage = R.string.please_enter_address;
        } else if (!"Visitor".equalsIgnoreCase(profile.getType()) && TextUtils.isEmpty(mRateEditText.getText().toString())) {
            errorField = mRateEditText;
            errorMessage = R.string.please_enter_booking_rate;
        } else if (TextUtils.isEmpty(mStateEditText.getText().toString())) {
            errorField = mStateEditText;
            errorMessage = R.string.please_select_state;
        } else if (TextUtils.isEmpty(mCityEditText.getText().toString())) {
            errorField = mCityEditText;
            errorMessage = R.string.please_select_city;
        } else if (TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
            errorField = mPasswordEditText;
            errorMessage = R.string.please_enter_password;
        } else {
            return true;
        }
        errorField.setError(getString(errorMessage));
        return false;
    }

    @Override
    public void showProfile(UpdateInfoModel profile) {
        // Starts from an empty model, so a null argument leaves a blank profile instead of the
        // previous one.
        this.profile = new UpdateInfoModel();
        if (profile != null) {
            this.profile = profile;
            // Visitors have no booking rate
            if (!TextUtils.isEmpty(profile.getType()) && profile.getType().equalsIgnoreCase("Visitor")) {
                // The layout is only ever hidden here, never shown again, so it stays hidden for
                // the life of the activity.
                mBookingTextLayout.setVisibility(View.GONE);
            }
            // Empty values leave the field's current text unchanged rather than clearing it.
            if (!TextUtils.isEmpty(profile.getName()))
                mNameEditText.setText(profile.getName().trim());
            // A saved email locks the field so it can't be edited. With no saved email the user
            // can type one in.
            if (!TextUtils.isEmpty(profile.getEmailId())) {
                mEmailEditText.setEnabled(false);
                mEmailEditText.setText(profile.getEmailId().trim());
            } else {
                mEmailEditText.setEnabled(true);
            }
            if (!TextUtils.isEmpty(profile.getMobileNo()))
                mMobileEditText.setText(profile.getMobileNo().trim());
            if (!TextUtils.isEmpty(profile.getAddress()))
                mAddressEditText.setText(profile.getAddress().trim());
            if (!TextUtils.isEmpty(profile.getBookingRate()))
                mRateEditText.setText(profile.getBookingRate().trim());
            if (!TextUtils.isEmpty(profile.getPassword()))
                mPasswordEditText.setText(profile.getPassword().trim());
        }
    }

    @Override
    public void showState(String state) {
        mStateEditText.setText(state);
    }

    @Override
    public void showStates(final ArrayList<StatesListModel> states) {
        // Runs once for the cached list and again for the server list, and each call replaces the
        // previous dialog. The listener refers to the field statePicker, so it dismisses whichever
        // dialog is current.
        statePicker = new SearchDialog<>(this, getString(R.string.select_state), getString(R.string.search_here), null, states, new ItemSelectListener<StatesListModel>() {
            @Override
            public void onSelected(BaseSearchDialog baseDialog, StatesListModel item, int position) {
                // A new state invalidates the chosen city
                mStateEditText.setText(item.getStateName());
                // Clearing the city text and ID forces a new city choice. Because cityIDs is null,
                // showCities won't preselect a city for the new state.
                mCityEditText.setText(null);
                profile.setCityIDs(null);
                mCityEditText.setEnabled(true);
                profile.setStateIDs(item.getStateId());
                // The reply arrives through showCities, which rebuilds cityPicker with this
                // state's cities.
                presenter.loadCities(item);
                KeyboardUtils.hideKeyboard(MyProfileActivity.this);
                statePicker.dismiss();
            }
        });
    }

    /**
     * Fires on every change to the state text, including setText from the picker and from
     * showState. The city field is enabled only while a state name is present.
     */
    @OnTextChanged(R.id.state_edit_text)
    void onTextChange(CharSequence text) {
        mCityEditText.setEnabled(TextUtils.isEmpty(text) ? false : true);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showCities(final ArrayList<CityListModel> cities) {
        cityPicker = new SearchDialog<>(this, getString(R.string.select_city), getString(R.string.search_here), null, cities, new ItemSelectListener<CityListModel>() {
            @Override
            public void onSelected(BaseSearchDialog baseDialog, CityListModel item, int position) {
                mCityEditText.setText(item.getCityName());
                profile.setCityIDs(item.getCityId());
                KeyboardUtils.hideKeyboard(MyProfileActivity.this);
                cityPicker.dismiss();
            }
        });
        // Preselect the saved city while the field is still empty
        if (TextUtils.isEmpty(mCityEditText.getText().toString()) && profile != null && profile.getCityIDs() != null) {
            for (CityListModel city : cities) {
                if (profile.getCityIDs().equalsIgnoreCase(city.getCityId())) {
                    mCityEditText.setText(city.getCityName());
                    break;
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        showAlertDialog(this,null,message,getString(R.string.ok),null);
    }

    @Override
    public void showLoading() {
        showProgress(this,getString(R.string.please_wait));
    }

    @Override
    public void onProfileUpdated() {
        // Shown only after a successful response. finish then closes the screen.
        Toast.makeText(this, "Profile Updated Successfully", Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnClick(R.id.city_edit_text)
    void onClickCity() {
        // Does nothing until showCities has created the dialog.
        if (cityPicker != null)
            cityPicker.show();
    }

    @OnClick(R.id.state_edit_text)
    void onClickState() {
        if (statePicker != null)
            statePicker.show();
    }

    @OnClick(R.id.update_button)
    void onClickUpdateButton() {
        // Clears old errors so that only the first empty field found by validateForm shows a
        // message.
        mNameEditText.setError(null);
        mEmailEditText.setError(null);
        mMobileEditText.setError(null);
        mAddressEditText.setError(null);
        mRateEditText.setError(null);
        mPasswordEditText.setError(null);
        if (validateForm()) {
            // Values are trimmed before they are stored. The state and city IDs are already in the
            // profile, set by loadProfile or by the pickers.
            profile.setName(mNameEditText.getText().toString().trim());
            profile.setEmailId(mEmailEditText.getText().toString().trim());
            profile.setMobileNo(mMobileEditText.getText().toString().trim());
            profile.setAddress(mAddressEditText.getText().toString().trim());
            profile.setBookingRate(mRateEditText.getText().toString().trim());
            profile.setPassword(mPasswordEditText.getText().toString().trim());
            presenter.updateProfile(profile);
        }
    }
}
