package ui.notification

import actions.BoundItemAction
import app.player.CountryNameComparator
import answer.voice.UpperBoundType
import app.notification.NotificationItem
import android.content.Context
import android.webkit.WebSettings
import callbacks.ListenerWrapper
import classes.ClassConversions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView
import com.obvadex.R
import com.obvadex.core.util.manager.EmojiUtils
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.core.util.manager.PhoneNumUtil
import com.obvadex.ui.phonenumber.phonenumberflowselection.PhoneNumberFlowSelectionFragment
import com.obvadex.ui.phonenumber.phonenumberverificationsuccessful.PhoneNumberVerificationSuccessfulFragment
import com.obvadex.ui.phonenumber.registerbywhatsapp.RegisterPhoneNumberVerificationWhatsappFragment
import com.obvadex.ui.phonenumber.registerphonenumber.RegisterPhoneNumberFragment
import com.obvadex.ui.phonenumber.updatebywhatsapp.UpdatePhoneNumberVerificationWhatsappFragment
import com.obvadex.ui.phonenumber.updatephonenumber.UpdatePhoneNumberFragment
import components.ResolverComponents
import countrypicker.CountrySelectedCallback
import countrysort.RegionCodeComparator
import descriptors.ClassDeclaration
import dialogs.SelectionClickListener
import dicontext.DependencyContext
import dicore.DependencyContainer
import diqualifier.DependencyQualifier
import extensions.Extensions
import flowselection.FlowSelectionFragmentHolder
import flowselection.FlowSelectionViewModel
import metadata.MetadataSource
import model.JavaElement
import network.HandshakeInfo
import network.PinningPolicy
import network.ServerAddress
import playerbridge.PlayerBridge
import playerevents.PlayerEventListener
import playeroptions.PlayerOptions
import protoparse.MessageParser
import reflection.ChoiceHolder
import reflection.ItemState
import reflection.ReflectUtils
import reflection.TypeInfo
import registerphone.RegisterPhoneFragmentHolder
import registerphone.RegisterPhoneViewModel
import registerwhatsapp.RegisterWhatsappFragmentHolder
import registerwhatsapp.RegisterWhatsappViewModel
import resolve.MemberComputation
import resolve.MemberResolver
import resolvecontext.ResolveContext
import storage.LazyValue
import updatephone.UpdatePhoneFragmentHolder
import updatephone.UpdatePhoneViewModel
import updatewhatsapp.UpdateWhatsappFragmentHolder
import updatewhatsapp.UpdateWhatsappViewModel
import verificationsuccessful.VerificationSuccessfulFragmentHolder
import verificationsuccessful.VerificationSuccessfulViewModel
import viewmodel.ViewModelResolver
import webclient.PlayerChromeClient
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.InputStreamReader
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Locale
import kotlin.jvm.internal.Lambda

