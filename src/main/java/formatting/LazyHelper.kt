package formatting

import android.content.Context
import android.text.format.DateUtils
import java.time.ZonedDateTime
import java.util.Date

/**
 * Display text for the time something was posted: relative to now for the past week
 * ("5 minutes ago, 10:42"), a date beyond that, each with the time of day.
 */
object LazyHelper {
    fun formatZonedDateTime(context: Context, time: ZonedDateTime): String =
        format(context, time.toInstant().toEpochMilli())

    fun formatDate(context: Context, date: Date): String = format(context, date.time)

    private fun format(context: Context, millis: Long): String =
        DateUtils.getRelativeDateTimeString(
            context, millis, DateUtils.MINUTE_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0
        ).toString()
}
