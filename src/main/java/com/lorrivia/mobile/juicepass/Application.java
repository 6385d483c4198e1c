/*
 * Sets up the app process. On creation it hands this object to the Firebase messaging background
 * service, which later calls registerWith to add the messaging, local notification and secure
 * storage plugins to its own registry. It then initializes the Adobe mobile SDK. MobileCore gets
 * the application, the log level and the Flutter wrapper type first, then the extensions are
 * registered, and start runs last with a callback that configures the SDK.
 */
package com.lorrivia.mobile.juicepass;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;
import com.adobe.marketing.mobile.WrapperType;
import com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin;
import com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin;

import io.flutter.app.FlutterApplication;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.firebasemessaging.FirebaseMessagingPlugin;
import io.flutter.plugins.firebasemessaging.FlutterFirebaseMessagingService;

public final class Application extends FlutterApplication implements PluginRegistry.PluginRegistrantCallback {

  @Override
  public void registerWith(PluginRegistry registrar) {
    // Each plugin is registered only if the registry does not already hold one under the same key,
    // so repeated calls add nothing twice.
    if (!registrar.hasPlugin("io.flutter.plugins.firebasemessaging.FirebaseMessagingPlugin")) {
      FirebaseMessagingPlugin.registerWith(
          registrar.registrarFor("io.flutter.plugins.firebasemessaging.FirebaseMessagingPlugin"));
    }
    if (!registrar.hasPlugin("com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin")) {
      FlutterLocalNotificationsPlugin.registerWith(
          registrar.registrarFor(
              "com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin"));
    }
    if (!registrar.hasPlugin("com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin")) {
      FlutterSecureStoragePlugin.registerWith(
          registrar.registrarFor("com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin"));
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Passes this object as the callback the messaging service uses to reach registerWith above.
    FlutterFirebaseMessagingService.setPluginRegistrant(this);
    MobileCore.setApplication(this);
    MobileCore.setLogLevel(LoggingMode.DEBUG);
    MobileCore.setWrapperType(WrapperType.FLUTTER);

      try {
          UserProfile.registerExtension();
          Identity.registerExtension();
          Lifecycle.registerExtension();
          Signal.registerExtension();
          Analytics.registerExtension();
          // start follows all the registerExtension calls; if any of them throws
          // InvalidInitException, the remaining registrations and start are skipped.
          MobileCore.start(LaunchCallback.INSTANCE);
      } catch (InvalidInitException e) {
          // Extension registration errors are ignored.
      }
  }
}
