/*
 * Lets the user pick a business enquiry category and records it for the feedback screen. On
 * creation it reads three stored values from three preference files: the category choice, the
 * support choice and the business choice. It resets a nonzero support choice to 0 and attaches
 * click handlers to three rows. Each row writes its own code to "Businesskey" and then starts
 * FeedBack. onStart rereads all three values, so the fields match storage whenever the screen
 * comes back into view.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Business_Enquiry extends AppCompatActivity {
    LinearLayout linearads3;
    FrameLayout frameLayout;
    int intentNo;
    SharedPreferences supportEnquiry;
    int businessIntentNo;
    SharedPreferences businessEnquiry;
    LinearLayout affiliatedLayout;
    LinearLayout resellerLayout;
    LinearLayout otherLayout;
    SharedPreferences chooseCategories;
    int chooseNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_enquiry);

        affiliatedLayout = findViewById(R.id.AffiliatedLayout);
        resellerLayout = findViewById(R.id.ResellerLayout);
        otherLayout = findViewById(R.id.OtherLayout);

        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);

        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0);

        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);

        // Only a nonzero stored support choice is rewritten, so nothing is written when the
        // "Support" file holds 0 or has no entry; afterwards both the field and the stored value
        // are 0.
        if (intentNo != 0) {
            intentNo = 0;
            supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor = supportEnquiry.edit();
            editor.putInt("Supportkey", intentNo);
            editor.apply();
        }

        // The affiliated row stores 1. apply updates the in-memory preferences at once and writes
        // to disk later, so the FeedBack screen started next already sees the new value.
        affiliatedLayout.setOnClickListener(v -> {
            businessIntentNo=1;
            businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = businessEnquiry.edit();
            editor.putInt("Businesskey", businessIntentNo);
            editor.apply();

            Intent feedbackActivity =new Intent(Business_Enquiry.this,FeedBack.class);
            startActivity(feedbackActivity);
        });


        // The reseller row stores 2, in the same write-then-start order.
        resellerLayout.setOnClickListener(v -> {
            businessIntentNo=2;
            businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = businessEnquiry.edit();
            editor.putInt("Businesskey", businessIntentNo);
            editor.apply();

            Intent feedbackActivity =new Intent(Business_Enquiry.this,FeedBack.class);
            startActivity(feedbackActivity);
        });


        // Any other kind of business enquiry stores 3.
        otherLayout.setOnClickListener(v -> {
            businessIntentNo=3;
            businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = businessEnquiry.edit();
            editor.putInt("Businesskey", businessIntentNo);
            editor.apply();

            Intent feedbackActivity =new Intent(Business_Enquiry.this,FeedBack.class);
            startActivity(feedbackActivity);
        });

        linearads3 = findViewById(R.id.linearads3);
        // The ad container starts hidden and is then passed to AdMethod.ShowAds together with the
        // placeholder frame.
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);

        AdMethod.ShowAds(this, frameLayout, linearads3);

    }

    @Override
    protected void onStart() {

        // These reads run before super.onStart. Values written by screens opened from here, such
        // as a new "Businesskey", are therefore in the fields when this screen returns to view.
        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);

        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0);

        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);
        super.onStart();
    }
}
