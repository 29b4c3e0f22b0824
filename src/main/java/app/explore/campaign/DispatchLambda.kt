/*
 * Each branch of invoke casts the argument and the two stored values to the types it expects, so a
 * caller that pairs a kind with the wrong bound or extra fails with a ClassCastException only when
 * the callback fires. The branches share no state with one another and only touch the views, view
 * models and fragments they were given. Kinds 1 and 3 return a new DisplayQuestion, and kinds 22
 * and 28 return a configured TextView. Every other branch returns Unit. Any kind without its own
 * branch, including numbers not listed such as 4 or 9, runs the campaign question refresh at the
 * end.
 */
package app.explore.campaign

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import answer.voice.ItemActions
import app.audio.AudioRecorder
import app.binding2.DisplayQuestionPagerBinding
import app.binding2.ForgotUserNameBinding
import app.dispatch.AudioFocusRunnable
import app.follow.BlockListItemContent
import app.follow.BlockListSpacer
import app.html.ObvadexTagHandler
import app.question.callbacks.HashTagFollowListener
import app.viewmodel.CampaignViewModel
import app.viewmodel.QuestionConditions
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.restful.pojo.Question
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.common.ProUserBirthdayFragment
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import com.obvadex.ui.main.home.DisplayQuestionFragment
import com.obvadex.ui.main.home.DisplayQuestionFragment2
import com.obvadex.ui.user.ForgotUserNameFragment
import com.obvadex.ui.user.SignInMenuFragment
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import org.apache.commons.lang3.StringUtils

/**
 * Single function object that carries several unrelated callbacks; [kind] selects which one
 * runs, while [bound] and [extra] hold the values that callback captured.
 */
