// Stand-in for the Tapjoy SDK's action request (nothing reads it here).
package com.tapjoy;

/**
 * Has none of the SDK's completed() or cancelled() calls.
 */
public class TJActionRequest {
}
