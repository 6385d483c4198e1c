/*
 * Attaches the push messaging, local notifications and secure storage plugins to one engine, in
 * that order. Each plugin gets a registrar claimed under its own class name, and that registrar
 * hands it the engine's messenger.
 */
package io.flutter.plugins;

import com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin;
import com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugins.firebasemessaging.FirebaseMessagingPlugin;

/** Registers the app's Flutter plugins on an engine. */
public final class GeneratedPluginRegistrant {
  public static void registerWith(FlutterEngine flutterEngine) {
    // Each call builds a new registry with no claimed keys, so these claims cannot collide with
    // those of an earlier call.
    ShimPluginRegistry shimPluginRegistry = new ShimPluginRegistry(flutterEngine);
    FirebaseMessagingPlugin.registerWith(
        shimPluginRegistry.registrarFor("io.flutter.plugins.firebasemessaging.FirebaseMessagingPlugin"));
    FlutterLocalNotificationsPlugin.registerWith(
        shimPluginRegistry.registrarFor(
            "com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin"));
    FlutterSecureStoragePlugin.registerWith(
        shimPluginRegistry.registrarFor("com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin"));
  }
}
