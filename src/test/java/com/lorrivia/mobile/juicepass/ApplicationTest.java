/*
 * Checks under Robolectric what the app's Application sets up on start, read back through the
 * analytics core's getters and through a background engine started by the push messaging service.
 * It also checks that the app's plugin registrant callback can run twice on one registry.
 */
package com.lorrivia.mobile.juicepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.Lifecycle;
import com.adobe.marketing.mobile.LoggingMode;
import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.Signal;
import com.adobe.marketing.mobile.UserProfile;
import com.adobe.marketing.mobile.WrapperType;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.shim.ShimPluginRegistry;
import io.flutter.plugins.firebasemessaging.FlutterFirebaseMessagingService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    /**
     * Robolectric creates the application class named in the manifest, and the cast ties these
     * tests to the app's own Application.
     */
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    @Test
    public void startUpSetsUpAnalyticsAndTheMessagingRegistrant() {
        assertSame(app, MobileCore.getApplication());
        assertEquals(LoggingMode.DEBUG, MobileCore.getLogLevel());
        assertEquals(WrapperType.FLUTTER, MobileCore.getWrapperType());
        // The core keeps extensions in first-registration order, so this list also fixes the order
        // in which start-up registers them.
        assertEquals(List.of(UserProfile.class, Identity.class, Lifecycle.class, Signal.class, Analytics.class),
                MobileCore.getRegisteredExtensions());
        assertEquals("YOUR_ADOBE_LAUNCH_APP_ID", MobileCore.getAppId());

        // Starting a background engine runs the registrant that start-up handed to the messaging
        // service; without one, this would throw.
        DartExecutor background = FlutterFirebaseMessagingService.startBackgroundIsolate(app).getDartExecutor();
        // All three channels must be bound on the background engine, not only on the main one.
        assertTrue(background.hasHandler("plugins.flutter.io/firebase_messaging"));
        assertTrue(background.hasHandler("dexterous.com/flutter/local_notifications"));
        assertTrue(background.hasHandler("plugins.it_nomads.com/flutter_secure_storage"));
    }

    @Test
    public void registerWithRegistersEachPluginOnce() {
        ShimPluginRegistry registry = new ShimPluginRegistry(new FlutterEngine(app));
        // The first call claims the three plugin keys on this registry.
        app.registerWith(registry);
        assertTrue(registry.hasPlugin("io.flutter.plugins.firebasemessaging.FirebaseMessagingPlugin"));
        assertTrue(registry.hasPlugin("com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsPlugin"));
        assertTrue(registry.hasPlugin("com.it_nomads.fluttersecurestorage.FlutterSecureStoragePlugin"));
        // A repeated callback skips them: registering a key again would throw.
        app.registerWith(registry);
    }
}
