// Stand-in for the Play Store's billing service (a billing service, not rebuilt here), bound for the
// tests and the start: every purchase opens its store screen, and it owns only what a test's own
// call to own() gives it.
package com.fenvonor.teenpatti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Extends the AIDL Stub, so the instance is itself a binder that a bound service can hand to the
 * app.
 */
public final class PlayStoreBilling extends IInAppBillingService.Stub {
    /** The action of the store's purchase screen. */
    public static final String ACTION_BUY = "store.BUY";
    /** Purchase tokens that the store was asked to consume. */
    public final List<String> consumed = new CopyOnWriteArrayList<String>();
    /** Purchase data of the owned products, by product id. */
    private final Map<String, String> owned = new ConcurrentHashMap<String, String>();
    private final Application app;

    private PlayStoreBilling(Application app) {
        this.app = app;
    }

    /** Binds a new store to the billing service intent of the application. */
    public static PlayStoreBilling bind(Application app) {
        PlayStoreBilling store = new PlayStoreBilling(app);
        // The app's bind intent must match this action and package for the shadow to connect it to
        // this store.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "BillingService"), store);
        return store;
    }

    /** For tests only: the store holds a paid purchase of the product. */
    public void own(String productId, String purchaseToken) {
        // Ids and tokens go into the JSON unescaped, so they must hold no quote or backslash.
        // Owning a product again replaces its earlier purchase.
        owned.put(productId, "{\"productId\":\"" + productId + "\",\"purchaseToken\":\"" + purchaseToken + "\"}");
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        // Billing is reported as supported (0) for every API version and type.
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        // 7 is the billing API's "item already owned". No BUY_INTENT is returned, so buying an
        // owned product never opens the screen.
        if (owned.containsKey(sku)) {
            return response(7);
        }
        Bundle bundle = response(0);
        Intent screen = new Intent(ACTION_BUY).putExtra("productId", sku).putExtra("developerPayload", developerPayload);
        // FLAG_IMMUTABLE is needed because Android 12 and later require a PendingIntent to state
        // its mutability.
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = response(0);
        // All owned purchases come back in one page. The type and continuation token are ignored,
        // and no continuation token is returned.
        ArrayList<String> data = new ArrayList<String>(owned.values());
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        // One empty signature per purchase keeps both lists the same length; for example, 2
        // purchases give ["", ""].
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(Collections.nCopies(data.size(), "")));
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (Map.Entry<String, String> purchase : owned.entrySet()) {
            // The token is matched as a quoted JSON value. The first purchase holding it is
            // removed, and the loop ends at once.
            if (purchase.getValue().contains("\"" + purchaseToken + "\"")) {
                owned.remove(purchase.getKey());
                consumed.add(purchaseToken);
                return 0;
            }
        }
        // 8 is "item not owned"; nothing is added to consumed.
        return 8;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        // 3 is "billing unavailable"; none of the calls from here on are served.
        return response(3);
    }

    @Override
    public int stub(int apiVersion, String packageName, String type) {
        return 3;
    }

    @Override
    public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
            String type, String developerPayload) {
        return response(3);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) {
        return response(3);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
            Bundle extraParams) {
        return response(3);
    }

    @Override
    public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
        return 3;
    }
}
