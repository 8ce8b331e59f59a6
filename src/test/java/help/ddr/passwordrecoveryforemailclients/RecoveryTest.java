/*
 * Runs the same checks on both recovery screens, indexing the tables by s, so slot 0 is
 * Recovery_for_DreamMail and slot 1 is Recovery_for_eM_Client. It covers the links and ad areas,
 * and the interstitial being dropped when Back closes a screen. It also covers the rate prompt:
 * MyPref "key" 2 makes Back show it and 3 stops it, while MyPref1 "key1" holds the review flow's
 * result, which the Awesome button reads.
 */
package help.ddr.passwordrecoveryforemailclients;

import static help.ddr.passwordrecoveryforemailclients.Screens.click;
import static help.ddr.passwordrecoveryforemailclients.Screens.dialog;
import static help.ddr.passwordrecoveryforemailclients.Screens.fromMain;
import static help.ddr.passwordrecoveryforemailclients.Screens.prefs;
import static help.ddr.passwordrecoveryforemailclients.Screens.start;
import static help.ddr.passwordrecoveryforemailclients.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both recovery screens: DreamMail first, then eM Client. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    /**
     * Start-screen buttons for the two screens, in the slot order used by every loop below.
     */
    private static final int[] SCREENS = {R.id.dreamMailButton, R.id.emClientButton};
    /**
     * Buy, contact and website button ids for each screen, in that order; the ids differ between
     * the two layouts.
     */
    private static final int[][] BUY_CONTACT_WEBSITE = {
            {R.id.imageButton5, R.id.imageButton7, R.id.imageButton8},
            {R.id.imageButton21, R.id.imageButton23, R.id.imageButton24}};
    /**
     * The store page expected from Awesome once a review has succeeded.
     */
    private static final String STORE =
            "https://play.google.com/store/apps/details?id=help.ddr.passwordrecoveryforemailclients";

    /**
     * Both screens have an mInterstitialAd field but in unrelated classes, so the cast follows the
     * runtime type.
     */
    private static InterstitialAd interstitial(Activity screen) {
        return screen instanceof Recovery_for_DreamMail ? ((Recovery_for_DreamMail) screen).mInterstitialAd
                : ((Recovery_for_eM_Client) screen).mInterstitialAd;
    }

    @Test
    public void recoveryScreensLinkOnShowAdsAndCloseThroughTheInterstitial() {
        MainActivity main = start(MainActivity.class);
        for (int s = 0; s < 2; s++) {
            Activity screen = tap(main, SCREENS[s]);
            // launch has idled the loopers, so the ad listener has run and all three ad areas are
            // shown.
            for (int id : new int[] {R.id.adView, R.id.linearads2, R.id.linearads3}) {
                assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
            }
            assertEquals(Order.class, tap(screen, BUY_CONTACT_WEBSITE[s][0]).getClass());
            assertEquals(Choose_Bussiness_support.class, tap(screen, BUY_CONTACT_WEBSITE[s][1]).getClass());
            // contactUsButton and VistWebsiteButton share one id across both layouts, so they stay
            // outside the table.
            assertEquals(Choose_Bussiness_support.class, tap(screen, R.id.contactUsButton).getClass());
            assertEquals(Intent.ACTION_VIEW, click(screen, BUY_CONTACT_WEBSITE[s][2]).getAction());
            assertEquals(Intent.ACTION_VIEW, click(screen, R.id.VistWebsiteButton).getAction());

            // One Back press clears the loaded interstitial and finishes the screen.
            assertNotNull(interstitial(screen));
            screen.onBackPressed();
            assertNull(interstitial(screen));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void ratePromptFromTheSecondStartRunsTheReviewFlow() {
        // Binding to the in-app review service now fails, so the review request takes its failure
        // path inside the test.
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        for (int s = 0; s < 2; s++) {
            // The second start sets key to 2, so the prompt is due on this screen.
            Activity screen = fromMain(SCREENS[s], 2);
            // The screen has read "key1" as 0; 5 shows whether the review flow writes it.
            prefs("MyPref1").edit().putInt("key1", 5).commit();
            screen.onBackPressed();
            assertFalse(screen.isFinishing());
            // With key1 read as 0, Awesome starts the review flow rather than opening the store.
            click(dialog().findViewById(R.id.bawesome));
            // The review could not run here: its failure branch saves 0, and the prompt stays due.
            assertEquals(0, prefs("MyPref1").getInt("key1", -1));
            // The prompt returns on the next Back, so the failed review left it due.
            screen.onBackPressed();
            assertTrue(dialog().isShowing());
            assertFalse(screen.isFinishing());
        }
    }

    /** Opens screen s with the prompt due, and presses Back. */
    private static Activity prompt(int s) {
        // Seeding key 2 makes the prompt due whatever the start count has reached on an earlier
        // loop pass.
        prefs("MyPref").edit().putInt("key", 2).commit();
        Activity screen = fromMain(SCREENS[s], 1);
        screen.onBackPressed();
        assertTrue(dialog().isShowing());
        return screen;
    }

    @Test
    public void laterFinishesAndReasonSavesThreeAndOpensTheChooser() {
        for (int s = 0; s < 2; s++) {
            Activity screen = prompt(s);
            // Later finishes the screen without touching key, which stays 2, so the prompt comes
            // back next time.
            dialog().findViewById(R.id.blater).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(2, prefs("MyPref").getInt("key", 0));

            screen = prompt(s);
            // Reason opens the chooser and stores 3, so the next Back finishes the screen at once.
            Intent chooser = click(dialog().findViewById(R.id.breason));
            assertEquals(Choose_Bussiness_support.class.getName(), chooser.getComponent().getClassName());
            assertEquals(3, prefs("MyPref").getInt("key", 0));
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void awesomeOpensTheStoreOnceAReviewSucceeded() {
        // key1 3 marks a succeeded review: Awesome then opens the store page and sets key to 3
        // instead of running the review flow.
        prefs("MyPref1").edit().putInt("key1", 3).commit();
        for (int s = 0; s < 2; s++) {
            prompt(s);
            Intent store = click(dialog().findViewById(R.id.bawesome));
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(STORE, store.getDataString());
            assertEquals(3, prefs("MyPref").getInt("key", 0));
        }
    }
}
