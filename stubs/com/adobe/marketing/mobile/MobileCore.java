// Stand-in for the analytics SDK's core (not served here): it keeps what the app sets, and sends
// nothing over the network.
package com.adobe.marketing.mobile;

import android.app.Application;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MobileCore {
  private static Application application;
  private static LoggingMode logLevel;
  private static WrapperType wrapperType;
  private static final Set<Class<?>> extensions = new LinkedHashSet<>();
  private static String appId;

  public static void setApplication(Application app) {
    application = app;
  }

  public static Application getApplication() {
    return application;
  }

  public static void setLogLevel(LoggingMode mode) {
    logLevel = mode;
  }

  public static LoggingMode getLogLevel() {
    return logLevel;
  }

  public static void setWrapperType(WrapperType type) {
    wrapperType = type;
  }

  public static WrapperType getWrapperType() {
    return wrapperType;
  }

  /** An extension registered again keeps its first place. */
  static void registerExtension(Class<?> extension) {
    extensions.add(extension);
  }

  public static List<Class<?>> getRegisteredExtensions() {
    return new ArrayList<>(extensions);
  }

  public static void start(AdobeCallback<Object> callback) {
    callback.call(null);
  }

  public static void configureWithAppId(String id) {
    appId = id;
  }

  public static String getAppId() {
    return appId;
  }
}
