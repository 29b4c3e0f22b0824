package app.session.model

import java.time.LocalDateTime

/** The WhatsApp confirmation state of the phone being verified. */
sealed interface SessionState

/** A confirmation token is pending; it expires at [expiedAt]. */
data class ActiveSession(
    val token: String,
    val createdAt: LocalDateTime,
    val expiedAt: LocalDateTime,
) : SessionState

/** No confirmation is pending: the phone is verified. */
data object NoSession : SessionState
