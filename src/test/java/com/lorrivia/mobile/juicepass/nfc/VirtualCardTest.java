/*
 * Exercises the virtual card end to end under Robolectric. On the hce channel, Dart calls save,
 * refuse or clear card fields in secure preferences. The card service answers a reader's SELECT
 * with the saved hex and posts a notification. Preferences and notifications start empty in each
 * test.
 */
package com.lorrivia.mobile.juicepass.nfc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.lorrivia.mobile.juicepass.MainActivity;
import com.lorrivia.mobile.recharge2.R;

import de.adorsys.android.securestoragelibrary.SecurePreferences;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class VirtualCardTest {
    private static final String UID = "04A1B2C3D4E5F6";
    // uid, "000011", "IT", 0x000C and 2099 little-endian, 52 zeros, CRC-16/CCITT-FALSE 0x03C9 low byte first.
    private static final String CARD = UID + "303030303131" + "4954" + "0C00" + "3308" + "00".repeat(52) + "C903";
    /**
     * ISO 7816-4 SELECT by name: CLA 00, INS A4, P1 04, P2 00, Lc 07, seven AID bytes, then Le 00.
     */
    private static final byte[] SELECT = HexUtils.fromHexString("00A4040007" + "4A697563654558" + "00");

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Setting up the activity is what binds the hce channel on its engine.
     */
    private final DartExecutor dart =
            Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
    private final JuicePassCardServices service = Robolectric.setupService(JuicePassCardServices.class);
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    private String hce(String method, String... keysAndValues) {
        Map<String, String> arguments = new HashMap<>();
        // Arguments come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return dart.invokeMethod("hce", method, arguments);
    }

    private String stored(String key) {
        // Reads the raw stored string, or null when the key is missing.
        return SecurePreferences.getStringValue(app, key, null);
    }

    @Test
    public void saveStoresTheCard() {
        assertEquals("success: true", hce("saveVirtulaCardData", "uid", UID, "rfid", "RF01", "country", "IT"));
        assertEquals(UID, stored("uidKey"));
        assertEquals("RF01", stored("rfidKey"));
        assertEquals("IT", stored("countryKey"));
        // Save derives the card image and stores it with status word 9000 appended, which is
        // exactly what a reader gets back.
        assertEquals(CARD + "9000", stored("hexValueKey"));
    }

    @Test
    public void saveRefusesAMissingOrEmptyField() {
        // A missing key and an empty value are refused alike, with codes 001, 002 and 003 for uid,
        // rfid and country.
        assertEquals("error 001: UID isNullOrEmpty impossibile salvare il dato",
                hce("saveVirtulaCardData", "rfid", "RF01", "country", "IT"));
        assertEquals("error 002: RFID isNullOrEmpty impossibile salvare il dato",
                hce("saveVirtulaCardData", "uid", UID, "rfid", "", "country", "IT"));
        assertEquals("error 003: COUNTRY isNullOrEmpty impossibile salvare il dato",
                hce("saveVirtulaCardData", "uid", UID, "rfid", "RF01"));
        // Checking with contains shows that a refused save writes no field, not even a uid that
        // was given.
        assertFalse(SecurePreferences.contains(app, "uidKey"));
        assertFalse(SecurePreferences.contains(app, "hexValueKey"));
    }

    @Test
    public void cleanRemovesTheCard() {
        hce("saveVirtulaCardData", "uid", UID, "rfid", "RF01", "country", "IT");
        // Clean answers success with a null value, and delete is not served on this channel.
        assertEquals("success: null", hce("cleanVirtualCardData"));
        assertFalse(SecurePreferences.contains(app, "uidKey"));
        assertFalse(SecurePreferences.contains(app, "rfidKey"));
        assertFalse(SecurePreferences.contains(app, "countryKey"));
        assertEquals("not implemented", hce("deleteVirtualCardData"));
    }

    @Test
    public void readerSelectGetsTheSavedCardAndANotification() {
        hce("saveVirtulaCardData", "uid", UID, "rfid", "RF01", "country", "IT");
        // The answer is the stored hex decoded: the 73-byte card plus 90 00, 75 bytes in all.
        assertArrayEquals(HexUtils.fromHexString(CARD + "9000"), service.processCommandApdu(SELECT, null));

        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals(1, notifications.size());
        assertEquals(app.getString(R.string.nfc_title_notification), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.nfc_title_description), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_push_icon, notification.getSmallIcon().getResId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void readerGetsNothingWithoutACardOrASelectOfTheAid() {
        // With no card saved, the answer is an empty array, not null.
        assertEquals(0, service.processCommandApdu(SELECT, null).length);
        hce("saveVirtulaCardData", "uid", UID, "rfid", "RF01", "country", "IT");
        // These are four near misses of SELECT, each refused: the last AID byte changed,
        // instruction B0, class 80, and a command cut off after six AID bytes with no Le.
        assertEquals(0, service.processCommandApdu(HexUtils.fromHexString("00A40400074A69756365455900"), null).length);
        assertEquals(0, service.processCommandApdu(HexUtils.fromHexString("00B00400074A69756365455800"), null).length);
        assertEquals(0, service.processCommandApdu(HexUtils.fromHexString("80A40400074A69756365455800"), null).length);
        assertEquals(0, service.processCommandApdu(HexUtils.fromHexString("00A40400074A6975636545"), null).length);
        // After clean, the same SELECT that worked before is answered empty.
        hce("cleanVirtualCardData");
        assertEquals(0, service.processCommandApdu(SELECT, null).length);
        // No refused command, before or after clean, posted a notification.
        assertEquals(0, notifications.size());
    }
}
