package answer.voice

import android.app.Application
import android.widget.Toast
import com.obvadex.R
import com.obvadex.restful.pojo.result.Result
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.obvadex.ui.main.prediction.PredictionInputDialog
import app.notification.NotificationItem
import com.obvadex.ui.main.notification.NotificationFragment
import app.di.AppModule as LocaleModule
import app.di2.AppModule as AccountModule
import app.session2.SessionModule
import app.viewmodel.SearchTextViewModel
import phonenumber.navigation.PhoneNumberModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Merged actions: [kind] selects what [invoke] does with [target] and its argument.
 * 13: the prediction answer dialog's post result.
 * 14: adds the argument to the list target.
 * 9: passes the argument to the target callback (a block list row's name, or its user for the toggle).
 * 4: the comment screen's last error (target = CommentFragment): a set error is shown to the user.
 * 8: a tapped notification row (target = NotificationFragment).
 * 18: the app's Koin declaration for the KoinApplication passed in (target = the Application).
 * 24: the reset-password request's result (target = SearchTextViewModel): searchMediator is true while it loads.
 * 22: the campaign birthday step's PUT me result (target = ValueMappedViewModel): mappedMediator is true while it loads.
 * 23: the campaign gender step's PUT me result (target = TextMappedViewModel): textMediator is true while it loads.
 */
class ItemActions(private val target: Any, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (kind) {
            18 -> (arg as KoinApplication).run {
                androidContext(target as Application)
                modules(module(moduleDeclaration = LocaleModule), module(moduleDeclaration = AccountModule), SessionModule, PhoneNumberModule)
            }
            14 -> (target as MutableList<Any?>).add(arg)
            24 -> (target as SearchTextViewModel).searchMediator.value = arg is Result.Loading
            22 -> (target as app.viewmodel.ValueMappedViewModel).mappedMediator.value = arg is Result.Loading
            @Suppress("UNCHECKED_CAST")
            23 -> ((target as app.viewmodel.TextMappedViewModel).textMediator as androidx.lifecycle.MutableLiveData<Any?>).value = arg is Result.Loading
            // 13: result of posting a prediction answer from the dialog (target): on success hands the
            // question's id to the predictions list (DisplayQuestionFragment2 drops its card) and closes
            // the dialog, tells the user on error, and waits while loading.
            13 -> when (arg) {
                is Result.Success<*> -> (target as PredictionInputDialog).run {
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("PredictionInputDialog", args.question.id)
                    dismiss()
                }
                is Result.Error -> Toast.makeText((target as DialogFragment).requireContext(), R.string.messageGeneralServerError, Toast.LENGTH_LONG).show()
                else -> {}
            }
            9 -> (target as (Any) -> Unit).invoke(arg as Any)
            8 -> (target as NotificationFragment).onNotificationClick(arg as NotificationItem)
            4 -> if (arg != null) Toast.makeText((target as DialogFragment).requireContext(), R.string.messageGeneralServerError, Toast.LENGTH_LONG).show()
            else -> throw IllegalArgumentException("ItemActions kind $kind")
        }
    }
}
