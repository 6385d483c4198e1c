// Stand-in for the Flutter engine's method call (the host, not served here).
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
  public final String method;
  private final Map<String, ?> arguments;

  public MethodCall(String method, Map<String, ?> arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  @SuppressWarnings("unchecked")
  public <T> T argument(String key) {
    return arguments == null ? null : (T) arguments.get(key);
  }
}
