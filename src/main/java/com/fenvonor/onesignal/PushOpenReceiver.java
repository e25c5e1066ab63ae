/*
 * Broadcast receiver whose onReceive ignores the context and intent it is given.
 */
package com.fenvonor.onesignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushOpenReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
  }
}
