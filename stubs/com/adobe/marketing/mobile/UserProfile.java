// Stand-in for the analytics SDK's UserProfile extension (not served here; no network).
package com.adobe.marketing.mobile;

public class UserProfile {
  public static void registerExtension() throws InvalidInitException {
    MobileCore.registerExtension(UserProfile.class);
  }
}
