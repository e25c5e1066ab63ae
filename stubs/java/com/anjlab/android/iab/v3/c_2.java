// Stand-in for the in-app billing library (a billing service, not rebuilt here): every purchase is
// unpaid and ends in the handler's error method, unless a test's own call to setPaid made the
// product paid; owned products live in memory and must be consumed before they are bought again.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class c_2 {
    /** The store's error for a purchase that was not paid. */
    public static final int ERROR_NOT_PAID = 1;
    /** The store's error for buying a product that is owned and not consumed yet. */
    public static final int ERROR_ALREADY_OWNED = 7;
    static final int PURCHASE_REQUEST = 0x7e51;
    private static final Set<String> PAID = ConcurrentHashMap.newKeySet();
    /** Owned products with their purchase token. */
    private static final Map<String, String> OWNED = new ConcurrentHashMap<String, String>();
    private a_2 handler;

    public c_2(Context context, String licenseKey, final a_2 handler) {
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (c_2.this.handler != null) {
                    c_2.this.handler.a();
                }
            }
        });
    }

    /** For tests only: the store takes payment for this product. */
    public static void setPaid(String productId) {
        PAID.add(productId);
    }

    /** Whether the store's billing service resolves on this device. */
    public static boolean a(Context context) {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        return !context.getPackageManager().queryIntentServices(bind, 0).isEmpty();
    }

    public boolean a(String productId) {
        return OWNED.containsKey(productId);
    }

    /** Consumes an owned product. */
    public boolean b(String productId) {
        return OWNED.remove(productId) != null;
    }

    public boolean a(Activity activity, String productId, String purchaseType, String developerPayload) {
        if (handler == null) {
            return false;
        }
        if (a(productId) || !PAID.contains(productId)) {
            handler.a(a(productId) ? ERROR_ALREADY_OWNED : ERROR_NOT_PAID);
            return false;
        }
        String token = UUID.randomUUID().toString();
        OWNED.put(productId, token);
        handler.a(new TransactionDetails(productId, token));
        return true;
    }

    /** Takes the results of its own request code only. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_REQUEST;
    }

    /** Owned purchases are already in memory: nothing to load. */
    public boolean e() {
        return true;
    }

    public void d() {
        handler = null;
    }

    public interface a_2 {
        void a();

        void a(int errorCode);

        void a(TransactionDetails details);
    }
}
