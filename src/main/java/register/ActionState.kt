package register

/** Progress of the referral-code submission. */
enum class ActionState { IDLE, LOADING, DONE, ERROR }