// Function0 whose body is selected by [kind]; the meaning of first/second/third depends on it.
class DispatchingLambda : Lambda<Any?>, Function0<Any?> {
    val kind: Int
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(kind: Int, second: String?, first: Any?, third: Any?) : super(0) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Same fields as the other constructor, with the parameters in a different order: kind is
     * third here, and second is not limited to String.
     */
    constructor(first: Any?, second: Any?, kind: Int, third: Any?) : super(0) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Each kind casts first, second and third to its own types. Passing the wrong kind for the
        // values throws ClassCastException.
        return when (kind) {
            0 -> {
                val item = third as NotificationItem
                (first as NotificationClickAction).invoke(second as String, item)
                Unit
            }
            // Finds the generic Java Type of a supertype. A direct superclass uses
            // genericSuperclass. Otherwise the index into interfaces selects the matching
            // genericInterfaces entry, since both arrays share the declaration order.
            1 -> {
                val classifier = (first as UpperBoundType).typeConstructor().declaration()
                // Throws ChoiceHolder if the supertype is not a class, has no Java class, or is
                // neither the superclass nor an interface of jClass.
                if (classifier !is ClassDeclaration) {
                    throw ChoiceHolder("Supertype not a class: $classifier")
                }
                val superclass = ReflectUtils.toJavaClass(classifier)
                val owner = second as TypeInfo
                if (superclass == null) {
                    throw ChoiceHolder("Unsupported superclass of $owner: $classifier")
                }
                val reflectionTypeInfo = third as ItemState
                val jClass = reflectionTypeInfo.jClass
                if (jClass.superclass == superclass) {
                    jClass.genericSuperclass
                } else {
                    val index = jClass.interfaces.indexOf(superclass)
                    if (index < 0) {
                        throw ChoiceHolder("No superclass of $owner in Java reflection for $classifier")
                    }
                    jClass.genericInterfaces[index]
                }
            }
            // Kinds 2, 3, 4, 5, 7 and 8 follow one pattern: resolve the screen's view model in the
            // scope of the given fragment.
            2 -> {
                val fragment = (first as FlowSelectionFragmentHolder).fragment
                val scope = Extensions.scopeOf(third as PhoneNumberFlowSelectionFragment)
                ViewModelResolver.resolve(fragment, FlowSelectionViewModel::class, second as FlowSelectionFragmentHolder, null, scope)
            }
            3 -> {
                val fragment = (first as VerificationSuccessfulFragmentHolder).fragment
                val scope = Extensions.scopeOf(third as PhoneNumberVerificationSuccessfulFragment)
                ViewModelResolver.resolve(fragment, VerificationSuccessfulViewModel::class, second as VerificationSuccessfulFragmentHolder, null, scope)
            }
            4 -> {
                val fragment = (first as RegisterWhatsappFragmentHolder).fragment
                val scope = Extensions.scopeOf(third as RegisterPhoneNumberVerificationWhatsappFragment)
                ViewModelResolver.resolve(fragment, RegisterWhatsappViewModel::class, second as RegisterWhatsappFragmentHolder, null, scope)
            }
            5 -> {
                val fragment = (first as RegisterPhoneFragmentHolder).fragment
                val scope = Extensions.scopeOf(third as RegisterPhoneNumberFragment)
                ViewModelResolver.resolve(fragment, RegisterPhoneViewModel::class, second as RegisterPhoneFragmentHolder, null, scope)
            }
            // Looks up the Kotlin class in the root scope with an optional qualifier and
            // parameters. It fails if the container has not been started.
            6 -> {
                val kotlinClass = ClassConversions.toKotlinClass(first as Class<*>)
                val application = DependencyContext.application
                    ?: throw IllegalStateException("KoinApplication has not been started")
                (application.container as DependencyContainer).rootScope.get(
                    kotlinClass,
                    second as DependencyQualifier?,
                    third as Function0<*>?
                )
            }
            7 -> {
                val fragment = (first as UpdateWhatsappFragmentHolder).fragment
                val scope = Extensions.scopeOf(third as UpdatePhoneNumberVerificationWhatsappFragment)
                ViewModelResolver.resolve(fragment, UpdateWhatsappViewModel::class, second as UpdateWhatsappFragmentHolder, null, scope)
            }
            8 -> {
                val fragment = (first as UpdatePhoneFragmentHolder).fragment
                val scope = Extensions.scopeOf(third as UpdatePhoneNumberFragment)
                ViewModelResolver.resolve(fragment, UpdatePhoneViewModel::class, second as UpdatePhoneFragmentHolder, null, scope)
            }
            // Shows the country picker. If the phone util or the region list is null, no dialog
            // appears and Unit is still returned.
            9 -> {
                val onSelected = third as Function2<*, *, *>
                val selection = CountrySelectedCallback(second as String, onSelected, 0)
                val context = first as Context
                val phoneNumberUtil = PhoneNumUtil.getInstance()
                if (phoneNumberUtil != null) {
                    val regions = com.bumptech.glide.e.l()
                    if (regions != null) {
                        // English locales sort by region code, others by the localized country name
                        val sortedRegions = if (LocaleManager.isEnglish(context)) {
                            (regions as Iterable<String?>).sortedWith(RegionCodeComparator())
                        } else {
                            (regions as Iterable<String?>).sortedWith(CountryNameComparator(phoneNumberUtil, 2))
                        }
                        // Each row reads "<flag> (+<code>) <name>". For example, calling code 44
                        // gives "<flag> (+44) <name>". A null region code gives an empty name.
                        val items = sortedRegions.map { regionCode ->
                            val flag = EmojiUtils.getFlagByCountryCode(regionCode)
                            val displayCountry = Locale("", regionCode ?: "").displayCountry
                            val countryCode = phoneNumberUtil.countryCodeFor(regionCode)
                            String.format(Locale.getDefault(), "%s (+%d) %s", flag, countryCode, displayCountry)
                        }
                        // The listener receives sortedRegions, so a tapped index maps to the
                        // region shown at that row.
                        MaterialAlertDialogBuilder(context)
                            .setItems(items.toTypedArray(), SelectionClickListener(6, selection, sortedRegions))
                            .show()
                    }
                }
                Unit
            }
            // Wraps the member computation in a lazy value over the resolver's storage, so it runs
            // only when first read.
            10 -> {
                val resolver = first as MemberResolver
                val storage = (resolver.context.components as ResolverComponents).storage
                val member = second as JavaElement
                val resolveContext = third as ResolveContext
                val computation = MemberComputation(resolver, member, resolveContext)
                LazyValue(storage, computation)
            }
            // Falls back to the given chain when there is no cleaner or it returns null. Every
            // entry must be an X509Certificate or the cast throws.
            11 -> {
                val chainCleaner = (first as PinningPolicy).chainCleaner
                var certificates = third as List<Certificate>
                val cleaned = chainCleaner?.clean(certificates, second as String)
                if (cleaned != null) {
                    certificates = cleaned
                }
                certificates.map { it as X509Certificate }
            }
            12 -> {
                // This kind requires a chain cleaner; a null one throws NullPointerException.
                val chainCleaner = (first as PinningPolicy).chainCleaner!!
                chainCleaner.clean(
                    (second as HandshakeInfo).peerCertificates(),
                    (third as ServerAddress).url.host
                )
            }
            13 -> {
                val youTubePlayer = (first as LegacyYouTubePlayerView).youTubePlayer
                val playerListener = third as PlayerEventListener
                youTubePlayer.initListener = ListenerWrapper(playerListener, 10)
                val playerOptions = (second as PlayerOptions?) ?: PlayerOptions.DEFAULT
                // JavaScript is needed for the player page. Playback may start without a user tap.
                youTubePlayer.settings.javaScriptEnabled = true
                youTubePlayer.settings.mediaPlaybackRequiresUserGesture = false
                youTubePlayer.settings.cacheMode = WebSettings.LOAD_DEFAULT
                // A page sees this object under the name "YouTubePlayerBridge" only after a later
                // load. That is why it is added before loadDataWithBaseURL.
                youTubePlayer.addJavascriptInterface(PlayerBridge(youTubePlayer), "YouTubePlayerBridge")
                val stream = youTubePlayer.resources.openRawResource(R.raw.ayp_youtube_player)
                val html: String
                try {
                    val reader = BufferedReader(InputStreamReader(stream, "utf-8"))
                    var line = reader.readLine()
                    val builder = StringBuilder()
                    while (line != null) {
                        builder.append(line)
                        // readLine strips line breaks, so each one is put back to keep the HTML
                        // intact.
                        builder.append("\n")
                        line = reader.readLine()
                    }
                    html = builder.toString()
                } catch (e: Exception) {
                    // Any read failure becomes a RuntimeException, and the stream is still closed
                    // in finally.
                    throw RuntimeException("Can't parse HTML file.")
                } finally {
                    stream.close()
                }
                val page = html.replace("<<injectedPlayerVars>>", playerOptions.toString())
                val origin = playerOptions.bundle.getString("origin")
                // The page loads with the origin from the options as its base URL. A null origin
                // gives about:blank.
                youTubePlayer.loadDataWithBaseURL(origin, page, "text/html", "utf-8", null)
                youTubePlayer.webChromeClient = PlayerChromeClient(1)
                Unit
            }
            else -> {
                // Any kind outside 0 to 13 parses a message from the byte stream, using the
                // metadata source's extension registry.
                val extensionRegistry = (third as MetadataSource).components.configuration.extensionRegistry
                val stream = second as ByteArrayInputStream
                (first as MessageParser).parseFrom(stream, extensionRegistry)
            }
        }
    }
}
