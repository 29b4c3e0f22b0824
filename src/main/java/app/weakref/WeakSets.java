/*
 * Shared set over a WeakHashMap, so entries drop out once their objects are collected; it is not
 * synchronized.
 */
package app.weakref;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class WeakSets {
    public static final Set weakSet = Collections.newSetFromMap(new WeakHashMap());
}
