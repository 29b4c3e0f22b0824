/*
 * Holds a hashtag title that is fixed at construction and a follow flag that starts false until
 * setFollowed changes it.
 */
package com.obvadex.ui.main.explore.item;

public class HashTagItem {

    private String title;
    private boolean isFollowed;

    public HashTagItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }
}
