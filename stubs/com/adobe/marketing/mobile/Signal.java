// Stand-in for the analytics SDK's Signal extension (not served here; no network).
package com.adobe.marketing.mobile;

public class Signal {
  public static void registerExtension() throws InvalidInitException {
    MobileCore.registerExtension(Signal.class);
  }
}
