/*
 * Hosts the Flutter UI and wires two native channels onto its engine: a card-data plugin that
 * needs the application context, and the station plugin singleton. The station plugin is also
 * given every launch and new intent, so widget actions are cached before Dart asks for them.
 */
package com.lorrivia.mobile.juicepass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorrivia.mobile.juicepass.nfc.VirtualCardPlugin;
import com.lorrivia.mobile.juicepass.station.StationPlugin;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public final class MainActivity extends FlutterActivity {
   private Context appContext;

   @Override
   public FlutterEngine provideFlutterEngine(Context context) {
      // Captured here because this runs before configureFlutterEngine, which needs the context to
      // build VirtualCardPlugin.
      this.appContext = context.getApplicationContext();
      return super.provideFlutterEngine(context);
   }

   @Override
   public void configureFlutterEngine(FlutterEngine flutterEngine) {
      GeneratedPluginRegistrant.registerWith(flutterEngine);
      Context context = this.appContext;
      if (context != null) {
         new VirtualCardPlugin(flutterEngine, context);
      }
      StationPlugin.INSTANCE.attachEngine(flutterEngine);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      StationPlugin.INSTANCE.handleIntent(this.getIntent());
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      StationPlugin.INSTANCE.handleIntent(intent);
   }
}
