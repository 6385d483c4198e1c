// Stand-in for the analytics SDK's Lifecycle extension (not served here; no network).
package com.adobe.marketing.mobile;

public class Lifecycle {
  public static void registerExtension() throws InvalidInitException {
    MobileCore.registerExtension(Lifecycle.class);
  }
}
