package app.explore.campaign

import android.app.Application
import android.content.Context
import android.widget.ProgressBar
import com.google.android.exoplayer2.ui.StyledPlayerView
import kotlin.reflect.KClass

/** Creates a view for [context], or registers the context as Context and Application in a module, depending on [kind]. */
class ViewFactoryLambda(
    val context: Context,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> ProgressBar(context)
        1 -> {
            // Kind 1 registers a definition in the module passed as p1 and returns Unit; the other
            // kinds ignore p1 and return a new view.
            val module = p1 as P9.a_2
            val definitionBlock = E9.a_2(context, 0)
            val primaryType: KClass<*> = Application::class
            val scopeQualifier: R9.a_2 = S9.a_2.c
            val definition = M9.b(scopeQualifier, primaryType, definitionBlock, 1)
            val factory = N9.c_2(definition)
            module.a(factory)
            if (module.a) {
                module.c.add(factory)
            }
            val types = arrayOf<KClass<*>>(Context::class, Application::class)
            val existing = definition.e as Collection<*>
            // Capacity leaves room for the two types added next.
            val merged = ArrayList<Any?>(existing.size + 2)
            merged.addAll(existing)
            j7.A_2.Z(merged, types)
            definition.e = merged
            var i = 0
            // The same factory is bound once under Context and once under Application.
            while (i < 2) {
                module.b(t3.u_2.k(types[i], null, definition.a), factory, true)
                i++
            }
            Unit
        }
        2 -> ProgressBar(context)
        3 -> ProgressBar(context)
        4 -> ProgressBar(context)
        else -> StyledPlayerView(context, null, 0)
    }
}
