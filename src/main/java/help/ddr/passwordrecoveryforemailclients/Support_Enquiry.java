/*
 * Lets the user pick one of four software areas for a support request, stores the pick as intentNo
 * 1 to 4 under "Supportkey" in the "Support" preferences, and opens Enquiry_message.
 * SendAllDetails later turns these numbers into Data Recovery, Business Management Software,
 * Password Recovery and File or Database Conversion. On creation, any nonzero "Businesskey" is
 * reset to 0, so a business choice left from an earlier visit is not carried into this support
 * flow. onStart reloads chooseNo, intentNo and businessIntentNo before calling the superclass.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Support_Enquiry extends AppCompatActivity {
    LinearLayout data, business, password, file;
    int chooseNo,intentNo,businessIntentNo;
    SharedPreferences chooseCategories, supportEnquiry, businessEnquiry;
    LinearLayout linearads3;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_enquiry);
        data = findViewById(R.id.DataLayout);
        business = findViewById(R.id.BusinessLayout);
        password = findViewById(R.id.PasswordLayout);
        file = findViewById(R.id.FileLayout);

        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0); //0 is the default value.

        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0); //0 is the default value.

        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0); //0 is the default value.
        // The write only happens when the stored value is nonzero, so repeated visits do no
        // redundant writes.
        if(businessIntentNo != 0){
            businessIntentNo = 0;
            businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
            SharedPreferences.Editor editor = businessEnquiry.edit();
            editor.putInt("Businesskey", businessIntentNo);
            editor.apply();
        }


        // Each tile writes its number before starting Enquiry_message; apply() updates the
        // in-memory preferences at once, so the next screen reads the new value.
        data.setOnClickListener(v -> {
            intentNo = 1;
            supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor = supportEnquiry.edit();
            editor.putInt("Supportkey", intentNo);
            editor.apply();

            Intent intent = new Intent(Support_Enquiry.this,Enquiry_message.class);
            startActivity(intent);
        });

        business.setOnClickListener(v -> {
            intentNo = 2;
            supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor = supportEnquiry.edit();
            editor.putInt("Supportkey", intentNo);
            editor.apply();

            Intent intent = new Intent(Support_Enquiry.this,Enquiry_message.class);
            startActivity(intent);
        });

        password.setOnClickListener(v -> {
            intentNo = 3;
            supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor = supportEnquiry.edit();
            editor.putInt("Supportkey", intentNo);
            editor.apply();

            Intent intent = new Intent(Support_Enquiry.this,Enquiry_message.class);
            startActivity(intent);
        });

        file.setOnClickListener(v -> {
            intentNo = 4;
            supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
            SharedPreferences.Editor editor = supportEnquiry.edit();
            editor.putInt("Supportkey", intentNo);
            editor.apply();

            Intent intent = new Intent(Support_Enquiry.this,Enquiry_message.class);
            startActivity(intent);
        });

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);

        // The container is hidden above before it is passed to AdMethod1.ShowAds.
        AdMethod1.ShowAds(this,frameLayout,linearads3);
    }

    @Override
    protected void onStart() {
        // Reloading on every start keeps the fields in line with values that other screens stored
        // while this one was in the background.
        chooseCategories = getSharedPreferences("Choose", MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0); //0 is the default value.

        supportEnquiry = getSharedPreferences("Support", MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0); //0 is the default value.

        businessEnquiry = getSharedPreferences("Business", MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0); //0 is the default value.

        super.onStart();
    }

}
