/*
 * Provides many unrelated orderings behind one Comparator type: kind picks a branch, and each
 * branch casts both arguments to the type it expects. A kind that does not match the element type
 * therefore fails with ClassCastException instead of returning a result. Several branches delegate
 * to other classes' comparison functions, and branches 19 and 23 use further SortComparator
 * instances of kinds 22 and 23. Any kind outside 0 to 24 falls to the last branch.
 */
package comparators

import adapters.PackageAdapter
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsicsKt
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import contexts.BareContext
import contexts.ContextEntry
import forms.Ksc4Form
import ranking.RankedKey
import records.DebugRecord
import scoring.ScoredItem
import tours.TourInfo
import tours.TourNode
import weighting.WeightedEntry
import java.io.File
import java.util.Collections

/** Comparator whose ordering is selected by [kind]. */
class SortComparator(val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val first = o1 as IndexedSample
                val second = o2 as IndexedSample
                // Ascending index by subtraction; indices 2 and 5 give -3.
                first.index - second.index
            }
            1 -> {
                val first = o1 as IndexedSample
                val second = o2 as IndexedSample
                first.value.compareTo(second.value)
            }
            2 -> CrashlyticsReportPersistence.d(o1 as File, o2 as File)
            3 -> CrashlyticsReportPersistence.c(o1 as File, o2 as File)
            4 -> {
                val first = o1 as DebugRecord
                val second = o2 as DebugRecord
                // Newest first; a record without time sorts before all others
                val time = first.time
                if (time == null) {
                    if (second.time == null) 0 else -1
                } else {
                    val otherTime = second.time
                    if (otherTime != null) otherTime.compareTo(time) else 1
                }
            }
            // Same rule as kind 4: records without time come first, then the rest by descending
            // time.
            5 -> {
                val first = o1 as DebugRecord
                val second = o2 as DebugRecord
                val time = first.time
                if (time == null) {
                    if (second.time == null) 0 else -1
                } else {
                    val otherTime = second.time
                    if (otherTime != null) otherTime.compareTo(time) else 1
                }
            }
            6 -> LayoutNode.a(o1 as LayoutNode, o2 as LayoutNode)
            7 -> LayoutIntrinsicsKt.a(o1 as i7.h_2, o2 as i7.h_2)
            // Same null-first, newest-first rule applied to PackageAdapter.time; times 10 and 20
            // give 20.compareTo(10) = 1, so the record with time 20 sorts first.
            8 -> {
                val first = o1 as PackageAdapter
                val second = o2 as PackageAdapter
                val time = first.time
                if (time == null) {
                    if (second.time == null) 0 else -1
                } else {
                    val otherTime = second.time
                    if (otherTime != null) otherTime.compareTo(time) else 1
                }
            }
            // Double.compareTo gives a total order, placing NaN above every other value and -0.0
            // below 0.0.
            9 -> (o1 as Double).compareTo(o2 as Double)
            10 -> {
                val first = o1 as RankedKey
                val second = o2 as RankedKey
                // Ascending rank, with ties broken by ascending key.
                val compare = first.rank.compareTo(second.rank)
                if (compare == 0) first.key.compareTo(second.key) else compare
            }
            11 -> {
                val first = o1 as TourNode
                val second = o2 as TourNode
                TourInfo.exitApplication(first.entry.key, second.entry.key)
            }
            // Natural order of the elements themselves; this throws if they are not Comparable.
            12 -> (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>)
            13 -> {
                // Descending score, because the second item's score is compared against the
                // first's.
                val first = o1 as ScoredItem
                (o2 as ScoredItem).score.compareTo(first.score)
            }
            14 -> {
                val first = o1 as ContextEntry
                val second = o2 as ContextEntry
                // Ascending by the order of each entry's context.
                first.context.order.compareTo(second.context.order)
            }
            15 -> {
                val first = o1 as BareContext
                val second = o2 as BareContext
                first.time.compareTo(second.time)
            }
            // Higher priority first; priorities 3 and 7 give 7 - 3 = 4, so the form with priority
            // 7 comes ahead.
            16 -> {
                val first = o1 as Ksc4Form
                (o2 as Ksc4Form).priority - first.priority
            }
            17 -> {
                val first = o1 as Int
                val second = o2 as Int
                // -1 sorts before every other value
                if (first == -1) {
                    if (second != -1) -1 else 0
                } else {
                    // Otherwise ascending by subtraction; 2 and 9 give -7.
                    if (second == -1) 1 else first - second
                }
            }
            18 -> {
                // All values compare as equal
                y2.o_2.j
                0
            }
            // Each list is reduced to its maximum under kind 22 and, separately, under kind 23.
            // Those maxima and the two list sizes are the inputs to the y3.v_2 chain.
            // Collections.max throws NoSuchElementException on an empty list.
            19 -> {
                val list = o1 as List<y2.n_2>
                val otherList = o2 as List<y2.n_2>
                y3.v_2.f(
                    y2.n_2.c(
                        Collections.max(list, SortComparator(22)),
                        Collections.max(otherList, SortComparator(22))
                    )
                ).a(list.size, otherList.size)
                    .b(
                        Collections.max(list, SortComparator(23)),
                        Collections.max(otherList, SortComparator(23)),
                        SortComparator(23)
                    )
                    .e()
            }
            // Compares the natural-order maxima of the two lists; an empty list throws
            // NoSuchElementException.
            20 -> {
                val list = o1 as List<y2.e>
                val otherList = o2 as List<y2.e>
                Collections.max(list).c(Collections.max(otherList))
            }
            // Only the first element of each list is used; an empty list throws
            // IndexOutOfBoundsException.
            21 -> {
                val list = o1 as List<*>
                val otherList = o2 as List<*>
                (list[0] as y2.k_2).c(otherList[0] as y2.k_2)
            }
            22 -> y2.n_2.c(o1 as y2.n_2, o2 as y2.n_2)
            23 -> {
                val first = o1 as y2.n_2
                val second = o2 as y2.n_2
                val ordering = if (first.s && first.v) {
                    y2.o_2.j
                } else {
                    y2.o_2.j.a()
                }
                val chain = y3.x_2.a
                val w = first.w
                chain.b(w, second.w, if (first.t.K) y2.o_2.j.a() else y2.o_2.k)
                    .b(first.x, second.x, ordering)
                    .b(w, second.w, ordering)
                    .e()
            }
            // Descending kindOrdinal, then ascending date, then ascending name.
            24 -> {
                val first = o1 as WeightedEntry
                val second = o2 as WeightedEntry
                var compare = second.kindOrdinal.compareTo(first.kindOrdinal)
                if (compare == 0) {
                    compare = first.date.compareTo(second.date)
                    if (compare == 0) {
                        compare = first.name.compareTo(second.name)
                    }
                }
                compare
            }
            else -> {
                // Fallback for every other kind: all three keys are descending, first wWeight,
                // then date, then name.
                val first = o1 as WeightedEntry
                val second = o2 as WeightedEntry
                var compare = second.wWeight.compareTo(first.wWeight)
                if (compare == 0) {
                    compare = second.date.compareTo(first.date)
                    if (compare == 0) {
                        compare = second.name.compareTo(first.name)
                    }
                }
                compare
            }
        }
    }
}
