/*
 * Checks the subject and message fields, then hands them to a mail app through a mailto intent, or
 * hands the contact number to the dialer. ButterKnife binds both fields and both click handlers
 * once the layout is set.
 */
package com.ixrezo.user.mrphotobro.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrezo.user.mrphotobro.R;
import com.ixrezo.user.mrphotobro.common.BaseActivity;

/**
 * Contact us screen: sends a mail with the typed subject and message, or opens the dialer with the
 * contact number.
 */
public class ContactUsActivity extends BaseActivity {

    @BindView(R.id.subject_edit_text)
    EditText mSubjectEditText;
    @BindView(R.id.message_edit_text)
    EditText mMessageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        // Must follow setContentView, because binding looks up the annotated ids in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.send_mail_button)
    void onClickSendMail(){
        // Clearing both errors first removes a stale error from a field the user has since filled
        // in. Only the first empty field is then flagged.
        mSubjectEditText.setError(null);
        mMessageEditText.setError(null);
        // The emptiness check runs on the untrimmed text; trimming happens only when the extras
        // are filled below.
        if (TextUtils.isEmpty(mSubjectEditText.getText().toString())){
            mSubjectEditText.setError(getString(R.string.please_enter_subject));
        }
        else if (TextUtils.isEmpty(mMessageEditText.getText().toString())){
            mMessageEditText.setError(getString(R.string.please_enter_message));
        }
        else {
            // ACTION_SENDTO with a mailto URI is offered only to apps that handle mail.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_mail_address)));
            intent.putExtra(Intent.EXTRA_SUBJECT, mSubjectEditText.getText().toString().trim());
            intent.putExtra(Intent.EXTRA_TEXT, mMessageEditText.getText().toString().trim());
            startActivity(intent);
        }
    }

    @OnClick(R.id.make_call_button)
    void onClickMakeCall(){
        // ACTION_DIAL only puts the number into the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.contact_phone_number)));
        startActivity(intent);
    }
}
