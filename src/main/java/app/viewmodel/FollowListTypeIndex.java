/*
 * Maps FollowListType ordinals to switch case numbers: FOLLOWER to 1 and FOLLOWING to 2, with 0
 * for any other constant. Each entry has its own try, so a constant missing at run time leaves
 * only its slot at 0.
 */
package app.viewmodel;

import com.obvadex.ui.main.profile.FollowListType;

public abstract class FollowListTypeIndex {
    public static final int[] $SwitchMap$com$obvadex$ui$main$profile$FollowListType;

    static {
        int[] mapping = new int[FollowListType.values().length];
        try {
            mapping[FollowListType.FOLLOWER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[FollowListType.FOLLOWING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$obvadex$ui$main$profile$FollowListType = mapping;
    }
}
