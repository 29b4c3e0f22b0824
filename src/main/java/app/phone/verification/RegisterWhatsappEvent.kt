package app.phone.verification

/** Where the register-by-WhatsApp screen goes next; NavigationEventHandler maps it. */
sealed interface RegisterWhatsappEvent

enum class RegisterWhatsappAction : RegisterWhatsappEvent { Back, Home, Continue }

/** The user has no referral yet, so the referral code screen comes next. */
class RegisterWhatsappErrorEvent : RegisterWhatsappEvent

/** What the register-by-WhatsApp screen reports to its view model. */
sealed class RegisterWhatsappScreenEvent

/** The screen started (true) or stopped (false). */
data class OnScreenStarted(val started: Boolean) : RegisterWhatsappScreenEvent()

data object BackEvent : RegisterWhatsappScreenEvent()

data object SkipEvent : RegisterWhatsappScreenEvent()

data object OpenWhatsappEvent : RegisterWhatsappScreenEvent()

/** The effect was handled and is cleared. */
data object NavigatedEvent : RegisterWhatsappScreenEvent()
