package com.fenvonor.init;

import com.onesignal.p;

/**
 * Forwards push payload strings to the application's onPushReceived.
 */
final class PushListener
  implements p.b_2
{
  private final BaseApplication application;

  PushListener(BaseApplication paramBaseApplication)
  {
    this.application = paramBaseApplication;
  }

  public final void a(String paramString)
  {
    this.application.onPushReceived(paramString);
  }
}
