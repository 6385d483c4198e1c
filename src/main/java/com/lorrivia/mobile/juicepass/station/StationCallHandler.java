/*
 * Stateless singleton handler for the station_detail channel; every call is passed through to
 * StationPlugin.INSTANCE, which dispatches by method name and replies.
 */
package com.lorrivia.mobile.juicepass.station;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

final class StationCallHandler implements MethodChannel.MethodCallHandler {
    public static final StationCallHandler INSTANCE = new StationCallHandler();

    StationCallHandler() {
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
            StationPlugin.forwardMethodCall(StationPlugin.INSTANCE, call, result);
    }
}
