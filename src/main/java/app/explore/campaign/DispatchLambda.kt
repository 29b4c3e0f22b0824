package app.explore.campaign

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Looper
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
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MediatorLiveData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import adapters.FailureListener
import annotations.AnnotationNode
import apiclient.ClientSettings
import applicability.AnnotationTargets
import applicability.ApplicabilityPosition
import auth.HintOptions
import builtins.AnnotationNames
import builtins.BuiltInClasses
import callbacks.EntryCallback
import calls.PendingCall
import checks.Checks
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.HintRequest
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
import components.ResolverComponents
import connection.ConnectionLock
import content.OutgoingBody
import credentials.CredentialsApiClient
import credentials.CredentialsOptions
import credentialsapi.CredentialsApis
import databinding.DisplayQuestionHeaderViewBinding
import app.binding2.ForgotUserNameBinding
import declarations.ClassDeclaration
import descriptors.EnumEntryClassFactory
import descriptors.PropertyNode
import descriptorutils.DescriptorIds
import dispatch.HandlerDispatcher
import effects.LauncherDisposer
import enhancement.EnhancementContext
import enhancement.IndexedQualifiers
import enhancement.TypeQualifiers
import enhancement.TypeSlot
import handlers.ExceptionMapper
import header.HeaderKind
import html.ColoredTagHandler
import http.HeaderList
import http.HeaderListBuilder
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Date
import java.util.Locale
import jsonformat.JsonFormat
import kotlin.jvm.internal.Lambda
import lifecycleeffects.ObserverDisposer
import login.LoginHelper
import lookup.LookupResult
import names.ClassRef
import names.Identifier
import org.apache.commons.lang3.StringUtils
import pagedlist.PagedItemContent
import pagedlist.PagedItemKey
import pagedlist.PagedListFooter
import permissions.MultiplePermissionsHolder
import reflection.ClassRefs
import reflection.ReflectClass
import reflection.ReflectField
import reflectload.BinaryClass
import requestcodes.RequestOffset
import resolve.ResolverContext
import scopes.ClassMemberScope
import scopes.ClassRequest
import scopes.JavaAnnotationNode
import scopes.LazyClassNode
import scopes.LookupFound
import scopes.LookupMissing
import scopes.LookupSkipped
import scopes.PackageMemberScope
import scopes.ScopeTask
import scrolling.ScrollToPositionTask
import serial.StringMapSerializer
import serial.ValueSerializer
import signin.PhoneHintClient
import storage.StoredValue
import tasks.ResumeTask
import topic.TopicClickListener
import types.ItemAction
import types.SimpleTypeNode
import versions.MetadataVersion
import viewmodel.ProfileFieldsViewModel
import app.viewmodel.QuestionConditions

/**
 * Single function object that carries several unrelated callbacks; [kind] selects which one
 * runs, while [bound] and [extra] hold the values that callback captured.
 */
