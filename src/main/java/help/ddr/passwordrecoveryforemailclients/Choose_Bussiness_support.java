/*
 * Offers three enquiry types and sends the user to the screen for the one picked. Each button
 * writes its code to "Choosekey" in the "Choose" preferences: 1 for business, 2 for support, 3 for
 * feedback. It then starts Business_Enquiry, Support_Enquiry or FeedBack, and Business_Enquiry
 * reads this key back. The support and business choices are also read into fields in onCreate and
 * reread in onStart, so they stay in step with storage after returning from those screens. Ads
 * here go through AdMethod1 rather than the AdMethod used by the other screens.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Choose_Bussiness_support extends AppCompatActivity {
    Button businessRB;
    Button supportRB;
    Button feedbackRB;
    LinearLayout linearads3;
    FrameLayout frameLayout;
    int intentNo;
    SharedPreferences supportEnquiry;
    int businessIntentNo;
    SharedPreferences businessEnquiry;
    SharedPreferences chooseCategories;
    int chooseNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);

        businessRB = findViewById(R.id.BusinessRadioButton);
        supportRB = findViewById(R.id.SupportRadioButton);
        feedbackRB = findViewById(R.id.FeedBackRadioButton);

        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);

        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0);

        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);
        // Support writes code 2 with apply before the next activity starts, so the in-memory value
        // is already 2 when Support_Enquiry opens.
        supportRB.setOnClickListener(v -> {
            chooseNo=2;
            chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
            SharedPreferences.Editor editor = chooseCategories.edit();
            editor.putInt("Choosekey", chooseNo);
            editor.apply();
            Intent supportActivity = new Intent(Choose_Bussiness_support.this, Support_Enquiry.class);
            startActivity(supportActivity);
        });

        // Business writes code 1 and opens Business_Enquiry.
        businessRB.setOnClickListener(v -> {
            chooseNo=1;
            chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = chooseCategories.edit();
            editor1.putInt("Choosekey", chooseNo);
            editor1.apply();

            Intent businessActivity = new Intent(Choose_Bussiness_support.this, Business_Enquiry.class);
            startActivity(businessActivity);
        });


        // Feedback writes code 3 and goes straight to FeedBack, skipping the category screens.
        feedbackRB.setOnClickListener(v -> {
            chooseNo=3;
            chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = chooseCategories.edit();
            editor1.putInt("Choosekey", chooseNo);
            editor1.apply();

            Intent businessActivity = new Intent(Choose_Bussiness_support.this, FeedBack.class);
            startActivity(businessActivity);
        });

        linearads3 = findViewById(R.id.linearads3);
        // The container is hidden before AdMethod1.ShowAds receives it along with the placeholder
        // frame.
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);

        AdMethod1.ShowAds(this, frameLayout, linearads3);
    }

    @Override
    protected void onStart() {

        // These reads run before super.onStart, refreshing all three fields each time the screen
        // becomes visible.
        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0);

        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0);

        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);
        super.onStart();
    }
}
