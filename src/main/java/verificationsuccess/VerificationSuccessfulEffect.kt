package verificationsuccess

/** Where the Verification Successful screen goes on Continue. */
sealed interface VerificationSuccessfulEffect

/** Back to the previous screen, or home. */
enum class VerificationSuccessfulAction : VerificationSuccessfulEffect { Back, Home }

/** On to the referral code screen. */
class VerificationSuccessfulNavigateEffect : VerificationSuccessfulEffect

/** What the user does on the Verification Successful screen. */
enum class VerificationSuccessfulScreenAction { CONTINUE, EFFECT_CONSUMED }
