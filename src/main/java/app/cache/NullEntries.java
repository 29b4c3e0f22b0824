/*
 * Another shared singleton c_2 subclass that adds no members of its own.
 */
package app.cache;

public final class NullEntries extends com.bumptech.glide.c_2 {
    public static final NullEntries INSTANCE = new NullEntries();
}
