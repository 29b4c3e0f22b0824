/*
 * Derives verification-form state for PhoneVerifyViewModel, chosen by kind. Kind 0 rebuilds the
 * joined code from stateList, kind 1 checks a code's length against stateCount, and the remaining
 * kinds turn a Result into a loading flag.
 */
package app.viewmodel

import com.obvadex.restful.pojo.result.Result

internal class PasswordFormObserver(private val viewModel: PhoneVerifyViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val list = viewModel.stateList
                // The joined code is published only once every field holds a value.
                val flag = list.all { !it.value.isNullOrEmpty() }
                // With fields "1", "2" and "3" the value becomes "123"; a single empty field sets
                // it to null.
                viewModel.verifyMediator.value = if (flag) list.joinToString("") { it.value ?: "" } else null
                return Unit

            }
            1 -> {
                val s = value as String?
                return s != null && s.length == viewModel.stateCount

            }
            2 -> {
                val loading = value as Result<*>?
                viewModel.resultMediator.postValue(loading is Result.Loading)
                return Unit

            }
            else -> {
                val loading = value as Result<*>?
                viewModel.loadingMediator.postValue(loading is Result.Loading)
                return Unit

            }
        }
    }
}
