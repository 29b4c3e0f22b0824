/*
 * Maps a Result onto owner.inputMediator. Case 0 sets it true only while the result is loading;
 * any other case sets it true for loading or success and false otherwise.
 */
package app.viewmodel

import com.obvadex.restful.pojo.result.Result

class LoadingStateMapper(
    private val owner: InputTextViewModel,
    private val caseIndex: Int
) : (Result<Any?>) -> Unit {
    override fun invoke(input: Result<Any?>): Unit = when (caseIndex) {
        0 -> {
            owner.inputMediator.value = input is Result.Loading
            Unit
        }
        else -> {
            owner.inputMediator.value = input is Result.Loading || input is Result.Success
            Unit
        }
    }
}
