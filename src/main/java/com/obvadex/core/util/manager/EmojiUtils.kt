package com.obvadex.core.util.manager

object EmojiUtils {
    /**
     * Gets the flag emoji by the country iso2.
     *
     * @param countryCode the ISO 3166-1 alpha-2 code of a country.
     * @return the flag.
     */
    @JvmStatic
    fun getFlagByCountryCode(countryCode: String?): String {
        // Adds 127397 to each letter: 'H' (72) becomes 127469, a regional indicator; null uses
        // "ZZ", and fewer than two characters throws.
        val firstChar =
            Character.codePointAt((countryCode ?: "ZZ"), 0) + 127397
        val secondChar =
            Character.codePointAt((countryCode ?: "ZZ"), 1) + 127397

        return String(Character.toChars(firstChar)) + String(Character.toChars(secondChar))
    }
}
