package countrypicker

import com.obvadex.core.util.manager.EmojiUtils
import com.obvadex.core.util.manager.PhoneNumUtil

/**
 * The country picker's choice. Kind 0: passes "<flag> +<calling code>" of the chosen region, with
 * the number typed so far, to onSelected (countryCode, phoneNumber).
 */
class CountrySelectedCallback(
    private val phoneNumber: String,
    private val onSelected: Function2<*, *, *>,
    private val kind: Int,
) : (String?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(regionCode: String?) {
        when (kind) {
            0 -> {
                val callingCode = PhoneNumUtil.instance?.getCountryCodeForRegion(regionCode) ?: 0
                (onSelected as (String, String) -> Unit)("${EmojiUtils.getFlagByCountryCode(regionCode)} +$callingCode", phoneNumber)
            }
            else -> throw IllegalArgumentException("CountrySelectedCallback kind $kind")
        }
    }
}
