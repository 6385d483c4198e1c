/*
 * Buffers station serials that arrive with widget intents and hands one to Dart on request over
 * the "station_detail" channel. handleIntent caches the serial under the intent's action for the
 * two known actions. When Dart calls openAssistanceOrDetail, the first cached entry is returned as
 * "action:serial" and the whole cache is emptied. The cache and the engine are static, so they
 * persist across activities in the process.
 */
package com.lorrivia.mobile.juicepass.station;

import android.content.Intent;
import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class StationPlugin {
    private static FlutterEngine flutterEngine;
    public static final StationPlugin INSTANCE = new StationPlugin();
    /**
     * Insertion order decides which action wins when both are cached; re-putting an existing
     * action replaces its serial but keeps its position.
     */
    private static final Map<String, String> serialsByKey = new LinkedHashMap<>();

    private StationPlugin() {
    }

    private final void clearSerials() {
        serialsByKey.clear();
    }

    public static final void forwardMethodCall(StationPlugin plugin, MethodCall call, MethodChannel.Result result) {
        plugin.dispatchMethodCall(call, result);
    }

    private final void dispatchMethodCall(MethodCall call, MethodChannel.Result result) {
        String methodName = call.method;
        Log.d("STATION_PLUGIN", "Method: " + call.method);

        if (call.method != null && methodName.equals("openAssistanceOrDetail")) {
           this.replyWithSerial(result);
        } else {
            result.notImplemented();
        }

    }

    // Replies with the first cached action and its serial, then clears the cache; null when
    // nothing is cached.
    private final void replyWithSerial(MethodChannel.Result result) {
        // Only these two actions are ever cached, so the loop stops at the first key in insertion
        // order.
        List<String> preferredKeys = CollectionsKt.listOf(new String[]{"widget.favorite.receive", "assistance"});
        Iterator<String> keys = serialsByKey.keySet().iterator();
        String element;
        do {
            if (!keys.hasNext()) {
                element = null;
                break;
            }

            element = keys.next();
        } while(!preferredKeys.contains(element));

        String key = element;
        // Example reply: "assistance:ABC"; a missing serial gives "assistance:".
        if (key != null) {
            String value = serialsByKey.get(key);

            result.success(key + ":" + value);
            // Clears every entry, so a second cached action is dropped rather than returned on the
            // next call.
            this.clearSerials();
        } else {
            result.success(null);
        }

    }

    private final void cacheSerial(String action, String serial) {
        // Null or empty actions are skipped, and a null serial is stored as an empty string.
        if (action == null || action.length() == 0) {
            return;
        }

        serialsByKey.put(action, serial != null ? serial : "");
        Log.d("STATION_PLUGIN", "got " + action + " serial " + serial);
    }

    private final String readSerialExtra(Intent intent) {
        return intent.getStringExtra("WIDGET_STATION_SERIAL");
    }

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Only "assistance" and "widget.favorite.receive" are cached; other actions are
                // ignored, and each hash case is confirmed with equals.
                switch(action.hashCode()) {
                    case 1375004472:
                        if (action.equals("assistance")) {
                            this.cacheSerial(intent.getAction(), this.readSerialExtra(intent));
                        }
                        break;
                    case -1978479877:
                        if (action.equals("widget.favorite.receive")) {
                            this.cacheSerial(intent.getAction(), this.readSerialExtra(intent));
                        }
                }
            }
        }
    }

    public final void attachEngine(FlutterEngine engine) {

        flutterEngine = engine;
        // Each call replaces the stored engine and installs the shared handler on that engine's
        // channel.
        MethodChannel channel = new MethodChannel(flutterEngine != null ? flutterEngine.getDartExecutor() : null, "station_detail");
        channel.setMethodCallHandler(StationCallHandler.INSTANCE);
    }
}
