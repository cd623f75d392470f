/*
 * Sends the user to the target app, or toward installing it, using the application context.
 * launchTargetApp is the entry point. It does nothing while the phone's call state is not idle,
 * and it falls back to an install notification when the package is missing or has no launch
 * intent. Otherwise it starts the app directly, or from Android P on it posts a full-screen
 * notification that opens it. Every path except the non-idle return logs an analytics event, and
 * the NotificationManager is resolved through Lazy only when a notification is posted.
 */
package fr.rallato.autosc.target

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.MainThread
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import dagger.Lazy
import fr.rallato.autosc.analytics.AnalyticsWrapper
import fr.rallato.autosc.util.ext.isApplicationInstalled
import fr.rallato.autosc.util.ext.playStore
import fr.rallato.autosc.util.ext.tint
import fr.rallato.autosp.R

class TargetAppController(
        private val applicationContext: Context,
        private val telephonyManager: TelephonyManager,
        private val notificationManager: Lazy<NotificationManager>,
        private val analyticsWrapper: AnalyticsWrapper) {

    companion object {
        /**
         * Package name used for the installed check, the launch intent lookup and both store
         * intents.
         */
        private const val TARGET_PACKAGE = "com.spotify.music"
    }

    /**
     * Pre-P path: starts the app at once from the application context, then records the launch.
     */
    private fun launchTarget(launchIntent: Intent) {
        applicationContext.startActivity(launchIntent)
        analyticsWrapper.logEvent("launch_target")
    }

    private fun showDestAppNotification() {
        analyticsWrapper.logEvent("launch_target_no_dest")
        // Tapping this notification fires the same playStore intent that openTargetAppInstall
        // starts.
        val notifyIntent = applicationContext.playStore(TARGET_PACKAGE)
        // Request code 0 with FLAG_UPDATE_CURRENT: a matching existing PendingIntent is kept, but
        // its extras are replaced by this intent's.
        val notifyPendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                notifyIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        // Same channel id as the full-screen notification below.
        val builder = NotificationCompat.Builder(applicationContext, "42352")
        builder.setSmallIcon(R.drawable.ic_small_headphone)
        builder.setLargeIcon(BitmapFactory.decodeResource(
                applicationContext.resources, R.mipmap.ic_launcher))
        builder.setContentTitle(applicationContext.getString(
                R.string.notif_dest_app_title, applicationContext.getString(R.string.dest_app)))
        builder.setContentText(applicationContext.getString(
                R.string.notif_dest_app_content, applicationContext.getString(R.string.dest_app)))
        builder.setContentIntent(notifyPendingIntent)
        builder.setAutoCancel(true)

        // Posting with a fixed id replaces an earlier copy of this notification instead of adding
        // another.
        notificationManager.get().notify(334, builder.build())
    }

    @RequiresApi(Build.VERSION_CODES.P)
    private fun showTimeSensitiveNotification(launchIntent: Intent) {
        val notifyFullPendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        val title = applicationContext.getString(
                R.string.time_sensitive_notification_title, applicationContext.getString(R.string.dest_app))
        val content = applicationContext.getString(
                R.string.time_sensitive_notification_content, applicationContext.getString(R.string.dest_app))
        // The cast requires ic_enable to resolve to a BitmapDrawable; any other drawable type
        // throws ClassCastException here.
        val icon = ContextCompat.getDrawable(applicationContext, R.drawable.ic_enable) as BitmapDrawable
        val largeIcon = icon.bitmap.tint(
                ContextCompat.getColor(applicationContext, R.color.main_color))

        val builder = NotificationCompat.Builder(applicationContext, "42352")
        builder.setSmallIcon(R.drawable.ic_small_headphone)
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setLargeIcon(largeIcon)
        // Max priority, event category and a full-screen intent flagged high priority. Tapping
        // fires launchIntent, and auto-cancel then removes the notification.
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setCategory(NotificationCompat.CATEGORY_EVENT)
        builder.setFullScreenIntent(notifyFullPendingIntent, true)
        builder.setAutoCancel(true)

        // The event is logged before notify, so it is recorded even if posting fails.
        analyticsWrapper.logEvent("notif_target")
        notificationManager.get().notify(18412654, builder.build())
    }

    @MainThread
    fun openTargetAppInstall() {
        val installIntent = applicationContext.playStore(TARGET_PACKAGE)
        // Assignment, not a bitwise or: any flags set by playStore are replaced by NEW_TASK, which
        // an activity start from a non-activity context requires.
        installIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        applicationContext.startActivity(installIntent)
    }

    /**
     * AppStateLiveData calls this on every activation, and launchTargetApp calls it before looking
     * up the launch intent.
     */
    fun isTargetAppInstalled() = applicationContext.isApplicationInstalled(TARGET_PACKAGE)

    fun launchTargetApp() {
        // Ringing or an ongoing call turns the whole call into a no-op, with no event logged.
        if (telephonyManager.callState != TelephonyManager.CALL_STATE_IDLE) {
            return
        }
        if (!isTargetAppInstalled()) {
            showDestAppNotification()
            return
        }
        val launchIntent =
                applicationContext.packageManager.getLaunchIntentForPackage(TARGET_PACKAGE)
        // An installed package with no launchable activity is reported as NoLaunchIntentException
        // and then handled like a missing app.
        if (launchIntent == null) {
            analyticsWrapper.logException(NoLaunchIntentException())
            showDestAppNotification()
            return
        }

        // On API 28 and above the app opens through the full-screen notification; below that it is
        // started directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            showTimeSensitiveNotification(launchIntent)
        } else {
            launchTarget(launchIntent)
        }
    }
}
