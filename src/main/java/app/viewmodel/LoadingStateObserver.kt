/*
 * Mirrors each Result into owner state chosen by stateType. Type 0 sets isLoading and type 1 sets
 * isSubmitting to whether the result is Loading, while any other type clears lastError on Success.
 */
package app.viewmodel

import com.obvadex.restful.pojo.result.Result

class LoadingStateObserver(
    val owner: QuestionDetailViewModel,
    val stateType: Int,
) : Function1<Result<*>, Unit> {
    override operator fun invoke(result: Result<*>) {
        when (stateType) {
            0 -> owner.isLoading.value = result is Result.Loading
            1 -> owner.isSubmitting.value = result is Result.Loading
            else -> if (result is Result.Success<*>) { owner.lastError.value = null }
        }
    }
}
