/*
 * Wraps one Locale in a holder with a read-only property.
 */
package app.session

import java.util.Locale

class LocaleHolder(
    val locale: Locale
)