class DispatchLambda(val kind: Int, val bound: Any?, val extra: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Fixes kind to 11, so the result is routed to the phone number hint branch, with the context
     * as bound and the string consumer as extra.
     */
    constructor(context: Context, onPhoneNumber: (String) -> Unit) : this(11, context, onPhoneNumber)

    /**
     * The argument order is swapped on storage: the user data becomes bound and the fragment
     * becomes extra, which matches kinds 0, 1 and 3.
     */
    constructor(fragment: Fragment, data: UserProfileData, kind: Int) : this(kind, data, fragment)

    /**
     * p1 is whatever the caller passes for this kind, such as an index, a question, a flag, a
     * scope, a map, an activity result, a date or a throwable.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // p1 must be a Number; a Long or Int are both narrowed with toInt.
                val index = (p1 as Number).toInt()
                val data = bound as UserProfileData
                val userName = data.userName
                // The extra callback runs only for an index inside the user name, so with "abc"
                // the indices 0 to 2 fire it, while 3, -1 or a null name do nothing.
                if (userName != null && index >= 0 && index < userName.length) {
                    (extra as () -> Any?).invoke()
                }
                Unit
            }
            // Maps a question to a DisplayQuestion built with the fragment's context;
            // requireContext throws if the fragment is not attached.
            1 -> {
                val question = p1 as Question
                DisplayQuestion(
                    (extra as DisplayQuestionFragment).requireContext(),
                    question,
                    bound as UserProfileData,
                )
            }
            // p1 says whether the hashtag is already followed, and the listener mode value, 0 or
            // 1, is the only difference between the two click handlers.
            2 -> {
                val hasTopic = p1 as Boolean
                val fragment = extra as DisplayQuestionFragment
                val binding = bound as DisplayQuestionPagerBinding
                // A followed hashtag shows "Bookmarked" and a click unfollows it; otherwise the
                // card shows "Follow" and a click follows it.
                if (hasTopic) {
                    binding.subtitleText.setText(R.string.obvadex_bookmark)
                    binding.card.setOnClickListener(HashTagFollowListener(fragment, 0))
                } else {
                    binding.subtitleText.setText(R.string.obvadex_follow)
                    binding.card.setOnClickListener(HashTagFollowListener(fragment, 1))
                }
                Unit
            }
            // Same mapping as kind 1, but the context comes from the second question fragment
            // type.
            3 -> {
                val question = p1 as Question
                DisplayQuestion(
                    (extra as DisplayQuestionFragment2).requireContext(),
                    question,
                    bound as UserProfileData,
                )
            }
            // Builds the block list inside a lazy list scope, using the paging items as bound and
            // the row actions as extra.
            7 -> {
                val scope = p1 as LazyListScope
                val lazyPagingItems = bound as LazyPagingItems<UserProfileData>
                // One row per loaded user, keyed by user name, followed by a single spacer item
                // after all rows.
                scope.items(
                    count = lazyPagingItems.itemCount,
                    key = lazyPagingItems.itemKey { it.userName!! },
                    itemContent = BlockListItemContent(lazyPagingItems, extra as ItemActions),
                )
                // The spacer is added once, after all rows, so it is not repeated when more pages
                // load.
                scope.item {
                    with(BlockListSpacer) { this@item.invoke() }
                }
                Unit
            }
            // Recomputes the mediator's value each time a check map arrives; a null map leaves the
            // previous value untouched.
            8 -> {
                // Each key required by the view model must be present. "birthday" needs all three
                // date_of_birth parts, and any other key is matched as itself, as extras[key] or
                // as extras[key][0]. For example, with required keys ["birthday", "email"] and a
                // map holding date_of_birth[day], date_of_birth[month], date_of_birth[year] and
                // extras[email], the result is true. A null required list sets null.
                val checkMap = p1 as Map<String, String>?
                checkMap?.let { cm ->
                    (bound as MediatorLiveData<Boolean?>).value =
                        ((extra as CampaignViewModel).entryLiveData.value?.all { key ->
                            when (key) {
                                "birthday" -> cm.containsKey("date_of_birth[day]") &&
                                        cm.containsKey("date_of_birth[month]") &&
                                        cm.containsKey("date_of_birth[year]")
                                else -> cm.containsKey(key) ||
                                        cm.containsKey("extras[$key]") ||
                                        cm.containsKey("extras[$key][0]")
                            }
                        })
                }
                Unit
            }
            // bound holds the current collapsed state and extra is a second flag.
            10 -> {
                val bool = p1 as Boolean
                val collapse = bound as MutableState<Boolean>
                // Whenever the incoming value differs from the stored one, the second flag ends up
                // true. Either it is set here, or, when p1 is true and the flag is already true,
                // it stays true. An unchanged value leaves the flag as it was.
                if (collapse.value != bool) {
                    val b = extra as MutableState<Boolean>
                    if (!bool || !b.value) {
                        b.value = true
                    }
                }
                collapse.value = bool
                Unit
            }
            // Handles the activity result of a phone number hint request made with the Identity
            // API.
            11 -> {
                val activityResult = p1 as ActivityResult
                try {
                    // getPhoneNumberFromIntent throws when the result carries no number, for
                    // example when the user cancels. The catch then logs the failure and the
                    // consumer is not called.
                    val phoneNumber = Identity.getSignInClient(bound as Context).getPhoneNumberFromIntent(activityResult.data)
                    println("phoneNumber $phoneNumber")
                    (extra as (phoneNumber: String) -> Unit).invoke(phoneNumber)
                } catch (e: Exception) {
                    println("Phone Number Hint failed")
                    e.printStackTrace()
                }
                Unit
            }
            // Runs when the account type selection changes. Clearing the account text first means
            // neither branch keeps the old input.
            17 -> {
                val selected = p1 as Int?
                val fragment = bound as ForgotUserNameFragment
                fragment.viewModel!!.countSource.value = ""
                val etAccount = extra as EditText
                when (selected) {
                    // Email mode removes the fragment's text watcher before switching the input
                    // type, so phone formatting no longer applies.
                    0 -> {
                        etAccount.removeTextChangedListener(fragment.editorController)
                        etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                    // Phone mode pre-fills a dialling prefix, opens the credential hint picker,
                    // then attaches the formatter and restricts input characters.
                    1 -> {
                        val account = fragment.viewModel!!.countSource
                        val telephonyManager =
                            fragment.requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        // The network country is taken from the telephony service and upper-cased
                        // to match region codes. An empty result uses the fixed prefix below.
                        val countryIso = telephonyManager.networkCountryIso.uppercase(Locale.getDefault())
                        account.value = if (TextUtils.isEmpty(countryIso)) {
                            "+852"
                        } else {
                            // A region the lookup maps to 0 also falls back to 852. Any other code
                            // is written as "+code " with a trailing space, so the user types
                            // after it.
                            val countryCode = PhoneNumUtil.instance?.getCountryCodeForRegion(countryIso)
                            "+" + (if (countryCode != null && countryCode == 0) 852 else countryCode) + " "
                        }
                        val hintPickerConfig = CredentialPickerConfig.Builder()
                            .setShowCancelButton(true)
                            .setPrompt(CredentialPickerConfig.Prompt.SIGN_UP)
                            .build()
                        val hintRequest = HintRequest.Builder()
                            .setHintPickerConfig(hintPickerConfig)
                            .setPhoneNumberIdentifierSupported(true)
                            .build()

                        // A failure to build or launch the hint picker is only reported to
                        // Crashlytics, and the phone field is still set up below.
                        try {
                            val intent = Credentials.getClient(fragment.requireContext(), CredentialsOptions.DEFAULT)
                                .getHintPickerIntent(hintRequest)
                            fragment.intentSenderLauncher.launch(
                                IntentSenderRequest.Builder(intent.intentSender).build()
                            )
                        } catch (e: java.lang.Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        etAccount.addTextChangedListener(fragment.editorController)
                        // The key listener accepts only digits, plus, parentheses, hyphen and
                        // space, whatever keyboard is shown.
                        etAccount.keyListener = DigitsKeyListener.getInstance("+0123456789()- ")
                    }
                }
                Unit
            }
            // p1 is the validity flag for the account field, and the error shown depends on which
            // account type the counter holds.
            18 -> {
                val isEnabled = p1 as Boolean
                val fragment = bound as ForgotUserNameFragment
                val isAccountEmpty = TextUtils.isEmpty(fragment.viewModel!!.countSource.value as CharSequence?)
                val tilContainer = extra as ForgotUserNameBinding
                // An error appears only when the field has text and is invalid. An empty field or
                // a valid entry clears the error.
                when {
                    !isAccountEmpty && !isEnabled ->
                        when (fragment.viewModel!!.counter.value!!) {
                            // Counter 0 means email and 1 means username. Any other value leaves
                            // the current error unchanged.
                            0 -> tilContainer.inputLayout.error = fragment.getString(R.string.text_invalid_email)
                            1 -> tilContainer.inputLayout.error = fragment.getString(R.string.text_invalid_username)
                            else -> {}
                        }
                    else -> tilContainer.inputLayout.error = null
                }
                Unit
            }
            // When the watched view gains focus, the soft keyboard is hidden using the fragment's
            // window token. Losing focus does nothing.
            19 -> {
                val hasFocus = p1 as Boolean
                if (hasFocus) {
                    val imm = (bound as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((extra as SignInMenuFragment).requireView().windowToken, 0)
                }
                Unit
            }
            // p1 is the picked date in epoch milliseconds. bound is the birthday fragment and
            // extra is the field to clear focus from.
            21 -> {
                val date = p1 as Long?
                val proUserBirthdayFragment = bound as ProUserBirthdayFragment
                val editText = extra as EditText
                // On API 26 and above the millis are read as a UTC date, so the picked calendar
                // day is kept whatever the device zone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val selectedDate = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(date!!),
                        ZoneOffset.UTC
                    )
                    val age = selectedDate.toLocalDate()
                    // A date later than today minus 12 years is rejected with a dialog, and the
                    // field keeps focus. Exactly 12 years ago is accepted.
                    if (age.isAfter(LocalDate.now().minusYears(12))) {
                        MaterialAlertDialogBuilder(proUserBirthdayFragment.requireContext())
                            .setMessage(R.string.invalid_age_message)
                            .setPositiveButton(R.string.text_close, null)
                            .show()
                    } else {
                        proUserBirthdayFragment.birthdayViewModel!!.rawValue.value =
                            age.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                        editText.clearFocus()
                    }
                } else {
                    // The older path has no java.time. It shifts by the local zone's epoch offset
                    // and checks the age by plain millisecond arithmetic.
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // The picked value is UTC millis; shift it by the local-time epoch.
                    val epoch = format.parse("1970-01-01")
                    if (epoch != null && date != null) {
                        // In a UTC+8 zone, local 1970-01-01 parses to -28,800,000 ms, so UTC
                        // midnight of the picked day becomes local midnight of that day.
                        val formatDate = date + epoch.time
                        // The limit is 12 × 365 days, which ignores leap days. A date up to about
                        // three days short of 12 calendar years can therefore still be rejected.
                        if (formatDate > Date().time - 365 * (24 * 60 * 60 * 1000L) * 12) {
                            MaterialAlertDialogBuilder(proUserBirthdayFragment.requireContext())
                                .setMessage(R.string.invalid_age_message)
                                .setPositiveButton(R.string.text_close, null)
                                .show()
                        } else {
                            proUserBirthdayFragment.birthdayViewModel!!.rawValue.value = format.format(formatDate)
                            editText.clearFocus()
                        }
                    } else {
                        // With no picked date, or if parsing the epoch fails, the field only loses
                        // focus and nothing is stored.
                        editText.clearFocus()
                    }
                }
                Unit
            }
            // Builds a TextView showing an HTML message, with links made clickable through
            // LinkMovementMethod.
            22 -> {
                val html = TextView((bound as Context))
                val htmlMessage = (extra as String)
                var content: CharSequence? = null
                try {
                    // The message is trimmed before parsing. The tag handler gets both the link
                    // colour and the trimmed text.
                    val trimmed = StringUtils.trim(htmlMessage)
                    val color = ContextCompat.getColor((bound as Context), R.color.obvadex_blue_3)
                    content = HtmlCompat.fromHtml(trimmed, 0, null, ObvadexTagHandler(color, trimmed))
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                // If parsing threw, content stays null and the raw HTML string is shown as plain
                // text.
                html.text = content ?: htmlMessage
                html.setTextAppearance(R.style.obvadex_markdown_text)
                html.movementMethod = LinkMovementMethod.getInstance()
                html
            }
            // p1 is the optional error the recording finished with, passed straight to the stop
            // callback before the job is cleared.
            27 -> {
                // bound is the recorder's stop callback; the finished job is then dropped.
                (bound as (Throwable?) -> Unit).invoke(p1 as Throwable?)
                (extra as AudioRecorder).job = null
                Unit
            }
            // Same view setup as kind 22, but the text is an already-styled Spanned and is
            // centred.
            28 -> {
                val bootstrap = TextView((bound as Context))
                bootstrap.text = extra as Spanned
                bootstrap.textAlignment = View.TEXT_ALIGNMENT_CENTER
                bootstrap.setTextAppearance(R.style.obvadex_markdown_text)
                bootstrap.movementMethod = LinkMovementMethod.getInstance()
                bootstrap
            }
            else -> {
                // Refreshes the campaign question list and, for an unfinished campaign, scrolls to
                // where the user should continue.
                val displayQuestions = p1 as List<DisplayQuestion>
                val fragment = bound as CampaignQuestionFragment
                // The completed flag is copied to the adapter before the new list is set and
                // redrawn, so every row is bound with the current state.
                fragment.adapter.completed = fragment.viewModel.campaign.completed
                val adapter = fragment.adapter
                adapter.questions = displayQuestions
                adapter.notifyDataSetChanged()
                // A completed campaign skips the scroll and stays where the list is.
                if (!fragment.viewModel.campaign.completed) {
                    val viewModel = fragment.viewModel
                    val questions = viewModel.questions.value ?: emptyList()
                    // First open question whose condition holds, else the last answered one.
                    val target = questions.firstOrNull {
                        !viewModel.isQuestionCompleted(it) && QuestionConditions.isConditionSatisfied(it.condition, questions)
                    } ?: questions.lastOrNull { viewModel.isQuestionCompleted(it) }
                    // With no target the position is 0, so an empty list or one with no open or
                    // answered questions never scrolls.
                    val position = target?.let { viewModel.getQuestionIndex(it) } ?: 0
                    // Position 0 needs no scroll. Posting to the view defers the scroll runnable
                    // until after the current update has been handled.
                    if (position > 0) {
                        (extra as View).post(AudioFocusRunnable(fragment, position, 4))
                    }
                }
                Unit
            }
        }
    }
}
