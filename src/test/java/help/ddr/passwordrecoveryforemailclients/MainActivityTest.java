/*
 * Checks that the start screen's four buttons open their screens, and that the start count in
 * MyPref decides when a recovery screen shows its rate prompt on Back.
 */
package help.ddr.passwordrecoveryforemailclients;

import static help.ddr.passwordrecoveryforemailclients.Screens.prefs;
import static help.ddr.passwordrecoveryforemailclients.Screens.start;
import static help.ddr.passwordrecoveryforemailclients.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startScreenLeadsToEachScreen() {
        MainActivity main = start(MainActivity.class);
        assertEquals(Recovery_for_DreamMail.class, tap(main, R.id.dreamMailButton).getClass());
        assertEquals(Recovery_for_eM_Client.class, tap(main, R.id.emClientButton).getClass());
        assertEquals(Aboutus.class, tap(main, R.id.aboutUsButton).getClass());
        assertEquals(Contact.class, tap(main, R.id.contactButton).getClass());
    }

    /** Back on a recovery screen finishes it unless the rate prompt shows. */
    private static boolean promptOnBack() {
        // Each call is one more app start, since a fresh MainActivity raises count before the
        // recovery screen opens.
        Activity screen = tap(start(MainActivity.class), R.id.dreamMailButton);
        screen.onBackPressed();
        return !screen.isFinishing();
    }

    @Test
    public void promptIsDueFromTheSecondStartUntilItIsAnswered() {
        // First start: count 1 and key 0, so Back finishes. Second start: count 2 sets key to 2,
        // so the prompt shows. With key 3 the prompt stops, while count stays capped at 2.
        assertFalse(promptOnBack());
        assertTrue(promptOnBack());
        prefs("MyPref").edit().putInt("key", 3).commit();
        assertFalse(promptOnBack());
        assertEquals(2, prefs("MyPref").getInt("count", 0));
    }
}
