// Stand-in for the analytics SDK's Analytics extension (not served here; no network).
package com.adobe.marketing.mobile;

public class Analytics {
  public static void registerExtension() throws InvalidInitException {
    MobileCore.registerExtension(Analytics.class);
  }
}
