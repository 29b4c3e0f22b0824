/*
 * Restarts a screen by finishing the activity and relaunching it with its own intent, with no
 * transition animation.
 */
package com.obvadex.core.util

import android.app.Activity

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment

@StabilityInferred(parameters = 1)
object AppRestarter {
    fun restart(activity: Activity) {
        activity.finish()
        activity.startActivity(activity.intent)
        activity.overridePendingTransition(0, 0)
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    fun restart(fragment: Fragment) {
        restart(fragment.requireActivity())
    }
}
