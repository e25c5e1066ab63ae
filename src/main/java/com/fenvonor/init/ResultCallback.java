/*
 * Receives one Tapjoy outcome from BaseApplication: "0" on dismissal, "2" on request failure.
 */
package com.fenvonor.init;

public interface ResultCallback {
    void onResult(String result);
}
