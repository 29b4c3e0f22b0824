/*
 * Works as a function whose behaviour is chosen by caseIndex. Case 0 returns whether input is a
 * valid contact: an email when owner.counter is 0, a phone number when it is 1. Any other case
 * sets owner.counterMediator to whether input is Result.Loading and returns Unit.
 */
package app.viewmodel

import android.text.TextUtils
import android.util.Patterns
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.restful.pojo.result.Result

class ContactValidator(
    private val caseIndex: Int,
    private val owner: CounterViewModel
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            //email (0) or phone number (1) is valid or not
            val isValidContact = !TextUtils.isEmpty(input as String?) && when (owner.counter.value!!) {
                0 -> !TextUtils.isEmpty(input) && input != null && Patterns.EMAIL_ADDRESS.matcher(input).matches()
                1 -> PhoneNumUtil.isValidNumber(input!!)
                else -> false
            }
            isValidContact
        }
        else -> {
            owner.counterMediator.value = input is Result.Loading
            Unit
        }
    }
}
