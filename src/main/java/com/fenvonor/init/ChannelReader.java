/*
 * Reads a numeric channel id and caches it in the default shared preferences under "l3yn45". On a
 * cache miss it scans the app's own APK for the first entry whose name ends with the suffix. It
 * Base64-decodes the part of that name before the suffix, strips invisible characters and parses
 * the result as an integer. If no entry matches or any step fails, the result is 0, which is not
 * stored, so the scan runs again on the next call.
 */
package com.fenvonor.init;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ChannelReader
{
  // The channel id is stored Base64-encoded in the name of an APK entry ending with the given suffix.
  public static int readChannelId(Context context, String suffix)
  {
    int channelId = PreferenceManager.getDefaultSharedPreferences(context).getInt("l3yn45", -1);
    if (channelId == -1)
    {
      ZipFile apk = null;
      try
      {
        // getPackageCodePath gives the path of the installed APK, which is opened as a zip to list
        // its entries.
        apk = new ZipFile(context.getApplicationContext().getPackageCodePath());
        String entryName = "";
        Enumeration<? extends ZipEntry> entries = apk.entries();
        while (entries.hasMoreElements())
        {
          String name = entries.nextElement().getName();
          if (name.endsWith(suffix))
          {
            entryName = name;
            break;
          }
        }
        if (!TextUtils.isEmpty(entryName))
        {
          // Keeps the text after the first slash, e.g. "META-INF/MTI=.fenvonor" yields "MTI=".
          int start = entryName.indexOf("/");
          if (start != -1)
            start++;
          else
            start = 0;
          String encoded = entryName.substring(start, entryName.indexOf(suffix));
          // The regex drops Unicode control (\p{C}) and separator (\p{Z}) characters, such as a
          // trailing newline. A non-numeric result throws NumberFormatException, which is caught
          // below and leads to 0.
          channelId = Integer.valueOf(new String(Base64.decode(encoded, Base64.DEFAULT), "UTF-8").replaceAll("[\\p{C}\\p{Z}]", ""));
          PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("l3yn45", channelId).commit();
          return channelId;
        }
      }
      catch (Exception e)
      {
      }
      finally
      {
        if (apk != null)
        {
          try
          {
            apk.close();
          }
          catch (IOException e)
          {
          }
        }
      }
      // Reached when no entry matches or anything above threw; the 0 is returned but not cached.
      channelId = 0;
    }
    return channelId;
  }
}
