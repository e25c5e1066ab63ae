// Stand-in for the in-app billing library's purchase details.
package com.anjlab.android.iab.v3;

public final class TransactionDetails {
    /** Product id. */
    public final String a;
    /** Purchase token. */
    public final String c;

    public TransactionDetails(String productId, String purchaseToken) {
        this.a = productId;
        this.c = purchaseToken;
    }
}
