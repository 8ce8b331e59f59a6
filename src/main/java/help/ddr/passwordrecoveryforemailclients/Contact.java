/*
 * A contact screen with two actions. The email button opens the enquiry-category chooser. The
 * website button hands a web address to whichever app handles ACTION_VIEW. The ad container is
 * hidden before AdMethod.ShowAds receives it.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class Contact extends Activity {
    Button emailButton, websiteButton;
    LinearLayout linearads3;
    FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        emailButton = findViewById(R.id.email);
        websiteButton = findViewById(R.id.website);

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);

         AdMethod.ShowAds(this, frameLayout, linearads3);

        // Email does not open a mail app; it routes to Choose_Bussiness_support instead.
        emailButton.setOnClickListener(view -> {
            Intent supportActivity = new Intent(Contact.this, Choose_Bussiness_support.class);
            startActivity(supportActivity);

        });
        websiteButton.setOnClickListener(view -> {
            Uri uri = Uri.parse("https://www.vendor.example/");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

    }


}
