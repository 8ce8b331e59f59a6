/*
 * Tests the Order screen, reached through the buy button of Recovery_for_DreamMail. One test feeds
 * a purchase straight into onPurchasesUpdated, as the billing library's listener callback would
 * receive it. It expects the screen to finish, MainActivity to start again and the OrderDetails
 * file to hold empty strings. The other test checks the mail button's chooser and the toast shown
 * when no mail app can take it.
 */
package help.ddr.passwordrecoveryforemailclients;

import static help.ddr.passwordrecoveryforemailclients.Screens.click;
import static help.ddr.passwordrecoveryforemailclients.Screens.fromMain;
import static help.ddr.passwordrecoveryforemailclients.Screens.prefs;
import static help.ddr.passwordrecoveryforemailclients.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private static Order order() {
        return tap(fromMain(R.id.dreamMailButton, 1), R.id.imageButton5);
    }

    @Test
    public void buyEndsUnpaidAndOnlyAReportedPurchaseRestartsTheApp() throws Exception {
        Order order = order();
        // No billing flow completes under the test runner, so the buy click starts no screen and
        // Order stays open.
        assertNull(click(order, R.id.contact));
        assertFalse(order.isFinishing());

        // A purchase with an order id, product id and token, built from its JSON form and a
        // signature.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"ddr.password\","
                + "\"purchaseState\":0,\"purchaseToken\":\"token-1\"}", "signature");
        order.onPurchasesUpdated(BillingResult.newBuilder()
                .setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));
        assertTrue(order.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Empty strings rather than the null default show that the keys were written, not left
        // absent.
        assertEquals("", prefs("OrderDetails").getString(Order.ITEM_SKU, null));
        assertEquals("", prefs("OrderDetails").getString("info1", null));
    }

    @Test
    public void emailButtonOpensAChooserOrToastsWithoutAnEmailApp() {
        Order order = order();
        // The mail button wraps its SENDTO intent in a chooser; the inner intent is the chooser's
        // EXTRA_INTENT.
        Intent chooser = click(order, R.id.contact2);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());

        // Unresolvable intents now fail, so the same click starts nothing and falls back to a
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(order, R.id.contact2));
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }
}
