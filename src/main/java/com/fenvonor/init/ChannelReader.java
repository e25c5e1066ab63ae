package com.fenvonor.init;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel id and caches it in default preferences.
 */
public final class ChannelReader
{
  // The channel id is stored Base64-encoded in the name of an APK entry ending with the given suffix.
  public static int readChannelId(Context paramContext, String paramString)
  {
    // -1 marks "not cached yet"; any stored value, including 0, is returned without opening the
    // APK.
    int i = PreferenceManager.getDefaultSharedPreferences(paramContext).getInt("l3yn45", -1);
    if (i == -1)
    {
      ZipFile localZipFile = null;
      try
      {
        System.currentTimeMillis();
        String localCodePath = paramContext.getApplicationContext().getPackageCodePath();
        localZipFile = new ZipFile(localCodePath);
        String localEntryName = "";
        Enumeration<? extends ZipEntry> localEnumeration = localZipFile.entries();
        // Only the first entry whose name ends with the suffix is used.
        while (localEnumeration.hasMoreElements())
        {
          String localName = localEnumeration.nextElement().getName();
          if (localName.endsWith(paramString))
          {
            localEntryName = localName;
            break;
          }
        }
        if (!TextUtils.isEmpty(localEntryName))
        {
          // Keeps the text after the first slash, e.g. "META-INF/MTI=.fenvonor" yields "MTI=".
          int k = localEntryName.indexOf("/");
          if (k != -1)
            k++;
          else
            k = 0;
          String localEncoded = localEntryName.substring(k, localEntryName.indexOf(paramString));
          // Control and separator characters are stripped before parsing; a non-numeric result
          // throws and falls through to 0.
          i = Integer.valueOf(new String(Base64.decode(localEncoded, 0), "UTF-8").replaceAll("[\\p{C}\\p{Z}]", ""));
          // Only a parsed id is cached; a missing entry or failure returns 0 uncached, so the APK
          // is scanned again next launch.
          PreferenceManager.getDefaultSharedPreferences(paramContext).edit().putInt("l3yn45", i).commit();
          return i;
        }
      }
      catch (Exception localException)
      {
      }
      finally
      {
        if (localZipFile != null)
        {
          try
          {
            localZipFile.close();
          }
          catch (IOException localIOException)
          {
          }
        }
      }
      i = 0;
    }
    return i;
  }
}
