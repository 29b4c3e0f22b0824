/*
 * Singleton producer that builds a new SimpleViewModelFactory on every call.
 */
package app.follow

import app.viewmodel.SimpleViewModelFactory
import kotlin.jvm.internal.Lambda

object ObjectFactoryLambda : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return SimpleViewModelFactory()
    }
}
