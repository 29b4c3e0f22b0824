/*
 * Yields the source's elements in the order set by a ValueComparator. The first computeNext
 * buffers the whole source into a list and sorts it. Each call, including the first, then moves
 * one element from that sorted list into current and sets hasCurrent to false when the list runs
 * out.
 */
package app.iter;

import app.collect.ValueComparator;
import app.iterbase.ComputingIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SortedIterator extends ComputingIterator
{
    public final Iterator source;
    public final ValueComparator comparator;
    public Iterator sortedIterator;

    public SortedIterator(Iterator source, ValueComparator comparator)
    {
        this.source = source;
        this.comparator = comparator;
    }

    @Override
    public final void computeNext()
    {
        // the source is drained and sorted on the first call only
        if (!started) {
            ArrayList buffer = new ArrayList();
            while (source.hasNext()) {
                buffer.add(source.next());
            }
            // Collections.sort is stable, so elements the comparator ranks equal keep their source
            // order.
            Collections.sort(buffer, comparator);
            sortedIterator = buffer.iterator();
        }
        Iterator iter = sortedIterator;
        if (hasCurrent = iter.hasNext()) {
            current = iter.next();
        }
    }
}
