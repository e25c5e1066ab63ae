/*
 * Flurry listener given to the builder in BaseApplication; it ignores the application and session
 * starts.
 */
package com.fenvonor.init;

import com.flurry.android.FlurryAgentListener;

final class FlurrySessionListener
  implements FlurryAgentListener
{
  FlurrySessionListener(BaseApplication application)
  {
  }

  public final void onSessionStarted()
  {
  }
}
