/*
 * Posts a high-importance system notification with a title, a text and a large icon decoded from a
 * drawable resource id, using the application context. On Android O and later it first registers
 * the channel that the builder targets, using the description as the channel's description.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import cl.reset.guillermo.appsofia.R
import java.util.Random

internal class NotificationShower(private val app: MenuApp) : (String, String, Int) -> Unit {
    fun showNotification(title: String, desc: String, icon: Int) {
        val manager = app.applicationContext.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(app.applicationContext, "Appsofia")
        // Channels exist only from O onward; creating one whose id already exists only updates its
        // name and description, so repeating this on each call is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "Appsofia",
                "Appsofia",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = desc
            notificationChannel.setShowBadge(true)
            manager.createNotificationChannel(notificationChannel)
        }
        builder.setAutoCancel(true)
            .setContentTitle(title)
            .setTicker(title)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentText(desc)
            .setLargeIcon(BitmapFactory.decodeResource(app.resources, icon))
            .setContentInfo(title)
        // The id is random from 0 to 7999, so separate calls usually stack as separate
        // notifications, and a repeated id replaces the earlier one.
        manager.notify(Random().nextInt(8000), builder.build())
    }
    override fun invoke(title: String, desc: String, icon: Int) { showNotification(title, desc, icon) }
}
