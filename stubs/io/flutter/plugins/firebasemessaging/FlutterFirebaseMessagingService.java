// Stand-in for the Flutter push messaging plugin's service (not served here): it keeps the app's
// plugin registrant and, when a message wakes the app, registers plugins on a background engine.
package io.flutter.plugins.firebasemessaging;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterFirebaseMessagingService {
  private static PluginRegistry.PluginRegistrantCallback pluginRegistrantCallback;

  public static void setPluginRegistrant(PluginRegistry.PluginRegistrantCallback callback) {
    pluginRegistrantCallback = callback;
  }

  public static FlutterEngine startBackgroundIsolate(Context context) {
    FlutterEngine backgroundEngine = new FlutterEngine(context);
    pluginRegistrantCallback.registerWith(new ShimPluginRegistry(backgroundEngine));
    return backgroundEngine;
  }
}
