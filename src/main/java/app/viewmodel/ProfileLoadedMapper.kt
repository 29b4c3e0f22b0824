package app.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.obvadex.restful.pojo.UserProfileData

/**
 * Writes into [liveData]: mode 0 clears it, any other mode stores
 * whether a [UserProfileData] is present.
 */
class ProfileLoadedMapper(
    private val liveData: MediatorLiveData<Boolean?>,
    private val mode: Int
) : (Any?) -> Unit {

    /**
     * Mode 0 only checks that the source is an Int, then clears; any other type throws
     * ClassCastException.
     */
    override fun invoke(source: Any?) = when (mode) {
        0 -> {
            source as Int?
            liveData.value = null
        }
        else -> {
            // A null profile yields false, never null.
            liveData.value = (source as UserProfileData?) != null
        }
    }

}
