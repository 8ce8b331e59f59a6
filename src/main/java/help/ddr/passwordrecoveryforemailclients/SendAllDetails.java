/*
 * Shows a summary of a request assembled from values that earlier screens stored in several
 * preference files, and sends it through an email app. chooseNo from "Choose" selects the
 * category: 1 uses businessIntentNo and the free text, 2 uses intentNo, the issue text and,
 * depending on yesNo, the order ID, and 3 shows the free text as feedback. onCreate reads the
 * preferences and fills the labels; onStart reads them again, so the send handler works with the
 * latest stored fields, while swname keeps the text set in onCreate. The send button builds a
 * mailto intent whose body follows the same category split.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SendAllDetails extends AppCompatActivity {
    RelativeLayout  back,send;
    TextView swname,swOrder,swIssue, swname1,swOrder1,swIssue1;
    /**
     * chooseNo, intentNo, businessIntentNo and yesNo are all read with default 0, which matches
     * none of the labelled cases below.
     */
    int chooseNo,intentNo,businessIntentNo,yesNo;
    LinearLayout linearads3;
    FrameLayout frameLayout;
    SharedPreferences chooseCategories, supportEnquiry, businessEnquiry,yesPref,getTextPref,getIssueStringPref;
    String gettextString, getIssueString, getOrderIdString;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_all_details);

        back = findViewById(R.id.BackLayout);
        swname = findViewById(R.id.SWName);
        swOrder = findViewById(R.id.SWOrder);
        swIssue = findViewById(R.id.SWIssue);
        swname1 = findViewById(R.id.SWName1);
        swOrder1 = findViewById(R.id.SWOrder1);
        swIssue1 = findViewById(R.id.SWIssue1);
        send = findViewById(R.id.SendLayout);

        chooseCategories = getSharedPreferences("Choose", Context.MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0); //0 is the default value.

        supportEnquiry = getSharedPreferences("Support", Context.MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0); //0 is the default value.

        businessEnquiry = getSharedPreferences("Business", Context.MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0); //0 is the default value.

        getTextPref = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        // A missing text defaults to "", so the summary and the email show an empty section rather
        // than failing.
        gettextString = getTextPref.getString("TextKEY", "");

        getIssueStringPref = getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY", "");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY", "");

        yesPref = getSharedPreferences("yesNo", Context.MODE_PRIVATE);
        yesNo = yesPref.getInt("yesNokey",0);

        // For a chooseNo outside 1 to 3, no branch runs and the labels keep their layout text.
        if(chooseNo == 1){

            if(businessIntentNo == 1){
                swname1.setText( "Enquiry  For :");
                swname.setText(" Affiliated sign up Request");
            }
            else if(businessIntentNo == 2){
                swname1.setText( "Enquiry  For :");
                swname.setText(" Reseller Partner Request");
            }

            else if(businessIntentNo == 3){
                // For businessIntentNo 3 the name row is hidden, so the texts set just after it
                // are never visible.
                swname1.setVisibility(View.GONE);
                swname.setVisibility(View.GONE);
                swname1.setText( "Other enquiry :");
                swname.setText(" Other enquiry");
            }
            swIssue1.setText("Enquiry details: ");
            swIssue.setText(gettextString);
            swOrder1.setVisibility(View.GONE);
            swOrder.setVisibility(View.GONE);

        }
        else if(chooseNo == 2){
            if(intentNo == 1){
                swname1.setText("Software Name:");
                swname.setText("Data Recovery");
            }
            else if(intentNo == 2){
                swname1.setText("Software Name:");
                swname.setText(" Business Management Software");
            }
            else if(intentNo == 3){
                swname1.setText("Software Name:");
                swname.setText(" Password Recovery");
            }
            else if(intentNo == 4){
                swname1.setText("Software Name:");
                swname.setText("File or Database Conversion");
            }
            swIssue1.setText("Issue Details: ");
            swIssue.setText(getIssueString);

            // yesNo 1 shows the stored order ID; any other value shows the not-purchased wording.
            if(yesNo == 1){
                swOrder1.setText("Order ID: ");
                swOrder.setText(getOrderIdString);
            }
            else{
                swOrder1.setText("Order ID: ");
                swOrder.setText("No, I have not purchased yet.");
            }
        }

        else if(chooseNo == 3){
            swname1.setVisibility(View.GONE);
            swname.setVisibility(View.GONE);
            swIssue1.setText("Feedback or Suggestion: ");
            swIssue.setText(gettextString);
        }



        back.setOnClickListener(v -> onBackPressed());

        // Sending report
        send.setOnClickListener(v -> {

            // ACTION_SENDTO with a bare "mailto:" URI matches only apps that handle mailto links,
            // and the recipient and subject come from the extras.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@vendor.example"}); // receiver's email id
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App:" + getString(R.string.app_name));
            // If no branch matches, for example chooseNo 0 or chooseNo 1 with businessIntentNo 0,
            // no EXTRA_TEXT is added and the mail opens with only the recipient and subject.
            if(chooseNo == 1 && businessIntentNo == 1){
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Vendor.example Support Team, " +
                        "I downloaded your App "+ getString(R.string.app_name) +" and I have following query:\n" + "\nSupport Request for:" + swname.getText().toString()
                        + "\n\nEnquiry details:\n" +  gettextString );
            }
            else if(chooseNo == 1 && businessIntentNo == 2){
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Vendor.example Support Team, " +
                        "I downloaded your App "+ getString(R.string.app_name) +" and I have following query:\n" + "\nSupport Request for:" + swname.getText().toString()
                        + "\n\nEnquiry details:\n" +  gettextString );
            }
            else if(chooseNo == 2){
                // This body always appends the stored "OrderTextKEY" text, even when yesNo is not
                // 1 and the screen shows the not-purchased wording.
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Vendor.example Support Team, " +
                        "I downloaded your App "+ getString(R.string.app_name) +" and I have following query:\n" + "\nSupport Request for:" + swname.getText().toString()
                        + "\n\n Issue Details:\n" + getIssueString + "\n\nOrder Id:" + getOrderIdString );
            }
            else if(chooseNo == 3){
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Vendor.example Support Team, " +
                        "I downloaded your App "+ getString(R.string.app_name) +" and I have following query:\n" + "\nFeedback or suggestion:\n"
                        +  gettextString );
            }
            else if(chooseNo == 1 && businessIntentNo == 3){
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear Vendor.example Support Team, " +
                        "I downloaded your App "+ getString(R.string.app_name) +" and I have following query:\n" + "\n Enquiry details:\n"
                        + gettextString);
            }

            try {
                // The chooser lets the user pick the email app; when no activity can handle the
                // intent, a toast is shown and the screen stays open.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            }
            catch (ActivityNotFoundException ex) {
                Toast.makeText(SendAllDetails.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }

            Log.e("Abc", "Choose"+ chooseNo + "Yes No:-"+yesNo + "intentNo" + intentNo+"businessIntentNo" + businessIntentNo);

        });

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);

        // The container is hidden above before it is passed to AdMethod.ShowAds.
        AdMethod.ShowAds(this,frameLayout,linearads3);

    }
    @Override
    protected void onStart() {
        super.onStart();

        chooseCategories = getSharedPreferences("Choose", Context.MODE_PRIVATE);
        chooseNo = chooseCategories.getInt("Choosekey", 0); //0 is the default value.

        supportEnquiry = getSharedPreferences("Support", Context.MODE_PRIVATE);
        intentNo = supportEnquiry.getInt("Supportkey", 0); //0 is the default value.
        businessEnquiry = getSharedPreferences("Business", Context.MODE_PRIVATE);
        businessIntentNo = businessEnquiry.getInt("Businesskey", 0);

        getTextPref = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE);
        gettextString = getTextPref.getString("TextKEY", "");

        getIssueStringPref = getSharedPreferences("SHARED_PREFS1", Context.MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY", "");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY", "");


        yesPref = getSharedPreferences("yesNo", Context.MODE_PRIVATE);
        yesNo = yesPref.getInt("yesNokey",0);

        Log.e("Abc", "Choose"+ chooseNo +"yes no:-"+yesNo +"intentNo" + intentNo+"businessIntentNo" + businessIntentNo);
    }

}
