// Stand-in for the secure storage library (not served here): it keeps the values in one private
// SharedPreferences file and does NOT encrypt them, since the library's KeyStore is not on this
// host.
package de.adorsys.android.securestoragelibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePreferences {
  private static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("SecurePreferences", Context.MODE_PRIVATE);
  }

  public static void setValue(Context context, String key, String value)
      throws SecureStorageException {
    if (!preferences(context).edit().putString(key, value).commit()) {
      throw new SecureStorageException("Could not store " + key);
    }
  }

  public static String getStringValue(Context context, String key, String defValue) {
    return preferences(context).getString(key, defValue);
  }

  public static boolean contains(Context context, String key) {
    return preferences(context).contains(key);
  }

  public static void removeValue(Context context, String key) {
    preferences(context).edit().remove(key).commit();
  }
}