class DispatchLambda(val kind: Int, val bound: Any?, val extra: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Kind 11: the context goes into bound and the phone number callback into extra.
     */
    constructor(context: Context, onPhoneNumber: (String) -> Unit) : this(11, context, onPhoneNumber)

    /**
     * Note the order: the profile data goes into bound and the fragment into extra, with the kind
     * chosen by the caller.
     */
    constructor(fragment: Fragment, data: UserProfileData, kind: Int) : this(kind, data, fragment)

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                val data = bound as UserProfileData
                val userName = data.userName
                // The callback runs only for an index inside the user name; a null name or an
                // out-of-range index does nothing.
                if (userName != null && index >= 0 && index < userName.length) {
                    (extra as () -> Any?).invoke()
                }
                Unit
            }
            1 -> {
                val question = p1 as Question
                DisplayQuestion(
                    (extra as DisplayQuestionFragment).requireContext(),
                    question,
                    bound as UserProfileData,
                )
            }
            2 -> {
                val hasTopic = p1 as Boolean
                val fragment = extra as DisplayQuestionFragment
                val displayQuestionHeaderViewBinding = bound as DisplayQuestionHeaderViewBinding
                if (hasTopic) {
                    displayQuestionHeaderViewBinding.followText.setText(R.string.obvadex_bookmark)
                    displayQuestionHeaderViewBinding.followButton.setOnClickListener(TopicClickListener(fragment, 0))
                } else {
                    displayQuestionHeaderViewBinding.followText.setText(R.string.obvadex_follow)
                    displayQuestionHeaderViewBinding.followButton.setOnClickListener(TopicClickListener(fragment, 1))
                }
                Unit
            }
            3 -> {
                val question = p1 as Question
                DisplayQuestion(
                    (extra as DisplayQuestionFragment2).requireContext(),
                    question,
                    bound as UserProfileData,
                )
            }
            // bound is optional and runs first when it is a function; extra must be a function and
            // always runs.
            4 -> {
                (bound as? ((p1: Any?) -> Unit))?.invoke(p1)
                (extra as ((p1: Any?) -> Unit)).invoke(p1)
                Unit
            }
            5 -> {
                val userId = p1 as String
                val db = bound as ValueSerializer
                (extra as JsonFormat).decode(StringMapSerializer(db), userId) as Map<*, *>
            }
            // Headers from bound are copied before those of the body, both into the same builder.
            6 -> {
                val bundle = p1 as HeaderListBuilder
                (bound as HeaderList).forEachEntry(EntryCallback(bundle, 9))
                (extra as OutgoingBody).headers().forEachEntry(EntryCallback(bundle, 9))
                Unit
            }
            7 -> {
                val scope = p1 as LazyListScope
                val lazyPagingItems = bound as LazyPagingItems<Any>
                val itemCount = lazyPagingItems.itemCount
                val key = lazyPagingItems.itemKey(PagedItemKey.instance)
                val itemContent = PagedItemContent(lazyPagingItems, extra as ItemAction)
                // One row per loaded item, keyed by the paging key, followed by a single footer
                // item after all rows.
                scope.items(itemCount, key) { index ->
                    itemContent.invoke(this, index, currentComposer, 0)
                }
                scope.item {
                    PagedListFooter.content.invoke(this, currentComposer, 0)
                }
                Unit
            }
            8 -> {
                // A null map leaves the LiveData untouched. A null required-field list sets it to
                // null, and an empty one sets it to true.
                val checkMap = p1 as Map<String, String>?
                checkMap?.let { cm ->
                    (bound as MediatorLiveData<Boolean?>).value =
                        ((extra as ProfileFieldsViewModel).requiredFields.value?.all { key ->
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
            9 -> {
                (bound as HandlerDispatcher).handler.removeCallbacks(extra as ResumeTask)
                Unit
            }
            10 -> {
                // Whenever the collapse state changes, the second flag always ends up true,
                // because the only case it skips already has it true; when the value is unchanged,
                // the second flag is left alone.
                val bool = p1 as Boolean
                val collapse = bound as MutableState<Boolean>
                if (collapse.value != bool) {
                    val b = extra as MutableState<Boolean>
                    if (!bool || !b.value) {
                        b.value = true
                    }
                }
                collapse.value = bool
                Unit
            }
            11 -> {
                val activityResult = p1 as ActivityResult
                // Any failure reading the hint result is printed and swallowed, and the callback
                // is not called.
                try {
                    val context = bound as Context
                    Checks.notNull(context)
                    val phoneNumber = PhoneHintClient(context, HintOptions()).phoneNumberFromIntent(activityResult.data)
                    println("phoneNumber $phoneNumber")
                    (extra as (phoneNumber: String) -> Unit).invoke(phoneNumber)
                } catch (e: Exception) {
                    println("Phone Number Hint failed")
                    e.printStackTrace()
                }
                Unit
            }
            12 -> {
                val name = p1 as Identifier
                val property = bound as PropertyNode
                // A property whose own name matches is returned alone; otherwise own accessors
                // come before the other accessors.
                if (property.getName() == name) {
                    listOf(property)
                } else {
                    val scope = extra as ClassMemberScope
                    val accessors = ClassMemberScope.findAccessors(scope, name)
                    ClassMemberScope.findOwnAccessors(scope, name) + accessors
                }
            }
            13 -> {
                val outerName = p1 as Identifier
                val scope = bound as ClassMemberScope
                val context = extra as ResolverContext
                val owner = scope.owner
                // Nested class names are checked first, then generated names, then fields, so a
                // nested class shadows a field of the same name.
                if ((scope.nestedClassNames.invoke() as Set<*>).contains(outerName)) {
                    val components = context.components as ResolverComponents
                    val nestedId = DescriptorIds.classRefOf(owner)!!.nested(outerName)
                    val packagePath = nestedId.packagePath()
                    // Nested classes use '$' in their binary name: relative path "Outer.Inner" in
                    // package "a.b" loads "a.b.Outer$Inner", and in the root package just
                    // "Outer$Inner".
                    val relativeName = nestedId.relativeClassPath().text().replace('.', '$')
                    val className = if (!packagePath.isRoot()) packagePath.text() + "." + relativeName else relativeName
                    com.bumptech.glide.c_2.G(components.javaClassFinder.classLoader, className)
                        ?.let { ReflectClass(it) }
                        ?.let { LazyClassNode(context, owner, it, null) }
                } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(outerName)) {
                    val generated = buildList<ClassDeclaration> { }
                    when (generated.size) {
                        0 -> null
                        1 -> generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    // A field found under this name is turned into an enum entry class; with no
                    // such field the result is null.
                    val field = (scope.fieldsByName.invoke() as Map<*, *>)[outerName] as ReflectField?
                    if (field != null) {
                        val components = context.components as ResolverComponents
                        val storedValue = StoredValue(components.storage, ScopeTask(scope, 2), 0)
                        EnumEntryClassFactory.create(
                            components.storage,
                            scope.owner,
                            outerName,
                            storedValue,
                            com.bumptech.glide.d.q(context, field),
                            components.sourceFactory.sourceFor(field),
                        )
                    } else {
                        null
                    }
                }
            }
            14 -> {
                val request = p1 as ClassRequest
                val packageScope = bound as PackageMemberScope
                val topLevelClassName = ClassRef(packageScope.packageFragment.packagePath, request.name)
                val context = extra as ResolverContext
                val outerContext = packageScope.outerContext
                val components = context.components as ResolverComponents
                var javaClass = request.javaClass
                // A request that carries a Java class is loaded by its qualified name; otherwise
                // the binary class is found by package and name at the current metadata version.
                val lookup = if (javaClass != null) {
                    com.bumptech.glide.c_2.G(components.kotlinClassFinder.classLoader, javaClass.qualifiedName().text())
                        ?.let { com.bumptech.glide.d.c(it) }
                        ?.let { LookupResult(it, 13) }
                } else {
                    components.kotlinClassFinder.findBinaryClass(topLevelClassName, MetadataVersion.current)
                }
                val binaryClass = lookup?.value as BinaryClass?
                val resolvedId = binaryClass?.let { ClassRefs.fromClass(it.klass) }
                // Lookup continues only when nothing was resolved, or when the resolved class is
                // top-level and not local; a nested or local binary class yields null here.
                if (resolvedId == null || resolvedId.relativePath.parent().isRoot() && !resolvedId.isLocal) {
                    // Starts as missing. A class header becomes found only if its data reads and
                    // deserializes; any other header kind becomes skipped, which returns null
                    // without trying the Java class.
                    var result: com.bumptech.glide.c_2 = LookupMissing.instance
                    if (binaryClass != null) {
                        if (binaryClass.header.kind == HeaderKind.CLASS) {
                            val descriptorResolver = (outerContext.components as ResolverComponents).descriptorResolver
                            val classData = descriptorResolver.readClassData(binaryClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                descriptorResolver.deserialization().classDeserializer
                                    .deserialize(ClassRefs.fromClass(binaryClass.klass), classData)
                            }
                            if (descriptor != null) {
                                result = LookupFound(descriptor)
                            }
                        } else {
                            result = LookupSkipped.instance
                        }
                    }
                    when (result) {
                        is LookupFound -> result.descriptor
                        is LookupSkipped -> null
                        is LookupMissing -> {
                            // The Java class is looked up by name only when the request did not
                            // already carry one.
                            if (javaClass == null) {
                                val packagePath = topLevelClassName.packagePath()
                                val relativeName = topLevelClassName.relativeClassPath().text().replace('.', '$')
                                val className = if (!packagePath.isRoot()) packagePath.text() + "." + relativeName else relativeName
                                javaClass = com.bumptech.glide.c_2.G(components.javaClassFinder.classLoader, className)
                                    ?.let { ReflectClass(it) }
                            }
                            val foundClass = javaClass
                            val fqName = foundClass?.qualifiedName()
                            // A Java class is accepted only when its own package equals this
                            // package fragment's path, so a same-named class from another package
                            // is rejected.
                            if (foundClass != null && fqName != null && !fqName.isRoot() &&
                                fqName.parent() == packageScope.packageFragment.packagePath
                            ) {
                                LazyClassNode(context, packageScope.packageFragment, foundClass, null)
                            } else {
                                null
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    null
                }
            }
            15 -> {
                val index = (p1 as Number).toInt()
                (bound as IndexedQualifiers?)?.byIndex?.get(index)
                    ?: (extra as Array<TypeQualifiers>).getOrElse(index) { TypeQualifiers.none }
            }
            16 -> {
                val annotationDescriptor = p1 as AnnotationNode
                val slot = extra as TypeSlot
                val enhancementContext = bound as EnhancementContext
                // Type-use Java annotations, and any Java annotation in type parameter bounds,
                // always apply; these returns leave invoke directly.
                if (annotationDescriptor is JavaAnnotationNode) {
                    if (annotationDescriptor.isTypeUse) {
                        return true
                    }
                    if (enhancementContext.position == ApplicabilityPosition.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Otherwise the annotation applies only when the slot's type is a built-in class
                // and its @Target lists TYPE; every other case is false.
                val type = slot.type
                if (type != null) {
                    val classifier = (type as SimpleTypeNode).typeConstructor().declaration()
                    if (classifier != null && BuiltInClasses.builtInTypeOf(classifier) != null) {
                        val targets = AnnotationTargets.argumentOf(annotationDescriptor, AnnotationNames.target)
                        if (targets != null) {
                            return AnnotationTargets.targetNames(targets, false).any { it == "TYPE" }
                        }
                    }
                }
                false
            }
            17 -> {
                val selected = p1 as Int?
                val fragment = bound as ForgotUserNameFragment
                // The account is cleared before the input mode changes; a selection other than 0
                // or 1, or null, only clears it.
                fragment.viewModel!!.account.value = ""
                val etAccount = extra as EditText
                when (selected) {
                    0 -> {
                        etAccount.removeTextChangedListener(fragment.phoneWatcher)
                        etAccount.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    }
                    1 -> {
                        val account = fragment.viewModel!!.account
                        val telephonyManager =
                            fragment.requireContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val countryIso = telephonyManager.networkCountryIso.uppercase(Locale.getDefault())
                        // With no network country the prefix is "+852" with no trailing space;
                        // otherwise it is "+<code> " with a space, e.g. 44 gives "+44 ", and a
                        // code of 0 becomes 852.
                        account.value = if (TextUtils.isEmpty(countryIso)) {
                            "+852"
                        } else {
                            val countryCode = PhoneNumUtil.getInstance()?.countryCodeFor(countryIso)
                            "+" + (if (countryCode != null && countryCode == 0) 852 else countryCode) + " "
                        }
                        val hintPickerConfig = CredentialPickerConfig(2, 3, false, true, false)
                        val hintRequest = HintRequest(2, hintPickerConfig, false, true, arrayOf<String>(), false, null, null)

                        // A failure to build or launch the hint picker is only recorded; the phone
                        // watcher and digit key listener below are still installed.
                        try {
                            val intent = CredentialsApiClient(
                                fragment.requireContext(),
                                CredentialsApis.api,
                                CredentialsOptions.defaults,
                                ClientSettings(ExceptionMapper(22), Looper.getMainLooper()),
                            ).getHintPickerIntent(hintRequest)
                            fragment.hintLauncher.launch(
                                IntentSenderRequest.Builder(intent.intentSender).build()
                            )
                        } catch (e: java.lang.Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        etAccount.addTextChangedListener(fragment.phoneWatcher)
                        // Only digits, '+', parentheses, '-' and space can be typed in phone mode.
                        etAccount.keyListener = DigitsKeyListener.getInstance("+0123456789()- ")
                    }
                }
                Unit
            }
            18 -> {
                val isEnabled = p1 as Boolean
                val fragment = bound as ForgotUserNameFragment
                val isAccountEmpty = TextUtils.isEmpty(fragment.viewModel!!.account.value)
                val tilContainer = extra as ForgotUserNameBinding
                when {
                    // An error shows only for a non-empty account that is not valid; account type
                    // 0 gets the email message, 1 the user name message, any other type leaves the
                    // error as it was.
                    !isAccountEmpty && !isEnabled ->
                        when (fragment.viewModel!!.accountType.value!!) {
                            0 -> tilContainer.accountLayout.error = fragment.getString(R.string.text_invalid_email)
                            1 -> tilContainer.accountLayout.error = fragment.getString(R.string.text_invalid_username)
                            else -> {}
                        }
                    else -> tilContainer.accountLayout.error = null
                }
                Unit
            }
            19 -> {
                val hasFocus = p1 as Boolean
                // The keyboard is hidden when the view gains focus, not when it loses it.
                if (hasFocus) {
                    val imm = (bound as Context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((extra as SignInMenuFragment).requireView().windowToken, 0)
                }
                Unit
            }
            20 -> {
                val result = p1 as ActivityResult
                // Any result other than OK finishes the activity instead of passing the result to
                // the login callbacks.
                if (result.resultCode == Activity.RESULT_OK) {
                    (bound as LoginHelper).callbackManager()
                        .handleActivityResult(RequestOffset.Login.toRequestCode(), result.resultCode, result.data)
                } else {
                    (extra as FragmentActivity).finish()
                }
                Unit
            }
            21 -> {
                val date = p1 as Long?
                val proUserBirthdayFragment = bound as ProUserBirthdayFragment
                val editText = extra as EditText
                // On API 26+ the picked date must be non-null; on older versions a null date only
                // clears focus.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val selectedDate = ZonedDateTime.ofInstant(
                        Instant.ofEpochMilli(date!!),
                        ZoneId.systemDefault()
                    )
                    val age = selectedDate.toLocalDate()
                    // A date less than twelve years ago only shows the dialog; the stored birthday
                    // and the field focus stay unchanged.
                    if (age.isAfter(LocalDate.now().minusYears(12))) {
                        MaterialAlertDialogBuilder(proUserBirthdayFragment.requireContext())
                            .setMessage(R.string.invalid_age_message)
                            .setPositiveButton(R.string.text_close, null)
                            .show()
                    } else {
                        proUserBirthdayFragment.viewModel!!.birthday.value =
                            age.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                        editText.clearFocus()
                    }
                } else {
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    // The picked value is UTC millis; shift it by the local-time epoch.
                    val epoch = format.parse("1970-01-01")
                    if (epoch != null && date != null) {
                        // epoch.time is local midnight of 1970-01-01 in millis, e.g. -28,800,000
                        // at UTC+8, so a picked 0 becomes local midnight of that day.
                        val formatDate = date + epoch.time
                        // Twelve years are counted as 12 × 365 days = 378,432,000,000 ms, ignoring
                        // leap days, so this differs slightly from the java.time check above.
                        if (formatDate > Date().time - 365 * (24 * 60 * 60 * 1000L) * 12) {
                            MaterialAlertDialogBuilder(proUserBirthdayFragment.requireContext())
                                .setMessage(R.string.invalid_age_message)
                                .setPositiveButton(R.string.text_close, null)
                                .show()
                        } else {
                            proUserBirthdayFragment.viewModel!!.birthday.value = format.format(formatDate)
                            editText.clearFocus()
                        }
                    } else {
                        editText.clearFocus()
                    }
                }
                Unit
            }
            22 -> {
                val html = TextView((bound as Context))
                val htmlMessage = (extra as String)
                var content: CharSequence? = null
                // If parsing throws, the untrimmed raw message is shown as plain text.
                try {
                    val trimmed = StringUtils.trim(htmlMessage)
                    val color = ContextCompat.getColor((bound as Context), R.color.obvadex_blue_3)
                    // The trimmed string is passed to the tag handler as well as to the parser.
                    content = HtmlCompat.fromHtml(trimmed, 0, null, ColoredTagHandler(color, trimmed))
                } catch (exception: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                html.text = content ?: htmlMessage
                html.setTextAppearance(R.style.obvadex_markdown_text)
                html.movementMethod = LinkMovementMethod.getInstance()
                html
            }
            23 -> {
                // Release happens while holding the connection lock held in bound.
                synchronized(bound as ConnectionLock) {
                    (extra as PendingCall).release()
                }
                Unit
            }
            24 -> {
                val holder = bound as MultiplePermissionsHolder
                holder.launcher = extra as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
                // The launcher is stored on the holder before the disposer is returned.
                LauncherDisposer(holder, 1)
            }
            25 -> {
                val permissionsResult = p1 as Map<String?, Boolean?>
                // Permissions with no tracked state or a null result are skipped; the status is
                // re-read from currentStatus rather than taken from the granted flag.
                for (permission in permissionsResult.keys) {
                    val permissionState = (bound as MultiplePermissionsHolder).permissionStates.firstOrNull {
                        it.permission == permission
                    }
                    if (permissionState == null ||
                        permissionsResult[permission] == null) {
                        continue
                    }
                    permissionState.status.value = permissionState.currentStatus()
                }
                (extra as ((p1: Map<String?, Boolean?>?) -> Unit)).invoke(permissionsResult)
                Unit
            }
            26 -> {
                val lifecycle = bound as Lifecycle
                val observer = extra as LifecycleEventObserver
                // The observer is added at once; the returned disposer is what removes it.
                lifecycle.addObserver(observer)
                ObserverDisposer(3, lifecycle, observer)
            }
            27 -> {
                (bound as FailureListener).invoke(p1 as Throwable?)
                (extra as PendingCall).callback = null
                Unit
            }
            28 -> {
                val bootstrap = TextView((bound as Context))
                bootstrap.text = extra as Spanned
                bootstrap.textAlignment = View.TEXT_ALIGNMENT_CENTER
                bootstrap.setTextAppearance(R.style.obvadex_markdown_text)
                bootstrap.movementMethod = LinkMovementMethod.getInstance()
                bootstrap
            }
            else -> {
                val displayQuestions = p1 as List<DisplayQuestion>
                val fragment = bound as CampaignQuestionFragment
                // The completed flag is set before the new questions are assigned and the list is
                // redrawn.
                fragment.adapter().completed = fragment.viewModel().campaign.completed
                val adapter = fragment.adapter()
                adapter.questions = displayQuestions
                adapter.notifyDataSetChanged()
                // Auto-scroll happens only for a campaign that is not completed.
                if (!fragment.viewModel().campaign.completed) {
                    val viewModel = fragment.viewModel()
                    val questions = viewModel.questions.value ?: emptyList()
                    // First open question whose condition holds, else the last answered one.
                    val target = questions.firstOrNull {
                        !viewModel.isAnswered(it) && QuestionConditions.isMet(it.condition, questions)
                    } ?: questions.lastOrNull { viewModel.isAnswered(it) }
                    val position = viewModel.scrollPositionOf(target!!)
                    // Position 0 needs no scroll; the scroll is posted to the view so it runs
                    // after the list has taken the new data.
                    if (position > 0) {
                        (extra as View).post(ScrollToPositionTask(fragment, position, 4))
                    }
                }
                Unit
            }
        }
    }
}
