package app.viewmodel

/**
 * State of the register / reset / new-password screen, published through
 * RegisterPasswordViewModel.errorState and handled by UiEventHandler kind 2.
 */
sealed class AuthResult

/**
 * pending: nothing submitted yet; done: the new password is set; failed: the reset request went
 * through (UiEventHandler then offers the way on).
 */
class AnswerStatus private constructor() : AuthResult() {
    companion object {
        @JvmField val pending = AnswerStatus()
        @JvmField val done = AnswerStatus()
        @JvmField val failed = AnswerStatus()
    }
}

/** A request is under way: the previous result is cleared. */
class EmptyStatus private constructor() : AuthResult() {
    companion object {
        @JvmField val empty = EmptyStatus()
    }
}
