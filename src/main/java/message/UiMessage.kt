package message

/** An error shown on the phone-number screens. */
sealed class UiMessage {
    /** The request failed for lack of a connection (IOException). */
    data object NetworkError : UiMessage()

    /** Any other failure. */
    data object UnknownError : UiMessage()
}
