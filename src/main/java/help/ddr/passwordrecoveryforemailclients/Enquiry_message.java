/*
 * Collects an enquiry in two steps on one screen: first the issue text, then whether the user has
 * an order and its ID. The issue and order layouts swap visibility instead of starting new
 * activities. backNo records which step is showing (1 for issue, 2 for order), and both the back
 * handling and the wording of the empty-field dialog depend on it. The issue step saves to the
 * "SHARED_PREFS1" preferences; the order step saves the order text there and the yes/no answer to
 * "yesNo", then starts SendAllDetails. onStart reloads the saved values into the fields.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

public class Enquiry_message extends AppCompatActivity {
    LinearLayout linearads3;
    FrameLayout frameLayout;
    RelativeLayout issueLayout;
    RelativeLayout orderLayout;
    RelativeLayout issuesNextLayout;
    RelativeLayout orderNextLayout;
    EditText issueET;
    EditText orderET;
    RelativeLayout orderEditLayout;
    RelativeLayout issuesEditTextLayout;
    RadioButton yesRB;
    RadioButton noRB;
    RelativeLayout back;
    RelativeLayout back1;
    /**
     * Starts at 0. Every value except 2 counts as the issue step, so a back press before any Next
     * finishes the activity.
     */
    int backNo = 0;
    SharedPreferences getIssueStringPref;
    String getIssueString, getOrderIdString;
    /**
     * This initial value is overwritten in onCreate by the stored value, which defaults to 0 when
     * nothing has been saved.
     */
    int yesNo = 1;
    SharedPreferences yesPref;
    /**
     * Saved as the order ID when "no" is selected, so after a completed order step the stored key
     * holds either a typed ID or this sentence.
     */
    String noOrderId ="No, I have not purchased yet.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_message);
        issueLayout = findViewById(R.id.IssueLayout);
        orderLayout = findViewById(R.id.OrderLayout);
        issuesNextLayout = findViewById(R.id.IssuesNextLayout);
        orderNextLayout = findViewById(R.id.OrderNextLayout);
        issueET = findViewById(R.id.ExtraTextEdit);
        orderET = findViewById(R.id.OrderExtraTextEdit);
        orderEditLayout = findViewById(R.id.OrderEditTextLayout);
        issuesEditTextLayout = findViewById(R.id.IssuesEditTextLayout);

        yesRB = findViewById(R.id.YesRB);
        noRB = findViewById(R.id.NoRB);
        back = findViewById(R.id.BackLayout);
        back1 = findViewById(R.id.BackLayout1);

        getIssueStringPref = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY", "");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY", "");


        yesPref = getSharedPreferences("yesNo", MODE_PRIVATE);
        yesNo = yesPref.getInt("yesNokey", 0);

        // Tapping anywhere in the surrounding layout focuses the field and asks for the soft
        // keyboard, which makes the whole box a touch target.
        issuesEditTextLayout.setOnClickListener(v -> {
            issueET.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(issueET, InputMethodManager.SHOW_IMPLICIT);
        });

        orderEditLayout.setOnClickListener(v -> {
            orderET.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(orderET, InputMethodManager.SHOW_IMPLICIT);
        });

        back.setOnClickListener(v -> onBackPressed());

        // The order step's back button clears the typed order ID and hides the keyboard before
        // stepping back, so the order field is empty when the user next reaches it.
        back1.setOnClickListener(v -> {
            orderET.setText("");
            orderET.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(orderET.getWindowToken(), 0);

            onBackPressed();
        });

        // For example, an empty field shows "Please enter your message" and stays on the issue
        // step with backNo 1. Any text at all, even a single space, is saved and the order step is
        // shown.
        issuesNextLayout.setOnClickListener(v -> {
            issueET.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(issueET.getWindowToken(), 0);

            // Set before the empty check because textDialog reads it: 2 selects the "message"
            // prompt. The issue page still shows after the dialog, so backNo goes back to 1.
            backNo = 2;
            if (issueET.getText().toString().equals("")) {
                textDialog();
                backNo = 1;
            } else {
                getIssueString = issueET.getText().toString();
                getIssueStringPref = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                SharedPreferences.Editor editor = getIssueStringPref.edit();
                editor.putString("IssueTextKEY", getIssueString);
                editor.apply();
                issueLayout.setVisibility(View.GONE);
                orderLayout.setVisibility(View.VISIBLE);
            }
        });

        orderNextLayout.setOnClickListener(v -> {
            // An empty order ID is rejected only when "yes" is checked. backNo 1 selects the
            // "Order ID" prompt; the order page still shows after the dialog, so backNo goes back
            // to 2.
            if (yesRB.isChecked() && orderET.getText().toString().equals("")) {
                backNo = 1;
                textDialog();
                backNo = 2;
            } else {

                // "Yes" saves the typed ID with yesNo 1. "No" saves the fixed sentence with yesNo
                // 2 and ignores anything left in the order field.
                if (yesRB.isChecked()) {
                    yesNo = 1;
                    getOrderIdString = orderET.getText().toString();

                } else {
                    yesNo = 2;
                    getOrderIdString = noOrderId;
                }
                yesPref = getSharedPreferences("yesNo", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = yesPref.edit();
                editor1.putInt("yesNokey", yesNo);
                editor1.apply();
                // The step stays at 2, so when this screen is back in view a back press returns to
                // the issue step.
                backNo = 2;
                getIssueStringPref = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
                SharedPreferences.Editor editor = getIssueStringPref.edit();
                editor.putString("OrderTextKEY", getOrderIdString);
                editor.apply();

                Intent send = new Intent(Enquiry_message.this, SendAllDetails.class);
                startActivity(send);
            }
        });

        // Runs once at creation against the radio buttons' initial checked state from the layout;
        // later changes go through the two click handlers below.
        if (yesRB.isChecked()) {
            orderEditLayout.setVisibility(View.VISIBLE);
            issuesNextLayout.setVisibility(View.VISIBLE);
        } else {
            orderEditLayout.setVisibility(View.GONE);
        }

        // Each handler checks its own button and shows or hides the order ID row to match.
        yesRB.setOnClickListener(v -> {
            yesRB.setChecked(true);
            orderEditLayout.setVisibility(View.VISIBLE);
        });

        noRB.setOnClickListener(v -> {
            noRB.setChecked(true);
            orderEditLayout.setVisibility(View.GONE);
        });

        linearads3 = findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.fl_adplaceholder1);

        AdMethod.ShowAds(this, frameLayout, linearads3);
    }

    /**
     * Builds and shows a one-button alert. show() returns at once, so a caller can reset backNo
     * right afterwards without changing the message that was already set.
     */
    private void textDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Fill your Details");
        if (backNo == 2) {
            builder.setMessage("Please enter your message");

        } else {
            builder.setMessage("Please enter your Order ID");

        }
        builder.setPositiveButton("OK", (dialogInterface, i) -> String.valueOf(issueET.getText()));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // On the order step, back returns to the issue step and sets backNo to 1. On the issue
        // step it closes the screen without calling super.
        if (backNo == 2) {
            backNo = 1;
            issueLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.GONE);
        } else {
            finish();
            return;
        }
    }

    @Override
    protected void onStart() {
        // These reloads run before super.onStart, so the fields reflect any values saved while
        // another screen was in front.
        getIssueStringPref = getSharedPreferences("SHARED_PREFS1", MODE_PRIVATE);
        getIssueString = getIssueStringPref.getString("IssueTextKEY", "");
        getOrderIdString = getIssueStringPref.getString("OrderTextKEY", "");
        yesPref = getSharedPreferences("yesNo", MODE_PRIVATE);
        yesNo = yesPref.getInt("yesNokey", 0);
        super.onStart();
    }


}
