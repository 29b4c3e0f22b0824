/*
 * Re-skins a BottomNavigationView according to the skin key saved in SharedPreferencesManager.
 * init loads a theme list from a bundled raw JSON resource and picks the theme whose name equals
 * that key. It then uses the theme's infix to look up drawables by resource name at run time.
 * setBackground and setIcons swap in the skinned background and, for each tab, a drawable that
 * switches between checked and unchecked icons, with an optional animated transition.
 * getThemeGainedDialog builds a popup offering a skin; accepting it saves the skin and recreates
 * the activity.
 */
package com.obvadex.core.util.manager

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvadex.R
import com.obvadex.core.model.Theme
import com.obvadex.restful.retrofit.GeneralGetResponse
import dialog.PopupDialog
import java.io.IOException

object SkinManager {
    /**
     * The only key that gets its own icon and message in getThemeGainedDialog.
     */
    private const val SKIN_XMAS_2019 = "xmas2019"
    /**
     * Also serves as getSelectedSkin's fallback, and init treats it as meaning no skin.
     */
    const val SKIN_DEFAULT = "default"

    /**
     * A null key removes the saved skin, which then reads as SKIN_DEFAULT.
     */
    @JvmStatic
    fun setSkin(context: Context?, skinKey: String?) {
        SharedPreferencesManager.setSelectedSkin(context, skinKey)
    }

    /**
     * Looks up nav_<infix>_bg. getIdentifier returns 0 when that name is absent, and the bar's
     * background is then removed rather than left as it was.
     */
    private fun setBackground(
        context: Context,
        bnv: BottomNavigationView,
        infix: String
    ) {
        val drawableRes = getBackgroundDrawableRes(context, infix)
        if (drawableRes == 0) {
            bnv.background = null
        } else {
            bnv.setBackgroundResource(drawableRes)
        }
    }

    private fun setIcons(context: Context, bnv: BottomNavigationView, infix: String) {
        // Clearing the tint list lets the icons show their own colors instead of the bar's tint.
        bnv.itemIconTintList = null
        val menu = bnv.menu
        // The bar's notification and profile tabs are notifyIcon and me (the ids the badge and
        // BottomNavListener use); it has no compose or wallet tab.
        val notificationItem = menu.findItem(R.id.notifyIcon)
        notificationItem.icon = getAnimatedStateListDrawable(context, infix, "notification")
        menu.findItem(R.id.navigation_predictions)
            .icon = getAnimatedStateListDrawable(context, infix, "prediction")
        // Only these two lookups tolerate a missing menu item; the other three items must exist in
        // the menu.
        menu.findItem(R.id.navigation_compose)
            ?.icon = getDrawable(context, infix, "compose")
        menu.findItem(R.id.navigation_wallet)
            ?.icon = getAnimatedStateListDrawable(context, infix, "wallet")
        menu.findItem(R.id.me)
            .icon = getAnimatedStateListDrawable(context, infix, "profile")
    }

    /**
     * Returns early for an unset, empty or default skin, so the bar keeps its layout look. The
     * bar's menu must already be in place, since setIcons finds items by id.
     */
    fun init(context: Context, bnv: BottomNavigationView) {
        val skin = SharedPreferencesManager.getSelectedSkin(context)
        if (skin.isNullOrEmpty() || skin == SKIN_DEFAULT) {
            return
        }
        var themes: List<Theme> = ArrayList()
        try {
            // FIELD visibility ANY lets Jackson fill Theme's fields directly, private ones
            // included. The JSON is wrapped in GeneralGetResponse, and only its data list is kept,
            // with null becoming an empty list.
            themes =
                ObjectMapper().setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                    .readValue(
                        context.resources.openRawResource(R.raw.predefined_themes),
                        object :
                            TypeReference<GeneralGetResponse<List<Theme>>>() {}).data
                    ?: ArrayList()
        } catch (e: IOException) {
            // Jackson's parse and mapping errors extend IOException, so a malformed file also
            // lands here and leaves themes empty.
            e.printStackTrace()
        }
        if (themes.isEmpty()) {
            return
        }
        // The saved key must equal a theme's name exactly; if none matches, the bar is left
        // untouched.
        val theme = themes.firstOrNull { skin == it.name } ?: return
        val infix = theme.infix
        // A theme without an infix changes nothing, because every skinned resource name is built
        // from it.
        if (infix != null && infix.length != 0) {
            setBackground(context, bnv, infix)
            setIcons(context, bnv, infix)
        }
    }

    @DrawableRes
    private fun getBackgroundDrawableRes(context: Context, infix: String): Int {
        return context.resources.getIdentifier("nav_" + infix + "_bg", "drawable", context.packageName)
    }

    @DrawableRes
    private fun getDrawableRes(context: Context, infix: String, tab: String): Int {
        return getDrawableRes(context, false, infix, tab, false)
    }

    /**
     * Returns a static icon that always uses the off variant, so it looks the same whether or not
     * the item is checked.
     */
    private fun getDrawable(context: Context, infix: String, tab: String): Drawable? {
        return ContextCompat.getDrawable(context, getDrawableRes(context, infix, tab))
    }

