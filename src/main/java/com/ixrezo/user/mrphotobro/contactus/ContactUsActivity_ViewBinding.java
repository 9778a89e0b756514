/*
 * Wires the contact screen's two text fields and two buttons to ContactUsActivity at construction,
 * and unbind reverses every one of those assignments. The object keeps the target and the button
 * views only so that unbind can detach them.
 */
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
        // Throws if the layout lacks this id or holds a view of another type, so the layout and
        // the field must change together.
        target.mSubjectEditText = Utils.findRequiredViewAsType(source, R.id.subject_edit_text, "field 'mSubjectEditText'", EditText.class);
        target.mMessageEditText = Utils.findRequiredViewAsType(source, R.id.message_edit_text, "field 'mMessageEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_mail_button, "method 'onClickSendMail'");
        sendMailView = view;
        // Debouncing collapses a burst of quick taps into one onClickSendMail call.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClickSendMail();
            }
        });
        view = Utils.findRequiredView(source, R.id.make_call_button, "method 'onClickMakeCall'");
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

    @Override
    public void unbind()
    {
        ContactUsActivity target = this.target;
        // Unbinding twice throws; the nulled target marks the bindings as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubjectEditText = null;
        target.mMessageEditText = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        sendMailView.setOnClickListener(null);
        sendMailView = null;
        makeCallView.setOnClickListener(null);
        makeCallView = null;
    }
}
