/*
 * Yields source elements in order, skipping any whose key was already produced; each key comes
 * from FieldValidators.USER_ID_EXTRACTOR and stays in seen for the iterator's whole life.
 */
package app.iter;

import app.functions.ElementMapper;
import app.iterbase.ComputingIterator;
import app.viewmodel.FieldValidators;

import java.util.HashSet;
import java.util.Iterator;

public final class DistinctIterator extends ComputingIterator
{
    public final Iterator source;
    public final HashSet seen;

    public DistinctIterator(Iterator source, ElementMapper keySelector)
    {
        this.source = source;
        this.seen = new HashSet();
    }

    @Override
    public final void computeNext()
    {
        Iterator src;
        Object key;
        do {
            src = source;
            if (!(hasCurrent = src.hasNext())) {
                return;
            }
            Object elem = current = src.next();
            // seen.add returns false for a repeated key, so the loop fetches again; an exhausted
            // source sets hasCurrent to false and returns.
            key = FieldValidators.USER_ID_EXTRACTOR.invoke(elem);
        } while (!seen.add(key));
    }
}
