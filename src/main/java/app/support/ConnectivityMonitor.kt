package app.support

import androidx.preference.SwitchPreference
import app.compose.SwitchRevertRunnable
import com.obvadex.restful.retrofit.MyCallback
import com.obvadex.ui.main.profile.setting.MyNotificationSettingFragment
import retrofit2.Response
import java.io.IOException

/**
 * The save callback of a notification switch (MyNotificationSettingFragment): position is the fragment,
 * currentValue the switch and isPaused the state it was switched to. R8 had merged library classes
 * (Glide's connectivity monitor, kotlin-reflect, Firebase tasks and measurement) into this one; their
 * members are theirs and not here.
 */
class ConnectivityMonitor : MyCallback<Any?> {


    /**
     * Each method casts position and currentValue to the type it expects and throws
     * ClassCastException on any other.
     */
    @JvmField
    var position: Any? = null

    @JvmField
    var currentValue: Any? = null

    @JvmField
    var isPaused: Boolean = false

    constructor()

    /**
     * The preference change is posted to the UI thread. Codes: serverError 0, networkError 1,
     * clientError 2, unexpectedError 3.
     */
    override fun networkError(e: IOException) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                1
            )
        )
    }

    override fun clientError(response: Response<*>) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                2
            )
        )
    }

    override fun unauthenticated(response: Response<*>) {
    }

    override fun success(response: Response<Any?>) {
        // This throws if the fragment has no provider.
        val provider = (position as MyNotificationSettingFragment).provider!!
        provider.reloadFriendData()
    }

    override fun serverError(response: Response<*>) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                0
            )
        )
    }

    override fun unexpectedError(t: Throwable) {
        (position as MyNotificationSettingFragment).requireActivity().runOnUiThread(
            SwitchRevertRunnable(
                currentValue as SwitchPreference,
                isPaused,
                3
            )
        )
    }

}
