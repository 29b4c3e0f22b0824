/*
 * Builds, once when the class loads, a static table that maps the integer keys 0 to 32 to short
 * string names, so a name can be looked up by its number.
 */
package app.binding;

import android.util.SparseArray;

public abstract class BindingKeys {

    /**
     * Capacity 33 matches the 33 entries, keys 0 through 32. Each put uses a key larger than any
     * before it, so every insert appends instead of shifting entries. A get on a key outside 0 to
     * 32 returns null.
     */
    public static final SparseArray<String> keyNames = new SparseArray<String>(33);
    static {
        keyNames.put(0, "_all");
        keyNames.put(1, "ad");
        keyNames.put(2, "anonymousEmoji");
        keyNames.put(3, "avatarUrl");
        keyNames.put(4, "comment");
        keyNames.put(5, "completed");
        keyNames.put(6, "discussion");
        keyNames.put(7, "emojis");
        keyNames.put(8, "f");
        keyNames.put(9, "fact");
        keyNames.put(10, "fragment");
        keyNames.put(11, "gone");
        keyNames.put(12, "imageResource");
        keyNames.put(13, "info");
        keyNames.put(14, "isAnonymous");
        keyNames.put(15, "isCommentPublic");
        keyNames.put(16, "item");
        keyNames.put(17, "loading");
        keyNames.put(18, "opt");
        keyNames.put(19, "paypalIcon");
        keyNames.put(20, "profilePic");
        keyNames.put(21, "q");
        keyNames.put(22, "schema");
        keyNames.put(23, "sharedViewModel");
        keyNames.put(24, "title");
        keyNames.put(25, "type");
        keyNames.put(26, "user");
        keyNames.put(27, "userName");
        keyNames.put(28, "vh");
        keyNames.put(29, "viewHolder");
        keyNames.put(30, "viewModel");
        keyNames.put(31, "viewType");
        keyNames.put(32, "vm");
    }
}
