// Stand-in for the Flutter secure storage plugin (not served here): it binds its channel and answers no
// method, since the app calls none.
package com.it_nomads.fluttersecurestorage;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterSecureStoragePlugin {
  public static void registerWith(PluginRegistry.Registrar registrar) {
    new MethodChannel(registrar.messenger(), "plugins.it_nomads.com/flutter_secure_storage")
        .setMethodCallHandler((call, result) -> result.notImplemented());
  }
}
