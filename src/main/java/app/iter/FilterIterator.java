/*
 * Lazily yields only the source elements that a predicate accepts, using one element of lookahead.
 * hasNext advances the source until an element passes, stores it in nextValue and sets computed.
 * next hands that element out and clears computed, so repeated hasNext calls never skip elements.
 * Mode 0 tests each element with a Matcher2. Any other mode expects an IndexingIterator source and
 * a DispatchAdapter predicate whose payload also receives the element's index.
 */
package app.iter;

import app.callback.Matcher2;
import app.dispatch.DispatchAdapter;
import app.iterbase.IndexingIterator;
import app.ui.listeners.BooleanArrayGetter;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilterIterator implements Iterator
{
    public final Iterator source;
    public final Object predicate;
    public final int mode;
    /**
     * computed says that matched and nextValue describe a pending lookahead; matched is false once
     * the source is exhausted.
     */
    public boolean computed;
    public boolean matched;
    public Object nextValue;

    public FilterIterator(Iterator source, Object predicate, int mode)
    {
        this.mode = mode;
        this.source = source;
        this.predicate = predicate;
    }

    /**
     * Calls hasNext itself when no lookahead is pending, so next works without a prior hasNext,
     * and throws NoSuchElementException when nothing is left; both mode branches behave alike.
     */
    @Override
    public final Object next() {
        switch (mode) {
            case 0:
                if (!computed) matched = hasNext();
                if (!matched) throw new NoSuchElementException();
                computed = false;
                return nextValue;
            default:
                if (!computed) matched = hasNext();
                if (!matched) throw new NoSuchElementException();
                computed = false;
                return nextValue;
        }
    }

    /**
     * Removal is refused in every mode.
     */
    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("remove not supported");
            default:
                throw new UnsupportedOperationException("remove not supported");
        }
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                // Rejected elements are skipped by continue; the loop ends only on a match or on
                // an exhausted source.
                if (!computed) {
                    while (true) {
                        if (source.hasNext()) {
                            Object elem = nextValue = source.next();
                            if (!((Matcher2) predicate).test(elem)) {
                                continue;
                            }
                            matched = true;
                        } else {
                            matched = false;
                        }
                        computed = true;
                        break;
                    }
                }
                return matched;
            default:
                // the predicate also receives the element's index
                if (!computed) {
                    while (true) {
                        // Exhaustion is checked on the IndexingIterator's own source field rather
                        // than on aiter itself.
                        IndexingIterator aiter = (IndexingIterator) source;
                        if (((Iterator) aiter.source).hasNext()) {
                            // idx is read before aiter.next() is called, so it is the index value
                            // current when the element is fetched.
                            int idx = aiter.index;
                            Object elem = aiter.next();
                            nextValue = elem;
                            DispatchAdapter adapter = (DispatchAdapter) predicate;
                            boolean accepted;
                            // Kind 21 and every other kind are handled alike: the payload is
                            // called as a BooleanArrayGetter with (idx, elem), and its Boolean
                            // result is unboxed.
                            switch (adapter.kind) {
                                case 21:
                                    accepted = (Boolean) ((BooleanArrayGetter) adapter.payload).invoke(idx, elem);
                                    break;
                                default:
                                    accepted = (Boolean) ((BooleanArrayGetter) adapter.payload).invoke(idx, elem);
                                    break;
                            }
                            if (!accepted) {
                                continue;
                            }
                            matched = true;
                        } else {
                            matched = false;
                        }
                        computed = true;
                        break;
                    }
                }
                return matched;
        }
    }
}
