/*
 * Hands the activity's default ViewModel factory to any caller that needs it as a no-argument
 * function.
 */
package app.binding

import androidx.lifecycle.ViewModelProvider
import com.obvadex.MainActivity

internal class ActivityFactoryGetter(private val activity: MainActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
