// Stand-in for the analytics SDK's Identity extension (not served here; no network).
package com.adobe.marketing.mobile;

public class Identity {
  public static void registerExtension() throws InvalidInitException {
    MobileCore.registerExtension(Identity.class);
  }
}
