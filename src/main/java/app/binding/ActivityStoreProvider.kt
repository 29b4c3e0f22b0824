/*
 * Returns, per call, either the activity's ViewModel store (kind 0 or 2) or its default creation
 * extras (kind 1 or any other value), as an untyped result that callers must cast.
 */
package app.binding

import com.obvadex.MainActivity

internal class ActivityStoreProvider(private val activity: MainActivity, private val kind: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.viewModelStore
            }

            1 -> {
                activity.defaultViewModelCreationExtras
            }

            2 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
