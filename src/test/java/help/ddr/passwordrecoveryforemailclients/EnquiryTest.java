/*
 * Exercises the enquiry flow: the chooser reached from the contact screen, the business and
 * support category screens, the message and feedback screens, and SendAllDetails, which builds the
 * summary email. Each step stores its choice in its own shared preferences file (Choose, Business,
 * Support, yesNo, SHARED_PREFS, SHARED_PREFS1), and later screens read those values. The rule
 * tests therefore seed the files directly and start a single screen instead of walking the whole
 * path. Intents are caught through Screens.click, which returns null when a click started nothing.
 */
package help.ddr.passwordrecoveryforemailclients;

import static help.ddr.passwordrecoveryforemailclients.Screens.click;
import static help.ddr.passwordrecoveryforemailclients.Screens.dialog;
import static help.ddr.passwordrecoveryforemailclients.Screens.dialogMessage;
import static help.ddr.passwordrecoveryforemailclients.Screens.fromMain;
import static help.ddr.passwordrecoveryforemailclients.Screens.prefs;
import static help.ddr.passwordrecoveryforemailclients.Screens.start;
import static help.ddr.passwordrecoveryforemailclients.Screens.tap;
import static help.ddr.passwordrecoveryforemailclients.Screens.text;
import static help.ddr.passwordrecoveryforemailclients.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The enquiry flow: chooser, category screens, message, feedback and the summary email. */
@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

    /**
     * Starts the app once, opens Contact and taps its email entry; the flow tests all begin at
     * this chooser.
     */
    private static Activity chooser() {
        return tap(fromMain(R.id.contactButton, 1), R.id.email);
    }

    /**
     * Only explicit intents carry a component; use this just on clicks that open a screen of the
     * app.
     */
    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void chooserStoresTheKindOfEnquiry() {
        Activity chooser = chooser();
        assertEquals(Business_Enquiry.class, tap(chooser, R.id.BusinessRadioButton).getClass());
        // Choosekey records the pick: 1 business, 2 support, 3 feedback, each checked right after
        // its tap.
        assertEquals(1, prefs("Choose").getInt("Choosekey", 0));
        assertEquals(Support_Enquiry.class, tap(chooser, R.id.SupportRadioButton).getClass());
        assertEquals(2, prefs("Choose").getInt("Choosekey", 0));
        assertEquals(FeedBack.class, tap(chooser, R.id.FeedBackRadioButton).getClass());
        assertEquals(3, prefs("Choose").getInt("Choosekey", 0));
    }

    @Test
    public void businessEnquiryStoresItsCategoryAndOpensFeedBack() {
        Activity business = tap(chooser(), R.id.BusinessRadioButton);
        int[] rows = {R.id.AffiliatedLayout, R.id.ResellerLayout, R.id.OtherLayout};
        // The same business screen is clicked three times, since click returns only the intent.
        // Each click overwrites Businesskey with the row's position plus one, so i = 2 (Other)
        // stores 3.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(FeedBack.class.getName(), className(click(business, rows[i])));
            assertEquals(i + 1, prefs("Business").getInt("Businesskey", 0));
        }
    }

    @Test
    public void supportEnquiryStoresItsCategoryAndOpensTheMessage() {
        Activity support = tap(chooser(), R.id.SupportRadioButton);
        int[] rows = {R.id.DataLayout, R.id.BusinessLayout, R.id.PasswordLayout, R.id.FileLayout};
        // Support rows store 1 to 4 in the listed order; unlike business rows they open
        // Enquiry_message, not FeedBack.
        for (int i = 0; i < rows.length; i++) {
            assertEquals(Enquiry_message.class.getName(), className(click(support, rows[i])));
            assertEquals(i + 1, prefs("Support").getInt("Supportkey", 0));
        }
    }

    @Test
    public void enquiryMessageSavesIssueAndOrderIdThenOpensTheSummary() {
        Activity message = tap(tap(chooser(), R.id.SupportRadioButton), R.id.PasswordLayout);
        type(message, R.id.ExtraTextEdit, "Lost my password");
        // Next on the issue page starts nothing; it only swaps the issue page for the order page.
        assertNull(click(message, R.id.IssuesNextLayout));
        assertEquals(View.GONE, visibility(message, R.id.IssueLayout));
        assertEquals(View.VISIBLE, visibility(message, R.id.OrderLayout));
        type(message, R.id.OrderExtraTextEdit, "GPA.1234");
        assertEquals(SendAllDetails.class.getName(), className(click(message, R.id.OrderNextLayout)));
        // Both texts reach SHARED_PREFS1 once Next on the order page is clicked, and
        // SendAllDetails reads them from there.
        assertEquals("Lost my password", prefs("SHARED_PREFS1").getString("IssueTextKEY", ""));
        assertEquals("GPA.1234", prefs("SHARED_PREFS1").getString("OrderTextKEY", ""));
        // No yes/no button was tapped, yet yesNokey is 1, the value that goes with an entered
        // order id; NoRB stores 2.
        assertEquals(1, prefs("yesNo").getInt("yesNokey", 0));
    }

    @Test
    public void feedBackSavesTheTextAndOpensTheSummary() {
        // Reseller leads to FeedBack, whose text goes to SHARED_PREFS under TextKEY, not to
        // SHARED_PREFS1.
        Activity feedback = tap(tap(chooser(), R.id.BusinessRadioButton), R.id.ResellerLayout);
        type(feedback, R.id.ExtraTextEdit, "We sell software");
        assertEquals(SendAllDetails.class.getName(), className(click(feedback, R.id.FeedBackNextLayout)));
        assertEquals("We sell software", prefs("SHARED_PREFS").getString("TextKEY", ""));
    }

    /**
     * Send wraps the mail in a chooser intent; the mail itself travels as the chooser's
     * EXTRA_INTENT.
     */
    private static Intent mail(Activity summary) {
        Intent chooser = click(summary, R.id.SendLayout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void summarySendsTheFeedbackByEmail() {
        Activity feedback = tap(chooser(), R.id.FeedBackRadioButton);
        type(feedback, R.id.ExtraTextEdit, "Nice app");
        Activity summary = tap(feedback, R.id.FeedBackNextLayout);
        assertEquals("Feedback or Suggestion: ", text(summary, R.id.SWIssue1));
        assertEquals("Nice app", text(summary, R.id.SWIssue));
        // A plain feedback has no category, so the request name line stays hidden.
        assertEquals(View.GONE, visibility(summary, R.id.SWName));

        Intent mail = mail(summary);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("User Enquiry From App:Password Recovery", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the body is checked: the feedback label and text on their own lines.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nFeedback or suggestion:\nNice app"));
        // Back on the summary finishes it in one press.
        click(summary, R.id.BackLayout);
        assertTrue(summary.isFinishing());
    }

    // Rules of the enquiry message

    @Test
    public void emptyIssueOrOrderIdAsksForIt() {
        // Started directly: the message rules below do not depend on the stored category.
        Activity message = start(Enquiry_message.class);
        // An empty issue keeps the issue page and shows an alert instead of moving on.
        assertNull(click(message, R.id.IssuesNextLayout));
        assertEquals("Please enter your message", dialogMessage());
        assertEquals(View.VISIBLE, visibility(message, R.id.IssueLayout));

        type(message, R.id.ExtraTextEdit, "Issue");
        click(message, R.id.IssuesNextLayout);
        // An empty order id is refused the same way while Yes is still in effect.
        assertNull(click(message, R.id.OrderNextLayout));
        assertEquals("Please enter your Order ID", dialogMessage());
        // Dismissed first, so the Back press reaches the screen rather than the dialog.
        dialog().dismiss();
        // Back from the order page returns to the issue page instead of closing the screen.
        message.onBackPressed();
        assertFalse(message.isFinishing());
        assertEquals(View.VISIBLE, visibility(message, R.id.IssueLayout));
    }

    @Test
    public void noSavesNotPurchasedAndBackReturnsToTheIssuePage() {
        Activity message = start(Enquiry_message.class);
        type(message, R.id.ExtraTextEdit, "Issue");
        click(message, R.id.IssuesNextLayout);
        // Choosing No hides the order id field and lets Next go on with it empty.
        click(message, R.id.NoRB);
        assertEquals(View.GONE, visibility(message, R.id.OrderEditTextLayout));
        assertEquals(SendAllDetails.class.getName(), className(click(message, R.id.OrderNextLayout)));
        assertEquals(2, prefs("yesNo").getInt("yesNokey", 0));
        // With No, the saved order text is a fixed sentence, which the summary later shows in the
        // order slot.
        assertEquals("No, I have not purchased yet.", prefs("SHARED_PREFS1").getString("OrderTextKEY", ""));

        // Back steps through the pages, order to issue; only the second press finishes the screen.
        message.onBackPressed();
        assertEquals(View.VISIBLE, visibility(message, R.id.IssueLayout));
        assertEquals(View.GONE, visibility(message, R.id.OrderLayout));
        assertFalse(message.isFinishing());
        message.onBackPressed();
        assertTrue(message.isFinishing());
    }

    // Rules of the category screens and FeedBack

    @Test
    public void eachCategoryScreenClearsTheOtherCategory() {
        // Seeds a leftover support category; opening Business_Enquiry must write Supportkey as 0,
        // and the -1 default shows the key was written, not removed.
        prefs("Support").edit().putInt("Supportkey", 3).commit();
        start(Business_Enquiry.class);
        assertEquals(0, prefs("Support").getInt("Supportkey", -1));
        prefs("Business").edit().putInt("Businesskey", 2).commit();
        start(Support_Enquiry.class);
        assertEquals(0, prefs("Business").getInt("Businesskey", -1));
    }

    /**
     * FeedBack takes its header from Choosekey and its prompt from Businesskey.
     */
    @Test
    public void feedBackHeaderAndPromptFollowTheCategory() {
        String[] prompts = {"I want to sell your products and want to earn commission",
                "I am interested in Reseller partnership opportunities", "Enquiry details"};
        // With Choosekey 1, Businesskey 1 to 3 selects prompts[0] to prompts[2]; Businesskey 2,
        // for example, gives the reseller line.
        prefs("Choose").edit().putInt("Choosekey", 1).commit();
        for (int i = 0; i < prompts.length; i++) {
            prefs("Business").edit().putInt("Businesskey", i + 1).commit();
            Activity feedback = start(FeedBack.class);
            assertEquals("Business Enquiry ", text(feedback, R.id.HeaderText));
            assertEquals(prompts[i], text(feedback, R.id.TextView));
        }
        // Choosekey 3 ignores Businesskey, still 3 here, and shows the feedback text in both
        // places.
        prefs("Choose").edit().putInt("Choosekey", 3).commit();
        Activity feedback = start(FeedBack.class);
        assertEquals("Feedback or suggestion", text(feedback, R.id.HeaderText));
        assertEquals("Feedback or suggestion", text(feedback, R.id.TextView));
        // An empty feedback starts nothing and asks for a message.
        assertNull(click(feedback, R.id.FeedBackNextLayout));
        assertEquals("Please type your message", dialogMessage());
    }

    // Rules of the summary

    private static Activity summary(int choose, int business, int support, int yesNo) {
        // Seeds every file the summary reads, then opens SendAllDetails alone, so one call sets up
        // any mix of choose, category and yes/no values.
        prefs("Choose").edit().putInt("Choosekey", choose).commit();
        prefs("Business").edit().putInt("Businesskey", business).commit();
        prefs("Support").edit().putInt("Supportkey", support).commit();
        prefs("yesNo").edit().putInt("yesNokey", yesNo).commit();
        prefs("SHARED_PREFS").edit().putString("TextKEY", "Text").commit();
        prefs("SHARED_PREFS1").edit().putString("IssueTextKEY", "Issue").putString("OrderTextKEY", "GPA.1").commit();
        return start(SendAllDetails.class);
    }

    @Test
    public void businessSummaryNamesTheRequest() {
        String[] requests = {" Affiliated sign up Request", " Reseller Partner Request"};
        for (int b = 1; b <= 2; b++) {
            // summary(1, b, 0, 0) is a business enquiry of category b, with support and yes/no
            // left at 0.
            Activity summary = summary(1, b, 0, 0);
            assertEquals("Enquiry  For :", text(summary, R.id.SWName1));
            assertEquals(requests[b - 1], text(summary, R.id.SWName));
            assertEquals(View.GONE, visibility(summary, R.id.SWOrder));
            assertTrue(mail(summary).getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("\nSupport Request for:" + requests[b - 1] + "\n\nEnquiry details:\nText"));
        }
        // Category 3 (Other) has no request name: the name line is hidden, the issue label changes
        // and the body drops its "Support Request for" line.
        Activity other = summary(1, 3, 0, 0);
        assertEquals(View.GONE, visibility(other, R.id.SWName));
        assertEquals("Enquiry details: ", text(other, R.id.SWIssue1));
        String body = mail(other).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.endsWith("\n Enquiry details:\nText"));
        assertFalse(body.contains("Support Request for"));
    }

    @Test
    public void supportSummaryShowsTheOrderIdOrThatNothingWasBought() {
        // summary(2, 0, 2, 1) is support category 2 with yes/no 1, so the seeded order id GPA.1
        // ends the body after "Order Id:".
        Activity bought = summary(2, 0, 2, 1);
        assertEquals(" Business Management Software", text(bought, R.id.SWName));
        assertEquals("Issue", text(bought, R.id.SWIssue));
        assertEquals("GPA.1", text(bought, R.id.SWOrder));
        assertTrue(mail(bought).getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\nSupport Request for: Business Management Software\n\n Issue Details:\nIssue\n\nOrder Id:GPA.1"));

        // With yes/no 2 the order slot shows the not-purchased sentence although OrderTextKEY
        // still holds GPA.1; support category 4 names the file conversion request.
        Activity notBought = summary(2, 0, 4, 2);
        assertEquals("File or Database Conversion", text(notBought, R.id.SWName));
        assertEquals("No, I have not purchased yet.", text(notBought, R.id.SWOrder));
    }

    @Test
    public void sendWithoutAnEmailAppShowsAToast() {
        Activity summary = summary(3, 0, 0, 0);
        // checkActivities(true) makes starting an intent that no activity resolves fail, as on a
        // device without a mail app. The screen answers with a toast, and nothing is recorded as
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(summary, R.id.SendLayout));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
