/*
 * Drives the about and contact screens from one start screen: each must show its ad area, fire a
 * view intent from its website entry and open Choose_Bussiness_support from its mail entry. A
 * second test builds Contact without idling any looper, so the ad container is still hidden. It
 * then idles once and expects the container shown with exactly one view in its placeholder,
 * matching AdMethod's wait for onAdLoaded.
 */
package help.ddr.passwordrecoveryforemailclients;

import static help.ddr.passwordrecoveryforemailclients.Screens.click;
import static help.ddr.passwordrecoveryforemailclients.Screens.idle;
import static help.ddr.passwordrecoveryforemailclients.Screens.start;
import static help.ddr.passwordrecoveryforemailclients.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutContactTest {

    @Test
    public void aboutUsAndContactLeadToTheWebsiteAndTheEnquiryChooser() {
        // tap launches whatever intent the click started and idles, so a wrong target fails on the
        // class check.
        MainActivity main = start(MainActivity.class);
        Activity about = tap(main, R.id.aboutUsButton);
        assertEquals(View.VISIBLE, about.findViewById(R.id.adView).getVisibility());
        // The about screen has its own ad area but keeps the youTube entry gone.
        assertEquals(View.GONE, about.findViewById(R.id.youTube).getVisibility());
        assertEquals(Intent.ACTION_VIEW, click(about, R.id.website).getAction());
        assertEquals(Choose_Bussiness_support.class, tap(about, R.id.mail).getClass());

        // The same start screen opens both; each click's intent is consumed, so this tap reads
        // only the contact intent.
        Activity contact = tap(main, R.id.contactButton);
        assertEquals(Choose_Bussiness_support.class, tap(contact, R.id.email).getClass());
        assertEquals(Intent.ACTION_VIEW, click(contact, R.id.website).getAction());
    }

    @Test
    public void adContainerShowsOnceTheAdHasLoaded() {
        // create() alone, not Screens.start, so nothing has idled yet and the ad listener has not
        // run.
        Contact contact = Robolectric.buildActivity(Contact.class).create().get();
        assertEquals(View.GONE, contact.linearads3.getVisibility());
        idle();
        assertEquals(View.VISIBLE, contact.linearads3.getVisibility());
        // One child is the AdView added in onAdLoaded; a second load would make it two.
        assertEquals(1, ((FrameLayout) contact.findViewById(R.id.fl_adplaceholder1)).getChildCount());
    }
}
