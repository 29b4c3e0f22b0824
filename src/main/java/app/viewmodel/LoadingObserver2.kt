/*
 * Checks an email entry for the bank account screen and mirrors loading results into the view
 * model's isLoading flag.
 */
package app.viewmodel

import android.text.TextUtils
import android.util.Patterns
import com.obvadex.restful.pojo.result.Result

class LoadingObserver2 (private val viewModel: BankAccountViewModel): (String?) -> Boolean {
    override fun invoke(email : String?): Boolean {

        return if(email == null) {
            false;
        } else {
            return TextUtils.isEmpty(email) && viewModel.bankInfo.account != null ||
                    (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches())
        }
    }

}

class BankLoadingObserver (private val viewModel: BankAccountViewModel): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.isLoading.value = result is Result.Loading
    }
}
