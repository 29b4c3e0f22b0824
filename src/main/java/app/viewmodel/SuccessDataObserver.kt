package app.viewmodel

import com.obvadex.restful.pojo.result.Result

/**
 * Only Success updates methodsSource with the loaded wallet. Loading and Error keep the previous one.
 */
internal class SuccessDataObserver(val viewModel: PaymentMethodViewModel) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val events = value as Result<*>?
        if (events is Result.Success<*>) {
            viewModel.methodsSource.value = events.data
        }
        return Unit
    }
}
