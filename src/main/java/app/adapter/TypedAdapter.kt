package app.adapter

import A2.C_2
import H0.v_2
import L7.M_2
import android.content.Context
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.os.Parcel
import android.os.RemoteException
import android.util.SparseArray
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.facebook.FacebookException
import com.fasterxml.jackson.databind.ObjectReader
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.user.SignInMenuFragment
import d2.W_2
import d2.X
import d2.e0_2
import d2.f0_2
import app.login.result.E_2
import f9.K_2
import i2.r_2
import app.audience.L_2
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.Socket
import java.util.EnumMap
import java.util.Optional
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Each instance wraps one delegate whose type depends on kind, and each method casts delegate to
 * the type it needs. Calling a method meant for another kind fails with ClassCastException.
 */
class TypedAdapter(@JvmField var delegate: Any?, @JvmField val kind: Int) : O2.j_2, T3.n_2, V8.a_2,
    InstallReferrerStateListener, Z.b, aa.k_2, H0.p_2, M_2, X, Z3.b, c7.a_2, g2.h_2, W_2 {

    constructor(kind: Int, flag: Boolean) : this(null, kind)

    constructor(context: Context) : this(context.getSystemService("connectivity") as ConnectivityManager?, 8)

    constructor(packageFragment: Y7.q_2) : this(packageFragment, 14)

    constructor(kind: Int) : this(initialDelegate(kind), kind)

    constructor(referrerClient: W.b, listener: S4.a_2) : this(referrerClient, 4)

    constructor(target: O8.j_2, handler: v7.o_2) : this(null, 3) {
        O8.c_2.o
    }

    override fun A(value: Long): Long {
        return 1L
    }

    override fun B(value: Long, other: Long): Long {
        return 1L
    }

    override fun D(): Any? {
        val constructor = delegate as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            // A failing no-arg constructor is rethrown unchecked. For InvocationTargetException
            // the constructor's own exception becomes the cause, not the wrapper.
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke $constructor with no args",
                e.targetException
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.9.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    override fun E(positionUs: Long) {
        val loaders = delegate as Array<X>
        for (loader in loaders) {
            loader.E(positionUs)
        }
    }

    fun closeIdleConnections() {
        val pool = delegate as L_2
        val iterator = (pool.e as ConcurrentLinkedQueue<*>).iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as j9.j_2
            // The check for an idle connection, its removal and setting j all happen under the
            // connection's lock, so no caller can take it in between. The socket is closed after
            // the lock is released.
            val socket: Socket? = synchronized(connection) {
                if (connection.p.isEmpty()) {
                    iterator.remove()
                    connection.j = true
                    connection.d!!
                } else {
                    null
                }
            }
            if (socket == null) {
                continue
            }
            g9.b.d(socket)
        }
        if ((pool.e as ConcurrentLinkedQueue<*>).isEmpty()) {
            (pool.c as i9.b).a()
        }
    }

    fun getOrCompilePattern(input: String): Pattern {
        val cache = delegate as C_2
        // Lookup and insert take the lock separately. Two threads can both miss and compile the
        // same input, and the later put replaces the earlier entry.
        val cached = synchronized(cache) { (cache.q as d7.a_2).get(input) }
        val pattern = cached as Pattern?
        return if (pattern == null) {
            val compile = Pattern.compile(input)
            val cache2 = delegate as C_2
            synchronized(cache2) {
                (cache2.q as d7.a_2).put(input, compile)
            }
            compile
        } else {
            pattern
        }
    }

    fun matchesPattern(number: CharSequence, numberDesc: c7.f_2): Boolean {
        val regex = numberDesc.p
        val length = regex.length
        // An empty regex never matches, even an empty number.
        return if (length == 0) {
            false
        } else {
            val matcher = (delegate as TypedAdapter).getOrCompilePattern(regex)
                .matcher(number)
            // lookingAt() is a prefix check first. A true result still requires the whole number
            // to match.
            if (matcher.lookingAt()) matcher.matches() else false
        }
    }

    fun finishLoading() {
        val period = delegate as i2.l_2
        // Only the call that brings F down to 0 builds the combined group list. With three
        // wrappers, the first two calls return early.
        if (--period.F > 0) {
            return
        }
        // The first pass only sizes the array. The second fills it in wrapper order, so group
        // indices follow the order of H.
        var total = 0
        for (wrapper: r_2 in period.H) {
            wrapper.a()
            total += wrapper.W.o
        }
        val groups = arrayOfNulls<e0_2>(total)
        var index = 0
        for (wrapper: r_2 in period.H) {
            wrapper.a()
            val count = wrapper.W.o
            var groupIndex = 0
            while (groupIndex < count) {
                wrapper.a()
                groups[index] = wrapper.W.a(groupIndex)
                groupIndex++
                index++
            }
        }
        period.G = f0_2(groups)
        period.E.y(period)
    }

    override fun a(value: Long): Long {
        return 0L
    }

    override fun accept(client: Any?, taskSource: Any?) {
        val gmsClient = client as R2.c_2
        val completionSource = taskSource as m3.h_2
        val service = gmsClient.r() as R2.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.i)
        b3.a_2.a
        val data = delegate as P2.o_2?
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        }
        try {
            // Flag 1 is FLAG_ONEWAY, so there is no reply parcel. The task completes with null
            // without waiting for the remote side. The parcel is recycled even if transact throws.
            service.h.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completionSource.b(null)
    }

    override fun c(value: Long, other: Long): Long {
        return other
    }

    override fun convert(value: Any?): Any? {
        when (this.kind) {
            // A null inner result becomes Optional.empty().
            9 -> {
                val body = value as f9.M_2?
                return Optional.ofNullable((delegate as aa.k_2).convert(body))
            }
            else -> {
                val body = value as f9.M_2
                try {
                    val valueReader = this.delegate as ObjectReader
                    var charStream = body.o
                    // The reader is cached on the body. The charset comes from the content type
                    // and falls back to L8.a_2.a when it is absent.
                    if (charStream == null) {
                        val contentType = body.i()
                        val charset = contentType?.a(L8.a_2.a)
                        charStream = K_2(body.j(), charset ?: L8.a_2.a)
                        body.o = charStream
                    }
                    return valueReader.readValue(charStream)
                } finally {
                    body.close()
                }
            }
        }
    }

    override fun d(path: String): InputStream? {
        // The first character of path is dropped. An empty path throws, while a missing asset
        // gives null.
        val assetPath = path.substring(1)
        return try {
            (delegate as AssetManager).open(assetPath)
        } catch (e: IOException) {
            null
        }
    }

    override fun e(responseCode: Int) {
        // 0 is InstallReferrerResponse.OK and 2 is FEATURE_NOT_SUPPORTED. Only these two set
        // is_referrer_updated. Other codes, and a RemoteException, leave it unset.
        when (responseCode) {
            0 -> {
                val details: ReferrerDetails
                try {
                    details = (delegate as W.b).a()
                } catch (e: RemoteException) {
                    return
                }
                val installReferrer = details.a.getString("install_referrer")
                // The referrer is stored only when S accepts "fb" or "facebook".
                if (installReferrer != null && (L8.o_2.S(installReferrer, "fb", false)
                            || L8.o_2.S(installReferrer, "facebook", false))
                ) {
                    val editor = v_2.a()
                        .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                    editor.putString("install_referrer", installReferrer).apply()
                }
                val editor2 = v_2.a()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                editor2.putBoolean("is_referrer_updated", true).apply()
            }

            2 -> {
                val context = v_2.a()
                val editor3 = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    0
                ).edit()
                editor3.putBoolean("is_referrer_updated", true).apply()
            }
        }
    }

    override fun g(value: Long, other: Long): Long {
        return 0L
    }

    override fun h(): Long {
        val loaders = delegate as Array<X>
        var min = Long.MAX_VALUE

        for (loader in loaders) {
            val position: Long = loader.h()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }

        // A loader at Long.MIN_VALUE has reached its end and is skipped. For example, positions
        // 500, MIN_VALUE and 300 give 300. If every loader reports MIN_VALUE, the min stays at
        // MAX_VALUE and MIN_VALUE is returned.
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    override fun i(value: Long, other: Long): Long {
        // This equals Long.MIN_VALUE + 1, which is distinct from the MIN_VALUE end marker.
        return -9223372036854775807L
    }

    override fun j(value: Long): h2.j_2? {
        return delegate as h2.j_2?
    }

    override fun k(source: X?) {
        val period = delegate as i2.l_2
        period.E.k(period)
    }

    override fun l(result: E_2) {
        val accessToken = result.a
        (delegate as SignInMenuFragment).signIn(accessToken)
    }

    override fun onCancel() {
        try {
            // A failure to show the message, such as requireView() throwing once the view is gone,
            // is recorded instead of rethrown.
            Snackbar.make((delegate as SignInMenuFragment).requireView(), 2132017907, 0).show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun p(facebookException: FacebookException?) {
        facebookException?.let { FirebaseCrashlytics.getInstance().recordException(it) }
        try {
            Snackbar.make((delegate as SignInMenuFragment).requireView(), 2132017517, 0).show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun q(positionUs: Long): Boolean {
        var madeProgress = false
        var progressThisRound: Boolean
        do {
            val nextPosition = h()
            if (nextPosition == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = delegate as Array<X>
            progressThisRound = false
            for (loader in loaders) {
                val loaderPosition = loader.h()
                // A loader continues if it is the furthest behind, or if its next position is not
                // past positionUs. The outer loop repeats while any loader progressed, because
                // that can change h() for the next round.
                if (loaderPosition == nextPosition || (loaderPosition != Long.MIN_VALUE && loaderPosition <= positionUs)) {
                    progressThisRound = progressThisRound or loader.q(positionUs)
                }
            }
            madeProgress = madeProgress or progressThisRound
        } while (progressThisRound)
        return madeProgress
    }

    override fun r(timeUs: Long, mediaStartTimeUs: Long): Long {
        return 0L
    }

    override fun s(): Boolean {
        // True as soon as any one loader reports true.
        val loaders = delegate as Array<X>
        for (loader in loaders) {
            if (loader.s()) {
                return true
            }
        }

        return false
    }

    override fun t(contents: String?, format: Int, width: Int, height: Int, hints: EnumMap<*, *>?): c4.b {
        // Only format 15 is accepted. A leading "0" turns the 12-digit code into a 13-digit one
        // that is encoded as format 8.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + A.a_2.o(format))
        }
        val padded = "0" + contents
        return (delegate as g4.f_2).t(padded, 8, width, height, hints)
    }

    override fun test(value: Any?): Boolean {
        // Inverts the delegate's result.
        return !(delegate as Z.b).test(value)
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 14 lists the keys of the fragment's map. Every other kind uses the default
            // string.
            14 -> {
                val packageFragment = delegate as Y7.q_2
                "$packageFragment: " + (I0.l_2.u(packageFragment.x, Y7.q_2.B[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    override fun w(): Boolean {
        return true
    }

    override fun x(): Long {
        return 0L
    }

    override fun z(): Long {
        val loaders = delegate as Array<X>
        var min = Long.MAX_VALUE

        for (loader in loaders) {
            val position: Long = loader.z()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }

        // Same rule as h(). Finished loaders are ignored, and MIN_VALUE is returned only when all
        // of them are finished.
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    companion object {
        // Builds the default delegate for the given kind.
        private fun initialDelegate(kind: Int): Any {
            return when (kind) {
                17 -> {
                    val cache = C_2(9, '\u0000')
                    cache.p = 100
                    cache.q = d7.a_2(134, cache)
                    cache
                }
                18 -> ThreadLocal<Any?>()
                21 -> L_2(i9.c_2.h, TimeUnit.MINUTES)
                22 -> g4.f_2(0)
                26 -> i2.d(5, 1.0F, false)
                28 -> SparseArray<Any?>()
                else -> TypedAdapter(17)
            }
        }

        @JvmStatic
        fun notifyDebug(vararg objects: Any?) {
            for (instance in da.a_2.a) {
                notifyDebug(*objects)
            }
        }

        @JvmStatic
        fun notifyInfo(vararg objects: Any?) {
            for (instance in da.a_2.a) {
                notifyInfo(*objects)
            }
        }

        @JvmStatic
        fun notifyReset() {
            for (instance in da.a_2.a) {
                notifyReset()
            }
        }

        @JvmStatic
        fun notifyWarning(vararg objects: Any?) {
            for (instance in da.a_2.a) {
                notifyWarning(*objects)
            }
        }

        @JvmStatic
        fun notifyError(vararg objects: Any?) {
            for (instance in da.a_2.a) {
                notifyError(*objects)
            }
        }

        @JvmStatic
        fun notifyOpen(vararg objects: Any?) {
            for (instance in da.a_2.a) {
                notifyOpen(*objects)
            }
        }

        @JvmStatic
        fun notifyPause(vararg objects: Any?) {
            for (instance in da.a_2.a) {
                notifyPause(*objects)
            }
        }

        @JvmStatic
        fun notifyQuit(vararg objects: Any?) {
            for (instance in da.a_2.a) {
                notifyQuit(*objects)
            }
        }
    }
}
