package app.session2

import app.session.UserSession
import org.koin.dsl.module

/**
 * The signed-in user's session for Koin: one UserSession shared by the holders that FriendViewModel
 * injects and by the profile refresh (GET me).
 */
val SessionModule = module {
    single { UserSession() }
    single { UserSessionHolder(get()) }
    single { UserSessionBinding(get()) }
    single { SessionRefresher(get(), get()) }
}
