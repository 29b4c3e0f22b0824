/*
 * Handles a Facebook login result for a SignInMenuFragment held in the delegate field. Success
 * passes the access token to the fragment's signIn, while cancel and error each show a Snackbar on
 * the fragment's view. Exceptions are recorded to Crashlytics. The companion holds static logging
 * hooks that forward to Timber trees.
 */
package app.adapter

import android.content.Context
import android.net.ConnectivityManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.user.SignInMenuFragment
import timber.log.Timber

/**
 * Every callback casts the delegate to SignInMenuFragment, so it must hold one by the time the
 * login finishes.
 */
class TypedAdapter(@JvmField var delegate: Any?, @JvmField val kind: Int) : FacebookCallback<LoginResult> {

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    constructor(context: Context) : this(context.getSystemService("connectivity") as ConnectivityManager?, 8)

    override fun onSuccess(result: LoginResult) {
        val accessToken = result.accessToken
        (delegate as SignInMenuFragment).signIn(accessToken)
    }

    override fun onCancel() {
        try {
            // The cast and requireView sit inside the try, so a detached fragment or other
            // delegate is recorded rather than thrown.
            Snackbar.make((delegate as SignInMenuFragment).requireView(), 2132017907, 0).show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onError(facebookException: FacebookException) {
        // The login error is recorded before the Snackbar attempt, so it is kept even if showing
        // the message fails.
        FirebaseCrashlytics.getInstance().recordException(facebookException)
        try {
            Snackbar.make((delegate as SignInMenuFragment).requireView(), 2132017517, 0).show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        // Logging hooks: each one forwards to every tree planted in Timber, at its level. The
        // calls carry no message, so a tree gets a null one.
        @JvmStatic
        fun notifyDebug(vararg objects: Any?) {
            for (instance in Timber.forest()) {
                instance.d(null, *objects)
            }
        }

        @JvmStatic
        fun notifyReset() {
            for (instance in Timber.forest()) {
                // Unlike the other hooks, this one passes no arguments, only the null message, at
                // error level.
                instance.e(null as String?)
            }
        }

        @JvmStatic
        fun notifyQuit(vararg objects: Any?) {
            for (instance in Timber.forest()) {
                instance.w(null, *objects)
            }
        }
    }
}
