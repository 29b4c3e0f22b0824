/*
 * Used as the network callback for a batch of report records, and it deletes their files only
 * after a confirmed upload. A file is deleted only when the response has no error, carries a JSON
 * body, and that body's "success" field is true. Otherwise every file is kept for a later try.
 * Both kind branches act the same way.
 */
package app.anr

import app.core.ApiResponse
import app.core.ResponseCallback
import org.json.JSONException

class ReportSendCallback(
    private val reports: List<*>,
    private val kind: Int
) : ResponseCallback {

    override fun onResponse(response: ApiResponse) {
        val reports = this.reports
        when (kind) {
            0 -> {
                try {
                    val error = response.error
                    if (error != null) return
                    val json = response.json ?: return
                    // getBoolean throws JSONException when "success" is missing or not a boolean,
                    // and the catch then returns before any file is deleted.
                    if (!json.getBoolean("success")) return
                    for (report in reports) {
                        // Each element must be an AnrReportRecord, or the cast throws
                        // ClassCastException.
                        val wrapper = report as AnrReportRecord
                        ReportFileWriter.delete(wrapper.fileName)
                    }
                } catch (e: JSONException) {
                    return
                }
            }
            else -> {
                try {
                    val error = response.error
                    if (error != null) return
                    val json = response.json ?: return
                    if (!json.getBoolean("success")) return
                    for (report in reports) {
                        val wrapper = report as AnrReportRecord
                        ReportFileWriter.delete(wrapper.fileName)
                    }
                } catch (e: JSONException) {
                    return
                }
            }
        }
    }
}
