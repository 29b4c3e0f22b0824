/*
 * Formats an entry as the line "o: p" plus a newline. A null part prints as "null", and a
 * non-String part fails the cast.
 */
package app.http.model

import kotlin.jvm.internal.Lambda

class EntryFormatter(arity: Int) : Lambda<CharSequence?>(arity), Function1<i7.h_2<*, *>, CharSequence?> {

    override fun invoke(entry: i7.h_2<*, *>): CharSequence? {
        return (entry.o as String?) + ": " + (entry.p as String?) + "\n"
    }

    companion object {
        val FORMATTER: EntryFormatter = EntryFormatter(1)
    }
}
