/*
 * Runs one of two deferred actions chosen by kind. Kind 0 forwards a string and a NotificationItem
 * to a NotificationClickAction. Kind 9 reads the supported regions from PhoneNumUtil.instance,
 * sorts them, formats one label per region, and shows them in a dialog whose click listener gets
 * the same sorted list. Any other kind throws IllegalArgumentException. Both constructors only
 * store their arguments and differ just in parameter order.
 */
package ui.notification

import app.player.CountryNameComparator
import app.notification.NotificationItem
import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.core.util.manager.EmojiUtils
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.util.manager.PhoneNumUtil
import countrypicker.CountrySelectedCallback
import countrysort.RegionCodeComparator
import dialogs.SelectionClickListener
import java.util.Locale
import kotlin.jvm.internal.Lambda

// Function0 whose body is selected by [kind]; the meaning of first/second/third depends on it.
class DispatchingLambda : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(kind: Int, second: String?, first: Any?, third: Any?) : super(0) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * This overload takes second untyped, but invoke still casts it to String for kinds 0 and 9,
     * so it must hold a String or null there.
     */
    constructor(first: Any?, second: Any?, kind: Int, third: Any?) : super(0) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val item = third as NotificationItem
                (first as NotificationClickAction).invoke(second as String, item)
                Unit
            }
            9 -> {
                val onSelected = third as Function2<*, *, *>
                val selection = CountrySelectedCallback(second as String, onSelected, 0)
                val context = first as Context
                val phoneNumberUtil = PhoneNumUtil.instance
                // If PhoneNumUtil.instance or its supportedRegions is null, no dialog is shown and
                // invoke still returns Unit.
                if (phoneNumberUtil != null) {
                    val regions = phoneNumberUtil.supportedRegions
                    if (regions != null) {
                        // English locales sort by region code, others by the localized country name
                        val sortedRegions = if (LocaleManager.isEnglish(context)) {
                            (regions as Iterable<String?>).sortedWith(RegionCodeComparator())
                        } else {
                            (regions as Iterable<String?>).sortedWith(CountryNameComparator(phoneNumberUtil, 2))
                        }
                        // Labels keep the order of sortedRegions, so a click at position i refers
                        // to sortedRegions[i] in the listener built below.
                        val items = sortedRegions.map { regionCode ->
                            val flag = EmojiUtils.getFlagByCountryCode(regionCode)
                            // A null region code becomes an empty country code, so its display
                            // name is empty.
                            val displayCountry = Locale("", regionCode ?: "").displayCountry
                            val countryCode = phoneNumberUtil.getCountryCodeForRegion(regionCode)
                            // For example, a flag F, country code 44 and display name United
                            // Kingdom give the label "F (+44) United Kingdom".
                            String.format(Locale.getDefault(), "%s (+%d) %s", flag, countryCode, displayCountry)
                        }
                        MaterialAlertDialogBuilder(context)
                            .setItems(items.toTypedArray(), SelectionClickListener(6, selection, sortedRegions))
                            .show()
                    }
                }
                Unit
            }
            else -> throw IllegalArgumentException("DispatchingLambda kind $kind")
        }
    }
}
