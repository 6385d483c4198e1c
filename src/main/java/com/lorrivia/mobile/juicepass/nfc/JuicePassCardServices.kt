/*
 * Emulates a contactless card through Android host card emulation: each incoming APDU is turned
 * into hex text, checked against a fixed SELECT shape, and answered with a hex payload stored in
 * SecurePreferences. A non-empty stored uid is required before the payload is returned, and each
 * successful reply also posts a notification that opens MainActivity. Every rejected command gets
 * an empty byte array.
 */
package com.lorrivia.mobile.juicepass.nfc

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lorrivia.mobile.juicepass.MainActivity
import com.lorrivia.mobile.recharge2.R
import de.adorsys.android.securestoragelibrary.SecurePreferences

class JuicePassCardServices : HostApduService() {

    override fun processCommandApdu(
        commandApdu: ByteArray?,
        extras: Bundle?
    ): ByteArray? {
        commandApdu?.let {
            val hexValueIncoming = HexUtils.toHexString(commandApdu)
            // At least 12 bytes (24 hex characters) are required because the application id is
            // read from characters 10 to 23, and shorter input would make substring throw.
            if (hexValueIncoming.length < 24)
                return ByteArray(0)

            // Only SELECT commands (CLA 00, INS A4) for the expected application id are answered
            val zeroBytePlace = hexValueIncoming.substring(0, 2)
            if (zeroBytePlace != "00")
                return ByteArray(0)
            val type = hexValueIncoming.substring(2, 4)
            if (type != "A4")
                return ByteArray(0)
            // Characters 10 to 23 are the seven bytes that follow CLA, INS, P1, P2 and the length
            // byte.
            val typeApp = hexValueIncoming.substring(10, 24)
            if (typeApp == "4A697563654558") {
                // Both reads default to an empty string; only uid decides whether to answer, while
                // the stored hex value becomes the response bytes.
                val uid = SecurePreferences.getStringValue(this, "uidKey", "")
                val hexAscii = SecurePreferences.getStringValue(this, "hexValueKey", "")
                if (uid == "") return ByteArray(0)
                showNotification()

                Log.d("NFC", hexAscii!!)
                return HexUtils.fromHexString(hexAscii)
            } else {
                return ByteArray(0)
            }
        }
        // Reached only when commandApdu is null.
        return ByteArray(0)
    }

    override fun onDeactivated(i: Int) {}


    private fun showNotification() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "notify_juicepass_card")

        val notificationId = 1111

        // Notification channels exist only from API 26, so on those devices the builder is pointed
        // at the channel created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "22222",
                " Channel Name",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "Descrizione del servizio"
            notificationManager.createNotificationChannel(channel)
            notificationBuilder.setChannelId(channel.id)
        }


        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, 0)

        val title = applicationContext.getString(R.string.nfc_title_notification)
        val description = applicationContext.getString(R.string.nfc_title_description)

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setWhen(0)
        notificationBuilder.setContentText(description)
        notificationBuilder.setSmallIcon(R.mipmap.ic_push_icon)
        notificationBuilder.setContentIntent(pendingIntent)
        // The fixed id 1111 makes repeated reads replace one notification instead of stacking new
        // ones.
        notificationManager.notify(notificationId, notificationBuilder.build())
    }


}
