/*
 * Checks the system's error-state process list for this app's own "not responding" entry. When it
 * finds one, it captures the main thread's stack as a JSON array of frame strings and writes one
 * report file, provided a com.facebook frame is on that stack. A shared lastStack keeps an
 * identical stack from being written again. Each record gets the package version name, the
 * system's short message, the stack and a seconds timestamp, and ReportFileWriter saves it under a
 * name built from that timestamp.
 */
package app.anr

import android.app.ActivityManager
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import app.core.AppContextProvider
import app.lottie.LruCache
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrReporter {

    /**
     * Compared with each error entry's uid so that only entries for this app's uid are handled.
     */
    val uid = Process.myUid()

    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * JSON of the last stack written to a file; a matching stack is skipped, so repeated polls of
     * one hang give one file.
     */
    var lastStack = ""

    val cache = LruCache(15)

    fun reportAnr(activityManager: ActivityManager) {
        // A null list from the system ends the call at once, with nothing written.
        for (errorInfo in activityManager.processesInErrorState ?: return) {
            // Condition 2 is the not-responding state; crash entries and other apps' entries are
            // passed over.
            if (!(errorInfo.condition != 2 || errorInfo.uid != uid)) {
                val mainLooper = Looper.getMainLooper()
                val thread = mainLooper.thread
                val stackTraceElements = thread.stackTrace
                val jSONArray = JSONArray()
                for (stackTraceElement in stackTraceElements) {
                    jSONArray.put(stackTraceElement.toString())
                }
                val jsonString = jSONArray.toString()
                if (jsonString != lastStack) {
                    // The stack is read a second time here, and a null result skips to the next
                    // error entry. The search stops at the first com.facebook frame that passes
                    // the click and touch filter, and nothing is written if no frame passes.
                    for (stackTraceElement in thread.stackTrace ?: continue) {
                        if (stackTraceElement.className.startsWith("com.facebook")) {
                            // Click and touch handlers of the codeless and suggested-events code are skipped
                            if (stackTraceElement.className.startsWith("com.facebook.appevents.codeless") || stackTraceElement.className.startsWith(
                                    "com.facebook.appevents.suggestedevents"
                                )
                            ) {
                                if (stackTraceElement.methodName.startsWith("onClick")) {
                                    continue
                                }
                                if (stackTraceElement.methodName.startsWith("onItemClick")) {
                                    continue
                                }
                                if (stackTraceElement.methodName.startsWith("onTouch")) {
                                    continue
                                }
                            }
                            // lastStack is set only when a file is about to be built, so a stack
                            // with no qualifying frame can still be reported later.
                            lastStack = jsonString
                            val shortMsg = errorInfo.shortMsg
                            val wrapper = AnrReportRecord()
                            wrapper.type = ReportType.AnrReport
                            val context = AppContextProvider.getApplicationContext()
                            val packageName = context.packageName
                            var versionName: String? = null
                            // If the package lookup throws NameNotFoundException, versionName
                            // stays null.
                            try {
                                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                                if (packageInfo != null) {
                                    versionName = packageInfo.versionName
                                }
                            } catch (e: PackageManager.NameNotFoundException) {
                            }
                            wrapper.versionName = versionName
                            wrapper.shortMsg = shortMsg
                            wrapper.stack = jsonString
                            // Seconds, not milliseconds: for example 1700000000123 ms becomes
                            // 1700000000, which gives anr_log_1700000000.json.
                            val unixTime = System.currentTimeMillis() / 1000
                            wrapper.timestamp = unixTime
                            val FileName = StringBuffer("anr_log_").append(unixTime.toString())
                                .append(".json").toString()
                            wrapper.fileName = FileName
                            // The record decides for itself whether it is complete enough to save.
                            if (wrapper.isValid) {
                                val jsonString = wrapper.toString()
                                ReportFileWriter.write(wrapper.fileName, jsonString)
                            }
                            // At most one file is written for each error entry.
                            break
                        }
                    }
                }
            }
        }
    }
}
