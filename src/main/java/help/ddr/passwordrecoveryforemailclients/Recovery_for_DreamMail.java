/*
 * Presents the DreamMail recovery product: five screenshots, buttons to order, contact support or
 * open the website, and several ad slots. A banner is shown once it loads, native placeholders are
 * handed to AdMethod and AdMethod1, and an interstitial is preloaded for leaving the screen.
 * Pressing back either shows a rating dialog or leaves through the interstitial. Rating progress
 * is kept in "MyPref" key "key" (rate) and "MyPref1" key "key1" (rate1), while firstrateNo lives
 * only in memory.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class Recovery_for_DreamMail extends Activity {
    /**
     * rate and rate1 are persisted rating flags. firstrateNo starts at 0 for each new instance and
     * becomes 2 once the in-app review flow completes. count is read from "MyPref" key "count".
     */
    int rate,firstrateNo,count,rate1;

    /**
     * Store page opened from the rating dialog when an in-app review has already been recorded.
     */
    String applink="https://play.google.com/store/apps/details?id=help.ddr.passwordrecoveryforemailclients";

    SharedPreferences pref,pref1;

    InterstitialAd mInterstitialAd;

    LinearLayout linearads2,linearads3;

    FrameLayout frameLayout,frameLayout2;

    private AdView mAdView;

    AlertDialog dialog;

    ScrollView scrollView1;

    ImageView iv5,iv6,iv7,iv8,iv9;

    ImageButton imageButton5,imageButton7,contactUs,vistWebsiteButton,imageButton8;
    int scrollCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_mail);

        iv5=findViewById(R.id.imageView15);
        iv6=findViewById(R.id.imageView16);
        iv7=findViewById(R.id.imageView17);
        iv8=findViewById(R.id.imageView18);
        iv9=findViewById(R.id.imageView19);

        imageButton5=findViewById(R.id.imageButton5);
        imageButton7=findViewById(R.id.imageButton7);

        imageButton8=findViewById(R.id.imageButton8);

        // These backgrounds are cleared again in onDestroy.
        iv5.setBackgroundResource(R.drawable.dreammail_scr_1);
        iv6.setBackgroundResource(R.drawable.dreammail_scr_2);
        iv7.setBackgroundResource(R.drawable.dreammail_scr_3);
        iv8.setBackgroundResource(R.drawable.dreammail_scr_4);
        iv9.setBackgroundResource(R.drawable.dreammail_scr_5);


        // rate1 is read only here, not in onStart; showRateApp keeps the in-memory copy in step
        // with what it writes.
        pref1 = getSharedPreferences("MyPref1", Context.MODE_PRIVATE);
        rate1 = pref1.getInt("key1", 0);





        contactUs=findViewById(R.id.contactUsButton);

        vistWebsiteButton=findViewById(R.id.VistWebsiteButton);

        contactUs.setOnClickListener(view -> startActivity(new Intent(Recovery_for_DreamMail.this,Choose_Bussiness_support.class)));

        vistWebsiteButton.setOnClickListener(v -> {

            Uri uri = Uri.parse("https://www.vendor-site.example/");

            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        });
        // The banner stays hidden until onAdLoaded makes it visible; if it never loads, it stays
        // hidden.
        mAdView = findViewById(R.id.adView);

        linearads3 = findViewById(R.id.linearads3);
        // Both native rows start hidden, and each ShowAds call receives a placeholder frame with
        // its row.
        linearads3.setVisibility(View.GONE);
    
        frameLayout = findViewById(R.id.fl_adplaceholder1);

        linearads2 = findViewById(R.id.linearads2);

        linearads2.setVisibility(View.GONE);

        frameLayout2 = findViewById(R.id.fl_adplaceholder2);

        mAdView.setVisibility(View.GONE);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                mAdView.setVisibility(View.VISIBLE);
            }
        });
        // Preloads the interstitial so it can be shown when the user presses back.
        loadAd();
        AdMethod.ShowAds( this, frameLayout, linearads3);
        AdMethod1.ShowAds( this, frameLayout2, linearads2);
        pref = getSharedPreferences("MyPref",  Context.MODE_PRIVATE);
        // rate and count are read again in onStart, so changes made by other screens are picked up
        // on return.
        rate = pref.getInt("key", 0);
        count = pref.getInt("count",  0);

        // Opens the purchase screen.
        imageButton5.setOnClickListener(view -> startActivity(new Intent(Recovery_for_DreamMail.this,Order.class)));

        imageButton7.setOnClickListener(view -> startActivity(new Intent(this,Choose_Bussiness_support.class)));

        imageButton8.setOnClickListener(v -> {

            Uri uri = Uri.parse("https://www.vendor-site.example/");

            startActivity(new Intent(Intent.ACTION_VIEW, uri));

        });

        scrollView1=findViewById(R.id.scrollView1);
    }


    /**
     * setContentView is called after show() because AlertDialog builds its own content when first
     * shown, which would replace a layout set earlier.
     */
    public void showRateDialog() {
        dialog = new AlertDialog.Builder(Recovery_for_DreamMail.this).create();
        dialog.show();
        dialog.setContentView(R.layout.rateus);
        // Not cancelable, so the dialog closes only through one of its three buttons.
        dialog.setCancelable(false);
        dialog.setTitle("");

        Button bawesome, breason, blater;
        bawesome = dialog.findViewById(R.id.bawesome);
        breason = dialog.findViewById(R.id.breason);
        blater = dialog.findViewById(R.id.blater);

        // With rate1 at 0 (no completed review recorded) the in-app review is started. Otherwise
        // rate becomes 3 and the store page opens. For example, rate1=3 leads to rate=3, which
        // makes the rate==2 test in onBackPressed false from then on.
        bawesome.setOnClickListener(v -> {
            if(rate1 == 0) {
                showRateApp();
                dialog.dismiss();
            }
            else
            {
                dialog.dismiss();

                rate = 3;

                pref = getSharedPreferences("MyPref",  Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = pref.edit();

                editor.putInt("key", rate);

                editor.apply();

                Uri uri = Uri.parse(applink);

                startActivity(new Intent(Intent.ACTION_VIEW, uri));

            }
        });

        // Leaves without changing rate. A new instance starts with firstrateNo at 0, so the dialog
        // returns on a later visit while rate stays 2.
        blater.setOnClickListener(v -> {

            dialog.dismiss();

            finish();

        });

        // Stores rate 3 so the dialog is not offered again, then opens the support choice screen
        // while this activity stays open.
        breason.setOnClickListener(v -> {

            dialog.dismiss();

            rate = 3;

            pref = getSharedPreferences("MyPref",  Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = pref.edit();

            editor.putInt("key", rate);

            editor.apply();

            startActivity(new Intent(getApplicationContext(),Choose_Bussiness_support.class));

        });

    }

    /**
     * Requests review info asynchronously and, on success, launches the review flow. When that
     * flow completes, rate1 is stored as 3 on success or 0 otherwise. firstrateNo is set to 2 in
     * both cases, so back no longer shows the dialog in this instance.
     */
    public void showRateApp() {

        ReviewManager manager = ReviewManagerFactory.create(this);

        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> {

            if (task.isSuccessful()) {

                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);

                flow.addOnCompleteListener(task1 -> {

                    if(task1.isSuccessful())
                    {
                        rate1 = 3;

                        firstrateNo = 2;

                        pref1 = getSharedPreferences("MyPref1",  Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor2 = pref1.edit();

                        editor2.putInt("key1", rate1);

                        editor2.apply();
                    }
                    else
                    {

                        rate1 = 0;

                        firstrateNo = 2;

                        pref1 = getSharedPreferences("MyPref1",  Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor2 = pref1.edit();

                        editor2.putInt("key1", rate1);

                        editor2.apply();
                    }
                });

            } else {

                // If the request itself fails, firstrateNo stays unchanged, so a later back press
                // can show the dialog again.
                rate1 = 0;

                pref1 = getSharedPreferences("MyPref1",  Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = pref1.edit();

                editor.putInt("key1", rate1);

                editor.apply();
            }
        });

    }

    /**
     * Loads an interstitial with the unit ID from resources. The loaded ad is kept in
     * mInterstitialAd and its callbacks decide how the activity ends.
     */
    private void loadAd()
    {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;

                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {

                            // The activity closes only after the ad is dismissed, so back-press
                            // navigation completes here, not in onBackPressed.
                            finish();

                        // Clearing the reference makes the next back press finish directly instead
                        // of reusing a spent ad.
                        mInterstitialAd = null;

                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {

                        // The activity is not finished here; with the reference cleared, the next
                        // back press takes the finish() branch.
                        mInterstitialAd = null;

                        Log.d("TAG", "The ad failed to show.");

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                        Log.d("TAG", "The ad was shown.");

                    }
                });
            }

        });

    }


    @Override
    public void onStop()
    {
        super.onStop();

        // Both calls only ask the VM to run finalizers and collect garbage; the VM may delay or
        // ignore them.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public void onStart()
    {
        // Read before super.onStart so the values are current by the time the user can press back.
        pref =   getSharedPreferences("MyPref",  Context.MODE_PRIVATE);
        
        rate = pref.getInt("key", 0);
        
        count = pref.getInt("count",  0);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Dropping the drawable references and destroying the banner releases their resources
        // together with the activity.
        super.onDestroy();
        iv5.setBackgroundResource(0);
        iv6.setBackgroundResource(0);
        iv7.setBackgroundResource(0);
        iv8.setBackgroundResource(0);
        iv9.setBackgroundResource(0);
        mAdView.destroy();

    }

    @Override
    public void onBackPressed() {

        // The dialog appears only when stored rate is 2 and no review flow has completed in this
        // instance; this class itself only ever stores 3. For example, rate=3 with an ad loaded
        // shows the interstitial, and the activity finishes on dismissal.
        if (rate == 2&&firstrateNo==0) {

            showRateDialog();

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
            } else {
                finish();
            }

        }
    }


}
