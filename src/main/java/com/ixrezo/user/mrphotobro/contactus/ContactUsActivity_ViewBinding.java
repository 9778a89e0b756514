package com.ixrezo.user.mrphotobro.contactus;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrezo.user.mrphotobro.R;

public class ContactUsActivity_ViewBinding implements Unbinder
{
    private ContactUsActivity target;
    private View makeCallView;
    private View sendMailView;

    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source)
    {
        this.target = target;
        View view;
        target.mSubjectEditText = Utils.a(source, R.id.subject_edit_text, "field 'mSubjectEditText'", EditText.class);
        target.mMessageEditText = Utils.a(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
        view = Utils.a(source, R.id.send_mail_button, "method 'onClickSendMail'");
        sendMailView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickSendMail();
            }
        });
        view = Utils.a(source, R.id.make_call_button, "method 'onClickMakeCall'");
        makeCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickMakeCall();
            }
        });
    }
}
