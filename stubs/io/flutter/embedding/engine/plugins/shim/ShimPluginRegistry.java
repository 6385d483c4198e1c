// Stand-in for the Flutter engine's plugin registry over an engine (the host, not served here).
package io.flutter.embedding.engine.plugins.shim;

import java.util.HashSet;
import java.util.Set;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.PluginRegistry;

public class ShimPluginRegistry implements PluginRegistry {
  private final FlutterEngine flutterEngine;
  private final Set<String> pluginKeys = new HashSet<>();

  public ShimPluginRegistry(FlutterEngine flutterEngine) {
    this.flutterEngine = flutterEngine;
  }

  @Override
  public boolean hasPlugin(String pluginKey) {
    return pluginKeys.contains(pluginKey);
  }

  @Override
  public Registrar registrarFor(String pluginKey) {
    if (!pluginKeys.add(pluginKey)) {
      throw new IllegalStateException("Plugin key " + pluginKey + " is already in use");
    }
    // Unlike Flutter's shim registrar, it offers only the messenger, without activity hooks.
    return flutterEngine::getDartExecutor;
  }
}
