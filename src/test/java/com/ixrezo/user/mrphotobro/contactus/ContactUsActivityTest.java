/*
 * Tests the contact screen's mail and call buttons. Mail starts a SENDTO intent whose mailto URI
 * comes from a string resource, with the typed subject and message as extras; call starts a DIAL
 * intent with a tel URI from another resource. Mail is refused while a field is empty, with an
 * error shown on the first empty field, subject before message. The AppTest helpers type, click
 * and error act on views by id.
 */
package com.ixrezo.user.mrphotobro.contactus;

import android.content.Intent;

import com.ixrezo.user.mrphotobro.AppTest;
import com.ixrezo.user.mrphotobro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ContactUsActivityTest extends AppTest {

    @Test
    public void mailAndCallButtonsStartTheirIntents() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(contact, R.id.subject_edit_text, "Wedding in May");
        type(contact, R.id.message_edit_text, "Are you free on the 12th?");
        click(contact, R.id.send_mail_button);
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Expected values are read from the same string resources the screen uses, so the test
        // does not hard-code the address or number.
        assertEquals("mailto:" + contact.getString(R.string.contact_mail_address), mail.getDataString());
        assertEquals("Wedding in May", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Are you free on the 12th?", mail.getStringExtra(Intent.EXTRA_TEXT));

        click(contact, R.id.make_call_button);
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + contact.getString(R.string.contact_phone_number), call.getDataString());
    }

    @Test
    public void mailNeedsSubjectThenMessage() {
        ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        click(contact, R.id.send_mail_button);
        assertEquals(contact.getString(R.string.please_enter_subject), error(contact, R.id.subject_edit_text));
        type(contact, R.id.subject_edit_text, "Hello");
        click(contact, R.id.send_mail_button);
        // Once the subject is filled its error is cleared and the check moves on to the message,
        // so errors appear one field at a time.
        assertNull(error(contact, R.id.subject_edit_text));
        assertEquals(contact.getString(R.string.please_enter_message), error(contact, R.id.message_edit_text));
        // No intent is started while either field is empty.
        assertNull(shadowOf(contact).getNextStartedActivity());
    }
}
