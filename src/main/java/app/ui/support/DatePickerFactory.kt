package app.ui.support

import android.os.Build
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Month
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Creates pre-configured date pickers that only allow dates before today.
 */
object DatePickerFactory {
    
    /**
     * Creates a date picker spanning the last 100 years up to today.
     * 
     * The picker is configured to:
     * - Allow only dates before today
     * - Open 18 years ago if no date is provided
     * - Use the LocalDate API on SDK 26+
     * 
     * @param defaultDate Optional existing date to open at and select, defaults to 18 years ago
     * @return Configured DatePicker builder
     */
    fun createAdultDatePicker(defaultDate: LocalDate?): MaterialDatePicker.Builder<Long> {
        // LocalDate and ZoneOffset need API 26; older devices get a picker with no constraints and
        // no preselected date.
        return if (Build.VERSION.SDK_INT >= 26) {
            val today = LocalDate.now()
            // The range starts on January 1 of the year a hundred years back, so for year Y it
            // begins at Y-100-01-01.
            val hundredYearsAgo = LocalDate.of(today.year, Month.JANUARY, 1).minusYears(100)
            val initialDate = defaultDate ?: today.minusYears(18)
            
            val startMillis = hundredYearsAgo.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            // Days are UTC midnights because MaterialDatePicker keeps selections as UTC millis;
            // with the validator, today itself cannot be picked.
            val endMillis = today.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            val openAtMillis = initialDate.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
            
            // Only dates before today are selectable
            val dateValidator = DateBeforeValidator(endMillis)
            
            val constraints = CalendarConstraints.Builder()
                .setStart(startMillis)
                .setEnd(endMillis)
                .setOpenAt(openAtMillis)
                .setValidator(dateValidator)
                .build()
            
            val builder = MaterialDatePicker.Builder.datePicker()
                .setCalendarConstraints(constraints)
            
            // Without a given date the picker only opens eighteen years back; nothing is
            // preselected.
            if (defaultDate != null) {
                builder.setSelection(openAtMillis)
            }
            
            builder
        } else {
            // Fallback for SDKs without the LocalDate API
            MaterialDatePicker.Builder.datePicker()
        }
    }

    /**
     * Creates a date picker from a date given in millis.
     * 
     * @param defaultDateMillis Optional existing date in millis to display, defaults to 18 years ago
     * @return Configured DatePicker builder
     */
    fun createLegacyDatePicker(defaultDateMillis: Long?): MaterialDatePicker.Builder<Long> {
        val today = Date()
        // Parsing uses the default time zone, so epoch and thisYearStart are local midnights.
        // Subtracting epoch adds the zone offset; for UTC+2, epoch is -7,200,000, so each value
        // moves two hours later.
        val sdf = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        // Midnight of 1970-01-01 in the default time zone
        val epoch = sdf.parse("1970-01-01")?.time ?: 0L
        val thisYearStart = sdf.parse("${SimpleDateFormat("yyyy", java.util.Locale.getDefault()).format(today)}-01-01")?.time ?: 0L
        
        // Years are fixed at 365 days, so 36,500 days fall about 24 leap days short of a hundred
        // calendar years.
        val start = thisYearStart - (100L * 365 * 24 * 60 * 60 * 1000) - epoch
        val end = (sdf.parse(sdf.format(today))?.time ?: today.time) - epoch
        
        // A given date is shifted by the offset in effect right now, matching the shift that
        // subtracting epoch gives the other values.
        val open = defaultDateMillis?.let { it + TimeZone.getDefault().getOffset(Date().time) }
            ?: (today.time - epoch - (18L * 365 * 24 * 60 * 60 * 1000))

        val dateValidator = DateBeforeLimitValidator(end)

        val constraints = CalendarConstraints.Builder()
            .setStart(start)
            .setEnd(end)
            .setOpenAt(open)
            .setValidator(dateValidator)
            .build()

        val builder = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraints)

        // Selection is set only for a given date; otherwise the picker just opens eighteen 365-day
        // years back.
        if (defaultDateMillis != null) {
            builder.setSelection(open)
        }

        return builder
    }
}
