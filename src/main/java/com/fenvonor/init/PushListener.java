/*
 * Listener passed to p.a in BaseApplication that forwards each push id it receives to
 * BaseApplication.onPushReceived.
 */
package com.fenvonor.init;

import com.onesignal.p;

final class PushListener
  implements p.b_2
{
  private final BaseApplication application;

  PushListener(BaseApplication application)
  {
    this.application = application;
  }

  public final void a(String pushId)
  {
    this.application.onPushReceived(pushId);
  }
}
