/*
 * A Material date-picker validator that accepts a date in millis only when it lies strictly before
 * maxDateMillis.
 */
package app.ui.support

import android.os.Parcel
import com.google.android.material.datepicker.CalendarConstraints

class DateBeforeValidator(private val maxDateMillis: Long) : CalendarConstraints.DateValidator {
    override fun describeContents(): Int = 0

    override fun isValid(date: Long): Boolean = date < maxDateMillis

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
