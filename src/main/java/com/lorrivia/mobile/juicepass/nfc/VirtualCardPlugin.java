/*
 * Serves the "hce" method channel, where Dart asks either to save a card identity or to wipe it.
 * Saving checks uid, rfid and country in that order and stores all three in SecurePreferences. It
 * then builds a binary card record from uid and country, hex-encodes it, appends "9000" and stores
 * that string too. Clearing removes the three raw entries. The context passed in is kept for every
 * SecurePreferences call.
 */
package com.lorrivia.mobile.juicepass.nfc;

import android.content.Context;

import de.adorsys.android.securestoragelibrary.SecurePreferences;
import de.adorsys.android.securestoragelibrary.SecureStorageException;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.text.Charsets;

public final class VirtualCardPlugin {
    private final Context context;

    public VirtualCardPlugin(FlutterEngine flutterEngine , final Context context) {
        this.context = context;
        MethodChannel channel = new MethodChannel(flutterEngine != null ? flutterEngine.getDartExecutor() : null, "hce");
        channel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
                // All three arguments are read for every call, including clear, where they go
                // unused.
                String uid = call.argument("uid");
                String rfid = call.argument("rfid");
                String country = call.argument("country");

                String methodName = call.method;
                if (methodName != null) {
                    // The switch matches on the name's hash and then confirms with equals; a name
                    // that matches neither falls through to notImplemented.
                    switch(methodName.hashCode()) {
                        case -554474734:
                            if (methodName.equals("saveVirtulaCardData")) {
                                // Storage errors leave the handler as unchecked exceptions.
                                try {
                                    VirtualCardPlugin.handleSaveCall(VirtualCardPlugin.this, uid, rfid, country, result);
                                } catch (SecureStorageException e) {
                                    throw new RuntimeException(e);
                                }
                                return;
                            }
                            break;
                        case 354592124:
                            if (methodName.equals("cleanVirtualCardData")) {
                                VirtualCardPlugin.handleClearCall(VirtualCardPlugin.this, result);
                                return;
                            }
                    }
                }

                result.notImplemented();
            }
        });
    }
    /**
     * These static forwarders let the anonymous handler reach the private instance methods.
     */
    public static final void handleClearCall(VirtualCardPlugin plugin, MethodChannel.Result result) {
        plugin.clearCardData(result);
    }

    public static final void handleSaveCall(VirtualCardPlugin plugin, String uid, String rfid, String country, MethodChannel.Result result) throws SecureStorageException {
        plugin.saveCardData(uid, rfid, country, result);
    }

    /**
     * Removes uidKey, rfidKey and countryKey when present and replies null; hexValueKey is left in
     * place.
     */
    private final void clearCardData(MethodChannel.Result result) {
        if (SecurePreferences.contains(this.context, "uidKey")) {
            SecurePreferences.removeValue(this.context, "uidKey");
        }

        if (SecurePreferences.contains(this.context, "rfidKey")) {
            SecurePreferences.removeValue(this.context, "rfidKey");
        }

        if (SecurePreferences.contains(this.context, "countryKey")) {
            SecurePreferences.removeValue(this.context, "countryKey");
        }

        result.success(null);
    }

    /**
     * Only the first null or empty argument is reported, with code 001, 002 or 003, and nothing is
     * stored in that case. rfid is stored but takes no part in the card record.
     */
    private final void saveCardData(String uid, String rfid, String country, MethodChannel.Result result) throws SecureStorageException {
        boolean isEmpty = true;
        if (uid != null && uid.length() != 0) {
            isEmpty = false;
        }


        if (isEmpty) {
            result.error("001", "UID isNullOrEmpty impossibile salvare il dato", "");

        } else {
            isEmpty = true;
            if (rfid != null && rfid.length() != 0) {
                isEmpty = false;
            }

            if (isEmpty) {
                result.error("002", "RFID isNullOrEmpty impossibile salvare il dato", "");

            } else {
                isEmpty = true;
                if (country != null && country.length() != 0) {
                    isEmpty = false;
                }

                if (isEmpty) {
                    result.error("003", "COUNTRY isNullOrEmpty impossibile salvare il dato", "");

                } else {
                    // The three raw values are written before the record is built. If uid has odd
                    // length and hexToBytes throws, they are already saved, but hexValueKey and
                    // the reply are not.
                    SecurePreferences.setValue(this.context, "uidKey", uid);
                    SecurePreferences.setValue(this.context, "rfidKey", rfid);
                    SecurePreferences.setValue(this.context, "countryKey", country);
                    StringBuilder builder = new StringBuilder();
                    String hexValue = this.buildCardData(uid, country);
                    builder.append(hexValue);

                    String hexValueWithStatus = builder.append("9000").toString();
                    SecurePreferences.setValue(this.context, "hexValueKey", hexValueWithStatus);
                    result.success(true);
                }
            }
        }
    }

    /**
     * Record layout: uid hex-decoded to bytes, the six ASCII bytes of "000011", the UTF-8 bytes of
     * country, encodeShort(0xC), encodeShort(2099), 52 zero bytes, then a two-byte CRC over
     * everything before it. The whole record is returned as uppercase hex.
     */
    public final String buildCardData(String uid, String country) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        try {
            outputStream.write(HexUtils.Companion.hexToBytes(uid));
            String fixedField = "000011";

            outputStream.write(fixedField.getBytes(Charsets.UTF_8));
            outputStream.write(country.getBytes(Charsets.UTF_8));
            byte[] tempDiscretionary = this.encodeShort(0xC);
            outputStream.write(tempDiscretionary);

            tempDiscretionary = this.encodeShort(2099);
            outputStream.write(tempDiscretionary);
            int i = 0;

            do {
                outputStream.write(0);
                // i runs from 0 to 51, so 52 zeros are written before the CRC is appended and the
                // method returns from inside the loop.
                if (i == 51) {
                    // Aggiungi i due byte CRC
                    int crc = UtilsCRC.calculateCrc(outputStream.toByteArray());
                    tempDiscretionary = this.encodeShort(crc);
                    outputStream.write(tempDiscretionary);
                    return HexUtils.Companion.bytesToHex(outputStream.toByteArray());
                }

                ++i;
            } while(true);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only when a write throws IOException.
        return "";
    }

    // Encodes the low 16 bits in little-endian order.
    public final byte[] encodeShort(int s) {
        // Example: 2099 = 0x0833 gives {0x33, 0x08}, 0xC gives {0x0C, 0x00}, and bits above 16 are
        // dropped.
        byte[] buf = new byte[2];
        int masked = s & 0xFF00;

        buf[1] = (byte)(masked >> 8);
        masked = s & 255;

        buf[0] = (byte)masked;
        return buf;
    }
}
