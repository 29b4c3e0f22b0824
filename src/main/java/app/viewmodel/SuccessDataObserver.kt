package app.viewmodel

import com.obvadex.restful.pojo.result.Result

/**
 * Only Success updates methodsSource. Loading and Error keep the previous list.
 */
internal class SuccessDataObserver(val viewModel: PaymentMethodViewModel) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val events = value as Result<*>?
        if (events is Result.Success<*>) {
            viewModel.methodsSource.value = events.data as List<PaymentMethod>?
        }
        return Unit
    }
}
