/*
 * Shows a feedback or business-enquiry form and hands the typed text on to SendAllDetails. The
 * header and prompt are picked from integers that other screens store in the "Choose" and
 * "Business" preference files. Sending with an empty field shows a dialog. Otherwise the text is
 * saved in SHARED_PREFS under TextKEY and the next screen is started. onStart re-reads the same
 * preference values each time the activity becomes visible, so textDialog sees the latest
 * selection.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings({"FieldCanBeLocal", "ResultOfMethodCallIgnored"})
public class FeedBack extends AppCompatActivity {

    // Handles to preference files that other screens share by file name; each is opened again, not
    // cached, wherever it is used.
    SharedPreferences chooseCategories, supportEnquiry, businessEnquiry, getTextPref, getIssueStringPref;
    
    // chooseNo and businessIntentNo decide which header and prompt are shown; both default to 0
    // when their key has never been written.
    int chooseNo, intentNo, businessIntentNo;
    
    String gettextString, getIssueString, getOrderIdString;

    FrameLayout frameLayout;

    LinearLayout linearads3;

    TextView textView, headerText;

    EditText feedbackedit;
    
    RelativeLayout back, sendFeedBack, feedBackEditTextLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed_back);

        sendFeedBack = findViewById(R.id.FeedBackNextLayout);

        feedbackedit = findViewById(R.id.ExtraTextEdit);

        textView = findViewById(R.id.TextView);

        headerText = findViewById(R.id.HeaderText);

        back =  findViewById(R.id.BackLayout);

        feedBackEditTextLayout = findViewById(R.id.FeedBackEditTextLayout);

        // Missing keys give 0 and missing strings give "", so a first launch with nothing stored
        // falls through to the feedback branch below.
        chooseCategories = getSharedPreferences("Choose",  Context.MODE_PRIVATE);
        
        chooseNo = chooseCategories.getInt("Choosekey",  0);

        supportEnquiry = getSharedPreferences("Support",  Context.MODE_PRIVATE);
        
        intentNo = supportEnquiry.getInt("Supportkey",  0);

        businessEnquiry = getSharedPreferences("Business",  Context.MODE_PRIVATE);

        businessIntentNo = businessEnquiry.getInt("Businesskey",  0);

        getTextPref = getSharedPreferences("SHARED_PREFS",  Context.MODE_PRIVATE);
        
        gettextString = getTextPref.getString("TextKEY",  "");

        getIssueStringPref = getSharedPreferences("SHARED_PREFS1",  Context.MODE_PRIVATE);
        
        getIssueString = getIssueStringPref.getString("IssueTextKEY",  "");
        
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY",  "");

        // The business texts are used only when chooseNo is 1 and businessIntentNo is 1, 2 or 3.
        // For example chooseNo=1 with businessIntentNo=2 shows the reseller prompt, while
        // chooseNo=0 with any businessIntentNo shows "Feedback or suggestion".
        if(businessIntentNo==1&&chooseNo==1)
        {

            headerText.setText("Business Enquiry ");

            textView.setText("I want to sell your products and want to earn commission");
        }
        else if(businessIntentNo==2&&chooseNo==1)
        {

            headerText.setText("Business Enquiry ");

            textView.setText("I am interested in Reseller partnership opportunities");
        }
        else if(businessIntentNo==3&&chooseNo==1)
        {

            headerText.setText("Business Enquiry ");

            textView.setText("Enquiry details");
        }
        else{
            
            headerText.setText("Feedback or suggestion");

            textView.setText("Feedback or suggestion");
        }

        sendFeedBack.setOnClickListener(view -> {

            // This is an exact empty-string test, so text made only of spaces passes and is sent
            // on.
            if (feedbackedit.getText().toString().equals("")) {

                textDialog();
            }
            else {

                // The text is stored before SendAllDetails starts so that screen can read it from
                // the same file and key. apply() updates the in-memory copy at once and writes to
                // disk later.
                gettextString = feedbackedit.getText().toString();

                getTextPref = getSharedPreferences("SHARED_PREFS",  Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = getTextPref.edit();

                editor.putString("TextKEY",  gettextString);

                editor.apply();

                // This activity is not finished, so going back from SendAllDetails returns here
                // with the typed text still in the field.
                startActivity(new Intent(FeedBack.this,  SendAllDetails.class));

            }

        });

        // The on-screen back control behaves the same as the system back button.
        back.setOnClickListener(view -> onBackPressed());

        linearads3 = findViewById(R.id.linearads3);

        // The ad row starts hidden, and AdMethod1.ShowAds receives both the row and its
        // placeholder.
        linearads3.setVisibility(View.GONE);

        frameLayout = findViewById(R.id.fl_adplaceholder1);

        AdMethod1.ShowAds( this, frameLayout, linearads3);

        // Tapping anywhere in the surrounding layout focuses the field and asks for the keyboard.
        // SHOW_IMPLICIT is a request the system may decline.
        feedBackEditTextLayout.setOnClickListener(v -> {

            feedbackedit.requestFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(feedbackedit, InputMethodManager.SHOW_IMPLICIT);
        });

    }

    // Called from the send handler when the field is empty. Every branch sets the same message
    // text.
    private void textDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FeedBack.this);

        alertDialogBuilder.setTitle("Fill your Details");
        
        if(businessIntentNo==1&&chooseNo==1)
        {

            alertDialogBuilder.setMessage("Please type your message");
        }
        
        else if(businessIntentNo==2&&chooseNo==1)
        {

            alertDialogBuilder.setMessage("Please type your message");
        }
        
        else if(businessIntentNo==3&&chooseNo==1)
        {
            
            alertDialogBuilder.setMessage("Please type your message");
        }
        else{
            
            alertDialogBuilder.setMessage("Please type your message");
        }

        // AlertDialog buttons dismiss the dialog by default, so OK just closes it and the field
        // keeps focus state and content.
        alertDialogBuilder.setPositiveButton("OK",  (arg0, arg1) ->
                feedbackedit.getText()
        );

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    // Re-reads every preference value when the screen returns to the foreground. The header and
    // prompt are chosen only in onCreate and are not re-chosen here.
    @Override
    protected void onStart() {

        chooseCategories = getSharedPreferences("Choose",  Context.MODE_PRIVATE);
        
        chooseNo = chooseCategories.getInt("Choosekey",  0);

        supportEnquiry = getSharedPreferences("Support",  Context.MODE_PRIVATE);
        
        intentNo = supportEnquiry.getInt("Supportkey",  0);

        businessEnquiry = getSharedPreferences("Business",  Context.MODE_PRIVATE);

        businessIntentNo = businessEnquiry.getInt("Businesskey",  0);

        getTextPref = getSharedPreferences("SHARED_PREFS",  Context.MODE_PRIVATE);
        
        gettextString = getTextPref.getString("TextKEY",  "");

        getIssueStringPref = getSharedPreferences("SHARED_PREFS1",  Context.MODE_PRIVATE);
        
        getIssueString = getIssueStringPref.getString("IssueTextKEY",  "");
        
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY",  "");

        super.onStart();

    }
}
