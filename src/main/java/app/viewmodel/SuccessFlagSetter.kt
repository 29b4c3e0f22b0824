/*
 * Sets a settings mediator to true unless the result is an Error. Kind 0 sets toggleMediator, and
 * any other kind sets flagMediator.
 */
package app.viewmodel

import com.obvadex.restful.pojo.result.Result

class SuccessFlagSetter(
    val state: SettingsViewModel,
    val kind: Int
) : (Result<*>) -> Unit {

    override fun invoke(it: Result<*>) =
        when (kind) {
            0 -> state.toggleMediator.setValue(it !is Result.Error)
            else -> state.flagMediator.setValue(it !is Result.Error)
        }
}
