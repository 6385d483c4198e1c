/*
 * Checks MainActivity's station_detail channel under Robolectric. openAssistanceOrDetail hands a
 * widget intent's action and serial to the Dart side as "action:serial", once; later calls answer
 * null until another intent is delivered. It also checks that the main screen binds the hce,
 * station_detail and all three plugin channels.
 */
package com.lorrivia.mobile.juicepass.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorrivia.mobile.juicepass.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StationPluginTest {
    private static Intent widgetIntent(String action, String serial) {
        // Builds the intent a widget sends: an action plus the station serial extra.
        return new Intent(action).putExtra("WIDGET_STATION_SERIAL", serial);
    }

    private static String openDetail(ActivityController<MainActivity> controller) {
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        return dart.invokeMethod("station_detail", "openAssistanceOrDetail", Map.of());
    }

    @Test
    public void mainScreenBindsEveryChannel() {
        DartExecutor dart = Robolectric.buildActivity(MainActivity.class).setup().get()
                .getFlutterEngine().getDartExecutor();
        for (String channel : new String[] {"hce", "station_detail", "plugins.flutter.io/firebase_messaging",
                "dexterous.com/flutter/local_notifications", "plugins.it_nomads.com/flutter_secure_storage"}) {
            assertTrue(channel, dart.hasHandler(channel));
        }
    }

    @Test
    public void widgetIntentsReachTheDartSideOnceInOrder() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, widgetIntent("assistance", "S1")).setup();
        // A second intent sent before the first is read is not delivered: the read after S1
        // answers null, so S2 is dropped.
        controller.newIntent(widgetIntent("widget.favorite.receive", "S2"));
        assertEquals("success: assistance:S1", openDetail(controller));
        assertEquals("success: null", openDetail(controller));

        // An intent that arrives after the pending one was read is delivered, whether it came at
        // launch or as a new intent.
        controller.newIntent(widgetIntent("widget.favorite.receive", "S3"));
        assertEquals("success: widget.favorite.receive:S3", openDetail(controller));
    }

    @Test
    public void otherActionsAndMethodsAreNotServed() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, widgetIntent("other", "S1")).setup();
        // An action other than the two served ones leaves nothing to read.
        assertEquals("success: null", openDetail(controller));
        // Methods other than openAssistanceOrDetail go unanswered.
        assertEquals("not implemented", controller.get().getFlutterEngine().getDartExecutor()
                .invokeMethod("station_detail", "open", Map.of()));
    }
}
