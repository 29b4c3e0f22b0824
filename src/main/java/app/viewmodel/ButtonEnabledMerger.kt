/*
 * Posts to target the AND of the incoming email flag and one settings flag: kind 0 uses
 * emailMapped and any other kind uses nameMapped. The chosen flag must already hold a value.
 */
package app.viewmodel

import androidx.lifecycle.MediatorLiveData

class ButtonEnabledMerger(
    val target: MediatorLiveData<Boolean>,
    val source: SettingsViewModel,
    val kind: Int
) : (Boolean) -> Unit {

    override fun invoke(hasEmail: Boolean) {
        target.postValue(
            when (kind) {
                0 -> hasEmail &&
                        source.emailMapped.value!! as Boolean
                else ->
                    hasEmail &&
                            source.nameMapped.value!! as Boolean
            }
        )
    }
}
