// Stand-in for the Flutter push messaging plugin (not served here): it binds its channel and answers no
// method, since the app calls none.
package io.flutter.plugins.firebasemessaging;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FirebaseMessagingPlugin {
  public static void registerWith(PluginRegistry.Registrar registrar) {
    new MethodChannel(registrar.messenger(), "plugins.flutter.io/firebase_messaging")
        .setMethodCallHandler((call, result) -> result.notImplemented());
  }
}
