/*
 * Wraps an s_2 and forwards every operation to it, adding work in three places. f may rebuild the
 * k_2 it returns. d returns a fresh copy of the listing after passing it through z.V. g first
 * creates each missing parent directory, outermost first, before handing the file to the delegate.
 * No state is held beyond the delegate.
 */
package app.fs

import j7.q_2
import j7.z
import r9.D_2
import r9.E_2
import r9.k_2
import r9.l_2
import r9.s_2
import r9.w_2
import java.io.IOException

/** A file system that delegates to another. */
class DelegatingFileSystem(
    /** The delegate file system to which operations are forwarded. */
    val delegate: s_2,
) : l_2() {
    override fun a(path: w_2) {
        delegate.a(path)
    }

    override fun f(path: w_2): k_2? {
        val metadata = delegate.f(path) ?: return null
        // When c is non-null, a new k_2 is built from the same eight fields; otherwise the
        // delegate's object is returned unchanged.
        return if (metadata.c == null) {
            metadata
        } else {
            k_2(metadata.a, metadata.b, metadata.c, metadata.d, metadata.e, metadata.f, metadata.g, metadata.h)
        }
    }

    override fun d(dir: w_2): List<w_2> {
        // Copying into a new ArrayList means z.V acts on this copy and never on the list the
        // delegate returned.
        val result = ArrayList<w_2>()
        for (path in delegate.d(dir)) {
            result.add(path)
        }
        z.V(result)
        return result
    }

    override fun h(file: w_2): E_2 = delegate.h(file)

    override fun g(file: w_2): D_2 {
        val parent = file.b()
        if (parent != null) {
            // Collect the missing parent directories, outermost first.
            val missing = q_2<w_2>()
            var ancestor: w_2? = parent
            // The walk stops at the first ancestor for which c returns true, or at the root. For
            // a/b/c/x where only a passes c, missing becomes [a/b, a/b/c].
            while (ancestor != null && !c(ancestor)) {
                missing.addFirst(ancestor)
                ancestor = ancestor.b()
            }
            for (dir in missing) {
                // A failed mkdir is accepted only when the delegate then reports metadata for the
                // directory whose b is true; otherwise g throws and never reaches the delegate.
                if (!dir.d().mkdir()) {
                    val metadata = delegate.f(dir)
                    if (metadata == null || !metadata.b) {
                        throw IOException("failed to create directory: $dir")
                    }
                }
            }
        }

        return delegate.g(file)
    }

    fun atomicMove(source: w_2, target: w_2) {
        delegate.i(source, target)
    }

    /**
     * Produces, for example, "DelegatingFileSystem(" followed by the delegate's own string and
     * ")".
     */
    override fun toString(): String = "${this::class.simpleName}($delegate)"
}
