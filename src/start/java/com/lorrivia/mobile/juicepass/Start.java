/*
 * Runs as a driver, not a check: it prints replies and notification changes and asserts nothing.
 * All scripted calls finish before the first APDU, so card data a call saves is already stored
 * when the service answers.
 */
package com.lorrivia.mobile.juicepass;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;

import com.lorrivia.mobile.juicepass.nfc.HexUtils;
import com.lorrivia.mobile.juicepass.nfc.JuicePassCardServices;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The start, not a test: runs the app in Robolectric, launches MainActivity with -Daction and
 * -Dserial, makes the Dart side's calls in -Dcalls ("channel:method key=value ...", ';' between
 * calls), then sends each hex APDU in -Dapdus (';' between them) to the card service as a reader.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        Intent intent = new Intent(System.getProperty("action"));
        intent.putExtra("WIDGET_STATION_SERIAL", System.getProperty("serial"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // An unset property, or a blank segment between two ';', leaves an empty first word, which
        // is skipped.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            // For "hce:cleanVirtualCardData" the channel is hce and the method
            // cleanVirtualCardData; with no ':' the method is the empty string.
            String[] target = words[0].split(":", 2);
            Map<String, String> arguments = new HashMap<>();
            for (int i = 1; i < words.length; i++) {
                // Limit 2 keeps any later '=' in the value, so "k=a=b" maps k to "a=b", and a bare
                // "k" maps to the empty string.
                String[] pair = words[i].split("=", 2);
                arguments.put(pair[0], pair.length > 1 ? pair[1] : "");
            }
            System.out.println(call.trim() + " -> " + dart.invokeMethod(target[0], target.length > 1 ? target[1] : "", arguments));
        }
        JuicePassCardServices service = Robolectric.setupService(JuicePassCardServices.class);
        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        for (String apdu : System.getProperty("apdus", "").split(";")) {
            if (apdu.isBlank()) continue;
            // Counting before and after the call tells whether this APDU alone posted a
            // notification.
            int posted = notifications.size();
            // The APDU is trimmed and upper-cased before decoding, and the service gets no extras
            // Bundle.
            byte[] answer = service.processCommandApdu(HexUtils.fromHexString(apdu.trim().toUpperCase()), null);
            System.out.println("APDU " + apdu.trim() + " -> " + HexUtils.toHexString(answer)
                    + (notifications.size() > posted ? " (notification posted)" : " (no notification)"));
        }
    }
}
