/*
 * Sells one in-app product through the Play Billing library and offers a prefilled email for
 * sending order details. Tapping the purchase button builds a new BillingClient, connects, queries
 * details for ITEM_SKU and launches the purchase UI. The result comes back to onPurchasesUpdated,
 * which writes to the "OrderDetails" preferences, moves to MainActivity and consumes each
 * purchased item. The second button opens an email chooser with an address, subject and body
 * template filled in.
 */
package help.ddr.passwordrecoveryforemailclients;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing PurchasesUpdatedListener lets this activity be registered as the listener on the
 * client built in setupBillingClient, so purchase results arrive here.
 */
public class Order extends Activity implements PurchasesUpdatedListener
{
    Button button,button2;
    String Info;
    private BillingClient mBillingClient;
    /**
     * The product ID sent in the details query, also used as a key in the "OrderDetails"
     * preferences.
     */
    static final String ITEM_SKU = "ddr.password";

    String orderId;

    AlertDialog dialog;

    ImageView imgabout;

    /**
     * Opened in onCreate; onPurchasesUpdated and the consume listener both use it, so they rely on
     * onCreate having run first.
     */
    SharedPreferences sp;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_layout);
        sp = getSharedPreferences("OrderDetails", MODE_PRIVATE);

        button = findViewById(R.id.contact);
        button2 = findViewById(R.id.contact2);

        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. The body leaves
        // order number and purchase date blank for the user to fill in.
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse("mailto:"));
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor-site.example"});
                i.putExtra(Intent.EXTRA_SUBJECT, "Purchase Token Details from App Password Recovery for Email Clients");
                i.putExtra(Intent.EXTRA_TEXT, "Customer Paid for Password Recovery for Email Clients Software with following order Details:\n\n \nOrder number:\nDate of Purchase:"
                );
                // If no app can handle the intent, ActivityNotFoundException is caught and a toast
                // is shown instead.
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(Order.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // The purchase listener is attached again on every start, replacing the previous one on
        // the same button.
        button = findViewById(R.id.contact);
        button2 = findViewById(R.id.contact2);

        button.setOnClickListener(new View.OnClickListener()
        {

            public void onClick(View view)
            {
            // Each tap builds a fresh BillingClient, replacing mBillingClient. An
            // IllegalStateException raised during setup is caught and reported with a toast.
            try {
                setupBillingClient(ITEM_SKU);
                    }
                    catch(IllegalStateException e)
                    {
                        e.printStackTrace();
                        Toast.makeText(Order.this,"Please add your google account",Toast.LENGTH_SHORT).show();
                    }

            }
        });
    }
    /**
     * Pending purchases are enabled and this activity is the update listener. startConnection is
     * asynchronous, and the product query runs only inside its setup callback.
     */
    private void setupBillingClient(final String skuID) {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            // Nothing reconnects here; the next tap on the purchase button builds and connects a
            // new client.
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                List<String> skuList = new ArrayList<>();
                skuList.add(skuID);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                // A one-item list of in-app (one-time) products, so any details returned describe
                // skuID.
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // Process the result.
                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    // Play shows its purchase screen over this activity, and the
                                    // outcome is delivered to onPurchasesUpdated.
                                    mBillingClient.launchBillingFlow(Order.this, flowParams);

                                }
                            }
                        });
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // commit() writes synchronously, so the two reads just after see the values just
            // stored, and orderId and Info both end up as "".
            SharedPreferences.Editor editor1 = sp.edit();
            editor1.putString(ITEM_SKU,"");
            editor1.putString("info1","");
            editor1.commit();
            orderId=sp.getString(ITEM_SKU,"");
            Info=sp.getString("info1","");

            // finish() only marks the activity as finishing, so the loop below still runs and
            // consumes purchases through mBillingClient after MainActivity is requested.
            finish();
            startActivity(new Intent(getApplicationContext(),MainActivity.class));
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // User cancelled the purchase flow; nothing to do.
        } else {
            // Other error codes are ignored.
        }
    }
    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are left alone. Consuming
     * is what lets the same one-time product be bought again.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {
                    // The debug message is logged for every consume result, successful or not.
                    Log.i("ContentValues", billingResult.getDebugMessage());
                // After a successful consume, the same two keys are written again as empty
                // strings.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SharedPreferences.Editor editor1 = sp.edit();
                    editor1.putString(ITEM_SKU,"");
                    editor1.putString("info1","");
                    editor1.commit();
                }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);

        }
    }

}
