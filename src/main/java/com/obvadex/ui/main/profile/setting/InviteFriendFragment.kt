/*
 * Shows the invite-a-friend screen. The fragment inflates a data-binding layout and hosts a
 * Compose view inside it. The composable content reads the user profile from the activity-scoped
 * FriendViewModel and derives the referral program's dates, whether it is running, its currency
 * and its reward amounts. From these it draws either a full referral layout or a short fallback
 * text. A Copy button puts a text on the clipboard and shows a snackbar, Share buttons send a
 * built invitation text through the system chooser, and parseDateTime turns ISO timestamps into
 * ZonedDateTime or null.
 */
package com.obvadex.ui.main.profile.setting

import analytics.AnalyticsTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.util.manager.I18nManager
import com.obvadex.core.util.manager.LocaleManager
import app.binding2.InviteFriendBinding
import kotlinx.coroutines.launch
import app.theme.AppTheme as ComposeTheme
import app.viewmodel.FriendViewModel
import app.compose.widget.DashDividerVertical
import app.compose.widget.NormalButton
import java.text.NumberFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class InviteFriendFragment : Fragment() {

    /**
     * Scoped to the host activity, so the profile LiveData is shared with the activity and any
     * other fragment that asks for the same view model there.
     */
    private val viewModel by activityViewModels<FriendViewModel>()
    /**
     * Holds the binding only while the view exists; onDestroyView clears it so the fragment, which
     * can outlive its view, does not keep the view hierarchy alive.
     */
    private var binding: InviteFriendBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported once per fragment creation rather than per view recreation; when the tracker
        // instance is null the call is skipped by the safe call.
        AnalyticsTracker.instance?.trackScreen(
            "Profile",
            "Profile/Setting/InviteFriend")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val binding: InviteFriendBinding = DataBindingUtil.inflate(inflater, R.layout.layout_invite_friend, container, false)
        // Lets LiveData expressions in the layout follow the view's lifecycle instead of the
        // fragment's, so observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        this.binding = binding
        binding.composeView.apply {
            // Ties disposal of the composition to the view tree lifecycle, so it is torn down with
            // the fragment's view and rebuilt in the next onCreateView.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent {
                ContentView(viewModel)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @Composable
    fun ContentView(
        userViewModel: FriendViewModel,
    ) {

        val scaffoldState = rememberScaffoldState()

        // The Scaffold gives the content a snackbar host; ScrollContentView receives its state so
        // the Copy button can show a message.
        ComposeTheme(false) {
            Scaffold(scaffoldState = scaffoldState) {
                ScrollContentView(userViewModel, scaffoldState)
            }
        }
    }

    @Composable
    fun ScrollContentView(
        userViewModel: FriendViewModel,
        scaffoldState: ScaffoldState,
    ) {
        val context = LocalContext.current
        val isDark = isSystemInDarkTheme()

        // Uses the fragment's own context, not the composition's LocalContext, to decide between
        // the Chinese and English date patterns and the currency lookup below.
        val isChinese = LocaleManager.getWebAPILocale(this.context) == "zh-Hans" || LocaleManager.getWebAPILocale(this.context) == "zh-Hant"

        // Both patterns format in the default locale, so MMMM prints the full month name in the
        // device language.
        val formatForDateInEn = "dd MMMM yyyy"
        val formatForDateInZh = "yyyy年M月d日"

        // Returning early draws nothing until the LiveData holds a profile; observeAsState
        // recomposes this function when a value arrives. A profile without a user name also
        // renders nothing.
        val user = userViewModel.profile.observeAsState().value ?: return
        val username = user.userName ?: return
        val referralProgram = user.properties?.referralProgram
        // A missing quota counts as 0, which feeds the total reward fallback and the quota text in
        // the bonus strings.
        val referralsQuota = user.properties?.referralsQuota ?: 0
        val referralsTotalQuota = user.properties?.referralsTotalQuota

        // Null when the program, its start date or the parse result is missing, and the prefix
        // step below then keeps it null.
        var timeRewardStart: String? = referralProgram?.startDate?.let { parseDateTime(it) }?.format(
            DateTimeFormatter.ofPattern(if (isChinese) formatForDateInZh else formatForDateInEn))

        // stringResource is composable, so the prefix is looked up here in the composition, not in
        // a callback. This lowercase uses the default locale, while the end-date label below uses
        // Locale.ROOT.
        timeRewardStart = if (timeRewardStart == null) null else {
            val required = stringResource(R.string.required).lowercase()
            "$required $timeRewardStart"
        }

        var timeRewardEnd: String? = referralProgram?.endDate?.let { parseDateTime(it) }?.format(
            DateTimeFormatter.ofPattern(if (isChinese) formatForDateInZh else formatForDateInEn))

        timeRewardEnd = if (timeRewardEnd == null) null else {
            val endDateText = stringResource(R.string.end_date).lowercase(Locale.ROOT)
            "$endDateText $timeRewardEnd"
        }

        // Joins the start and end phrases with one space between them and trims the ends of the
        // result.
        val timeRewardDurationText =
            listOf(timeRewardStart, timeRewardEnd).joinToString(separator = " ").trim()

        // The program counts as running between its start and end dates, unless it ended early
        val valid = referralProgram?.startDate?.let { parseDateTime(it) }?.let { startTime ->
            if (startTime < ZonedDateTime.now()) {
                // Reached only when the start date parsed and lies in the past. The end date must
                // then parse and lie in the future, the program must be public or the user must
                // have a quota, and ended must not be true. A start or end that fails to parse
                // yields null, and the trailing elvis turns that into false.
                referralProgram?.endDate?.let { parseDateTime(it) }?.let { endTime ->
                    if (endTime > ZonedDateTime.now()) {
                        (referralProgram.isPublic == true || user.properties?.referralsQuota != null) && referralProgram.ended != true
                    } else {
                        false
                    }
                }
            } else {
                false
            }
        } ?: false
        var referralCurrency: String? = user.properties?.referralProgram?.currency
        // The elvis operator belongs to the else branch, so the "$" default applies only to
        // non-Chinese locales; in Chinese the raw currency, possibly null, goes to the localizer.
        referralCurrency = if (isChinese) I18nManager.instance.getLocalizedString(referralCurrency) else referralCurrency ?: "$"

        val rewardPerReferral = user.properties?.referralProgram?.amount
        var rewardPerReferralString = ""
        // These stay empty when the program has no amount, so the texts below can still be
        // formatted with empty placeholders.
        var totalQuotaString = ""
        var expectedTotalRewardString: String? = null
        if (rewardPerReferral != null) {
            // NumberFormat uses the default locale's grouping and decimals, so an amount of 1234.5
            // becomes "1,234.5" in English and is prefixed with the currency, for example
            // "$1,234.5".
            rewardPerReferralString = NumberFormat.getInstance().format(rewardPerReferral.toFloat())?.let { "$referralCurrency$it" } ?: ""
        }
        // Without an amount there is no total. Otherwise the total quota is preferred and the
        // plain quota is the fallback: amount 5 with total quota 10 gives 50, and with total quota
        // null and quota 3 it gives 15.
        val expectedTotalReward = if (rewardPerReferral == null) null else referralsTotalQuota?.times(rewardPerReferral) ?: referralsQuota.times(rewardPerReferral)
        if (expectedTotalReward != null) {
            expectedTotalRewardString = NumberFormat.getInstance().format(expectedTotalReward.toFloat())?.let { "$referralCurrency$it" }
            // totalQuotaString holds the formatted total reward, not a count, and is reused in the
            // heading number, the copied text and the rewards description.
            totalQuotaString = expectedTotalRewardString ?: ""
        }

        // A missing referee amount counts as 0, which selects the no-bonus string below.
        val referredRewardPerReferral = user.properties?.referralProgram?.refereeAmount ?: 0.0f
        // Both strings share the first six arguments: total quota (0 when missing), per-referral
        // reward, total reward, the date range text, the currency unit text and the
        // currency-prefixed quota. The bonus variant adds the currency-prefixed referee amount as
        // a seventh.
        val referredBonus = if (referredRewardPerReferral > 0) {
            stringResource(R.string.your_friend_will_also_get, referralsTotalQuota ?: 0, rewardPerReferralString, totalQuotaString, timeRewardDurationText, stringResource(R.string.currency_unit_text), "$referralCurrency$referralsQuota", "$referralCurrency$referredRewardPerReferral")
        } else {
            stringResource(R.string.your_friend_will_also_get_no_bonus, referralsTotalQuota ?: 0, rewardPerReferralString, totalQuotaString, timeRewardDurationText, stringResource(R.string.currency_unit_text), "$referralCurrency$referralsQuota")
        }

        // When the program is not running, the generic invite text replaces the reward terms in
        // both branches of the layout.
        val description = if (!valid) stringResource(R.string.invite_obvadex_text2) else referredBonus

        // Built from the user name and total reward; it is what the Copy button puts on the
        // clipboard and, when the program is running, the first paragraph of the shared text.
        val preDescription = stringResource(R.string.want_hear_context_fill_1_text_capital, username, totalQuotaString)

        val coroutineScope = rememberCoroutineScope()
        // The shared text depends on validity: a running program sends preDescription, a blank
        // line and this invite line, while otherwise the url_link string gets the user name twice
        // plus this invite line.
        val inviteDescription = stringResource(R.string.invite_obvadex_text, username)
        val invitationText = if (valid) {
            listOf(preDescription, "\n\n", inviteDescription).joinToString(separator = "")
        } else {
            stringResource(R.string.url_link, username, username, inviteDescription)
        }
        // Scrolls vertically because the running-program layout is taller than most screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is the only element shared by both branches apart from the description
            // text and Share button.
            Text(
                text = stringResource(if (valid) R.string.valid_invite_pass_friend_receive_reward else R.string.invite_friends),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 27.sp,
                ),
            )
            Spacer(modifier = Modifier.height(40.dp))

            // Everything from here to the else draws only for a running program: the reward
            // amount, the invitation code card, the full terms and a three-step guide.
            if (valid) {
                Image(painterResource(R.drawable.share_invitations_image_v2), contentDescription = null)
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = stringResource(R.string.get_reward_when_invitation_successful),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 22.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Shows the formatted total reward, which is empty when the program has no amount.
                Text(
                    text = totalQuotaString,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 27.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(30.dp))
                // The box is at least 200dp tall and full width; the background image fills it and
                // the code column sits centred on top.
                Box(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().defaultMinSize(minHeight = 200.dp), contentAlignment = Alignment.Center) {
                    // The artwork follows the system dark setting, picked with isSystemInDarkTheme
                    // above, and FillBounds stretches it to the box without keeping its aspect
                    // ratio.
                    Image(painterResource(if (isDark) R.drawable.share_invitations_image2_dark else R.drawable.share_invitations_image2), contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
                    Column(
                        modifier = Modifier.wrapContentSize().padding(vertical = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(R.string.invitation_code),
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 27.sp,
                            ),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The user name doubles as the invitation code shown to the user.
                        Text(
                            text = username,
                            color = MaterialTheme.colors.onBackground,
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 27.sp,
                            ),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // Read here during composition because stringResource cannot be called
                        // inside the onClick lambda.
                        val copiedText = stringResource(R.string.copied)
                        // Copies preDescription, the reward lead-in that includes the user name,
                        // rather than the bare name. showSnackbar suspends, so it runs in the
                        // scope remembered for this composition, which is cancelled when the
                        // composition leaves.
                        Button(onClick = {
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            clipboard.setPrimaryClip(ClipData.newPlainText(null, preDescription))
                            coroutineScope.launch { scaffoldState.snackbarHostState.showSnackbar(copiedText) }
                        },
                            modifier = Modifier
                                .defaultMinSize(minWidth = 98.dp)
                                .padding(horizontal = 12.dp, vertical = 6.dp),
                            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                            shape = CircleShape,
                            colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                        ) {
                            Text(
                                text = stringResource(R.string.copy),
                                color = MaterialTheme.colors.onPrimary,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Medium,
                                    lineHeight = 16.sp,
                                ),
                            )
                        }
                    }
                }
                Spacer(modifier = Modifier.height(3.dp))
                // The full reward terms, left-aligned in smaller type under the code card.
                Text(
                    text = description,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Left,
                    style = TextStyle(
                        fontSize = 13.sp,
                    ),
                )

                Spacer(modifier = Modifier.height(60.dp))
                Text(
                    text = stringResource(R.string.sharing_made_easy),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 27.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(32.dp))
                Image(painterResource(R.drawable.share_invitations_image3), contentDescription = null)

                Spacer(modifier = Modifier.height(22.dp))
                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    Text(
                        text = stringResource(R.string.copy_friend_code_share),
                        modifier = Modifier.wrapContentSize(),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Left,
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.copy_friend_code_share_desc),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Left,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(8.dp))

                // Dashed dividers separate the three guide steps: copying the code, the friend
                // using it, and the reward.
                DashDividerVertical()

                Spacer(modifier = Modifier.height(10.dp))
                Image(painterResource(R.drawable.ic_copy), contentDescription = null)
                Spacer(modifier = Modifier.height(4.dp))
                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    Text(
                        text = stringResource(R.string.use_copy_share_pass_code),
                        modifier = Modifier.wrapContentSize(),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Left,
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.invite_friends_to_use_code),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Left,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                    ),
                )

                Spacer(modifier = Modifier.height(26.dp))
                DashDividerVertical()
                Spacer(modifier = Modifier.height(22.dp))
                Image(painterResource(R.drawable.ic_account_balance_wallet), contentDescription = null)
                Spacer(modifier = Modifier.height(22.dp))
                Box(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                ) {
                    Text(
                        text = stringResource(R.string.rewards),
                        modifier = Modifier.wrapContentSize(),
                        color = MaterialTheme.colors.onBackground,
                        textAlign = TextAlign.Left,
                        style = TextStyle(
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 20.sp,
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The rewards step repeats the formatted total reward inside its description.
                Text(
                    text = stringResource(R.string.promo_description, totalQuotaString),
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Left,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp,
                    ),
                )

                Spacer(modifier = Modifier.height(32.dp))
                NormalButton(
                    stringResource(R.string.share),
                    Modifier.fillMaxWidth().height(48.dp),
                ) {
                    // The plain text intent carries invitationText, and the chooser with a null
                    // title lets the user pick any app that accepts shared text.
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, invitationText)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, null))
                }
            } else {
                // Fallback for a program that is not running or not shown: only the generic
                // description and a Share button that sends the url_link based text.
                Text(
                    text = description,
                    color = MaterialTheme.colors.onBackground,
                    textAlign = TextAlign.Left,
                    style = TextStyle(
                        fontSize = 17.sp,
                        lineHeight = 20.sp,
                    ),
                )

                Spacer(modifier = Modifier.height(8.dp))
                NormalButton(
                    stringResource(R.string.share),
                    Modifier.fillMaxWidth().height(48.dp),
                ) {
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, invitationText)
                    }
                    context.startActivity(Intent.createChooser(shareIntent, null))
                }
            }
        }
    }

    companion object {
        /**
         * ISO_DATE_TIME needs an offset or zone id in the text for a ZonedDateTime, so a bare
         * local date-time fails. Any failure is recorded to Crashlytics and null is returned,
         * which callers treat as a missing date. Each recomposition parses the start and end dates
         * twice, so a bad value is recorded again on every pass.
         */
        fun parseDateTime(text: String): ZonedDateTime? {
            return try {
                ZonedDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                null
            }
        }
    }
}
