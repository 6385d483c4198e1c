// Stand-in for the Flutter local notifications plugin (not served here): it binds its channel and answers no
// method, since the app calls none.
package com.dexterous.flutterlocalnotifications;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterLocalNotificationsPlugin {
  public static void registerWith(PluginRegistry.Registrar registrar) {
    new MethodChannel(registrar.messenger(), "dexterous.com/flutter/local_notifications")
        .setMethodCallHandler((call, result) -> result.notImplemented());
  }
}
