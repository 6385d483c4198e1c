// Stand-in for the Flutter engine's messenger (the host, not served here): it keeps each
// channel's handler by name, and invokeMethod is the Dart side calling a method on a channel.
package io.flutter.embedding.engine.dart;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor {
  private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
    handlers.put(channel, handler);
  }

  public boolean hasHandler(String channel) {
    return handlers.containsKey(channel);
  }

  /** Returns the reply as the Dart side sees it: "success: value", "error code: message",
   *  "not implemented", or "no reply" when the handler answered nothing. */
  public String invokeMethod(String channel, String method, Map<String, ?> arguments) {
    String[] reply = {"no reply"};
    MethodChannel.Result result = new MethodChannel.Result() {
      @Override
      public void success(Object value) {
        reply[0] = "success: " + value;
      }

      @Override
      public void error(String code, String message, Object details) {
        reply[0] = "error " + code + ": " + message;
      }

      @Override
      public void notImplemented() {
        reply[0] = "not implemented";
      }
    };
    MethodChannel.MethodCallHandler handler = handlers.get(channel);
    if (handler == null) {
      result.notImplemented();
    } else {
      handler.onMethodCall(new MethodCall(method, arguments), result);
    }
    return reply[0];
  }
}
