package app.player

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.text.Collator
import java.util.Locale

/**
 * Orders region codes by their country name in the default locale (kind 2), as the country picker
 * lists them; a null code counts as an empty name.
 */
class CountryNameComparator(private val phoneNumberUtil: PhoneNumberUtil, private val kind: Int) : Comparator<String?> {
    private val collator = Collator.getInstance()

    override fun compare(a: String?, b: String?): Int = when (kind) {
        2 -> collator.compare(Locale("", a ?: "").displayCountry, Locale("", b ?: "").displayCountry)
        else -> throw IllegalArgumentException("CountryNameComparator kind $kind")
    }
}