    /**
     * Builds a two-state drawable: the on icon while the item is checked and the off icon
     * otherwise. When an avd resource exists, it also adds an animated transition from unchecked
     * to checked.
     */
    private fun getAnimatedStateListDrawable(
        context: Context,
        infix: String,
        tab: String
    ): AnimatedStateListDrawable {
        val onDrawable = ContextCompat.getDrawable(
            context,
            getDrawableRes(context, false, infix, tab, true)
        )
        val offDrawable =
            ContextCompat.getDrawable(
                context,
                getDrawableRes(context, false, infix, tab, false)
            )
        val drawable = AnimatedStateListDrawable()
        // 1987 identifies the checked state, 1006 the unchecked one
        drawable.addState(
            intArrayOf(android.R.attr.state_checked),
            onDrawable!!,
            1987
        )
        // The empty state set matches every state, so it must come after the checked entry. A
        // state list picks the first match, so in the other order the checked icon would never
        // show.
        drawable.addState(IntArray(0), offDrawable!!, 1006)
        // Animated resources have no fallback, so 0 means this skin has no transition for the tab.
        val onOffDrawableRes = getDrawableRes(context, true, infix, tab, true)
        if (onOffDrawableRes == 0) {
            // no animated transition for this tab
            return drawable
        }
        try {
            val onOffDrawable = ContextCompat.getDrawable(context, onOffDrawableRes)
            // Only an AnimatedVectorDrawable is used. Because reversible is false, only
            // unchecked-to-checked animates, and unchecking jumps straight to the off icon.
            if (onOffDrawable is AnimatedVectorDrawable) {
                drawable.addTransition(
                    1006,
                    1987,
                    onOffDrawable,
                    false
                )
            }
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
        }
        return drawable
    }

    @DrawableRes
    private fun getDrawableRes(
        context: Context,
        isAnimation: Boolean,
        infix: String,
        tabName: String,
        state: Boolean
    ): Int {
        // Skinned drawables are named "<ic|avd>_nav_<skin>_<tab>_<on|off>".
        val iconType = if (isAnimation) "avd" else "ic"
        val firstState = if (state) "on" else "off"
        val firstStateIcon =
            iconType + "_nav_" + infix + "_" + tabName + "_" + firstState
        // Example: isAnimation false, infix snow, tabName profile and state true look up
        // ic_nav_snow_profile_on.
        var result = context.resources.getIdentifier(
            firstStateIcon, "drawable",
            context.packageName
        )
        // getIdentifier returns 0 for an unknown name, so any positive id is a hit.
        if (result > 0) {
            return result
        }
        // Animations stop here with 0; only static icons fall back to the unskinned name.
        if (isAnimation) {
            return 0
        }
        // no skinned icon, so fall back to the default one (e.g. ic_nav_notification_on)
        result = context.resources.getIdentifier(
            "ic_nav_" + tabName + "_" + (if (state) "on" else "off"),
            "drawable",
            context.packageName
        )
        // Still 0 when the default icon is missing as well.
        return result
    }

    /**
     * getSelectedSkin returns SKIN_DEFAULT when nothing is saved, so with no saved skin this is
     * true for SKIN_DEFAULT.
     */
    fun isCurrentSkin(context: Context, skinKey: String): Boolean {
        return SharedPreferencesManager.getSelectedSkin(context) == skinKey
    }

    fun getThemeGainedDialog(activity: FragmentActivity, skin: String?): PopupDialog {
        // Any key other than SKIN_XMAS_2019, null included, gets the generic icon and message.
        val skinDrawable: Int =
            if (SKIN_XMAS_2019 == skin) R.drawable.santa_avatar_new_theme_gained
            else R.drawable.decoration_new_theme_gained
        val message: Int =
            if (SKIN_XMAS_2019 == skin) R.string.you_got_xmas_skin_dialog_text_1
            else R.string.you_got_skin_dialog_text_1
        val dialog = PopupDialog(activity)
        val popupDialogParams = dialog.params
        val context = dialog.context
        // Without a dialog context, the icon, title, message and both buttons stay unset, and the
        // dialog is returned that way.
        if (context != null) {
            popupDialogParams.icon = ContextCompat.getDrawable(context, skinDrawable)
            popupDialogParams.title = (context.getString(R.string.you_got_skin_dialog_text_0))
            popupDialogParams.message = (context.getString(message))
        }
        //follow this theme.
        val action = View.OnClickListener {
            // Editor.apply updates the in-memory preferences at once, so the recreated activity
            // reads the new skin.
            setSkin(activity, skin)
            activity.recreate()
        }
        if (context != null) {
            val positiveButton = context.getString(R.string.follow)
            // Saves the skin and recreates the activity before dismissing the dialog.
            val positiveButtonAction = View.OnClickListener { view ->
                action.onClick(view)
                dialog.dismiss()
            }
            popupDialogParams.positiveText = (positiveButton)
            popupDialogParams.positiveAction = (positiveButtonAction)
        }
        if (context != null) {
            val negativeButton = context.getString(R.string.remind_later)
            // Declining only dismisses the dialog; nothing is stored.
            val negativeButtonAction = View.OnClickListener { dialog.dismiss() }
            popupDialogParams.negativeText = (negativeButton)
            popupDialogParams.negativeAction = (negativeButtonAction)
        }
        return dialog
    }
}
