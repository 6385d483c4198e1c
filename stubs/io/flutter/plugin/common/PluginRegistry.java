// Stand-in for the Flutter engine's plugin registry types (the host, not served here).
package io.flutter.plugin.common;

import io.flutter.embedding.engine.dart.DartExecutor;

public interface PluginRegistry {
  boolean hasPlugin(String pluginKey);

  Registrar registrarFor(String pluginKey);

  interface Registrar {
    DartExecutor messenger();
  }

  interface PluginRegistrantCallback {
    void registerWith(PluginRegistry registry);
  }
}
