/*
 * Shows a fixed About Us text by converting an inline HTML string to styled text and placing it in
 * the layout's text view.
 */
package com.ixrezo.user.mrphotobro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.TextView;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        TextView textView = (TextView) findViewById(R.id.txt_about_us);
        // Inline markup with headings, centered blocks and a bulleted list; the newlines and
        // indentation inside the string only aid reading, since HTML parsing collapses whitespace.
        String aboutUs = "<div >\n" +
                "\n" +
                "                            <center><h3 style=\"color:white;margin-right: 30%;\">About Us</h3></center>\n" +
                "                            <center><h5 style=\"color:white;margin-right: 30%;\">we are Professional in photography</h5></center>\n" +
                "                            <ul>\n" +
                "                                <li><p style=\"color:white\">Mr.photobro is an online solution to book a photographer that capture your  beautiful moments and make you happy.</p></li>\n" +
                "                                <li><p style=\"color:white\">we provide professional photographer Or designer for Weddings, birthdays, engagement photos, family reunions... the life of a photographer is hectic. In between events and shoots you're on the phone and checking emails, going back and forth with your potential and upcoming customers to arrange times and manage scheduling conflicts.</p></li>\n" +
                "                                <li><p style=\"color:white\">There is an easier way! With an online booking system, you publish your availability to your customers and they choose the appointment they want.</p></li>\n" +
                "                                <li><p style=\"color:white\">The perfect online booking system will also offer you great perks like automated text message reminders to your clients (so they won't forget a shoot) and wait list so that you can keep your appointments full, even when there's a cancellation.</p></li>\n" +
                "                            </ul>\n" +
                "                            \n" +
                "                        </div>\n";
        // Html.fromHtml turns the markup into a Spanned; tags or style attributes it does not
        // support are dropped instead of appearing as raw text, so the result can look different
        // from the same markup in a browser.
        textView.setText(Html.fromHtml(aboutUs));
    }


}
