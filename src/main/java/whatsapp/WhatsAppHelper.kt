package whatsapp

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * WhatsApp Helper Utility
 * Handles WhatsApp detection and chat initiation
 */
object WhatsAppHelper {

    /**
     * Check if WhatsApp or WhatsApp Business is installed
     * 
     * @param context Context used to query the package manager
     * @return true if either app is installed
     */
    @JvmStatic
    fun isWhatsAppInstalled(context: Context): Boolean {
        // Any unexpected failure is recorded to Crashlytics and reported as not installed.
        return try {
            // Check for regular WhatsApp
            val whatsAppInstalled = try {
                // Throws NameNotFoundException when the package is absent, which counts as not
                // installed.
                context.packageManager.getPackageInfo("com.whatsapp", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

            // The regular app wins; the business app is only queried when the regular one is
            // absent.
            if (whatsAppInstalled) {
                return true
            }

            // Check for WhatsApp Business
            val whatsAppBusinessInstalled = try {
                context.packageManager.getPackageInfo("com.whatsapp.w4b", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }

            whatsAppBusinessInstalled
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            false
        }
    }

    /**
     * Open WhatsApp chat with specified phone number
     * 
     * @param context Context used to start the activity
     * @param phoneNumber Phone number to chat with
     * @param text Pre-filled message
     */
    @JvmStatic
    fun openWhatsAppChat(
        context: Context,
        phoneNumber: String,
        text: String
    ) {
        // Phone number and text are inserted verbatim, so callers must pass them already URL-safe.
        val url = String.format("https://wa.me/%s?text=%s", phoneNumber, text)
        try {
            // No package is set, so any handler for this link, such as a browser, may open it.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
            // Failures such as no matching activity are only recorded; the caller gets no signal.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
