/*
 * Handler set on the builder from p.a in BaseApplication; it declares no members of its own.
 */
package com.fenvonor.onesignal;

import com.onesignal.p;

public final class NotificationOpenHandler
  implements p.d
  {
  }
