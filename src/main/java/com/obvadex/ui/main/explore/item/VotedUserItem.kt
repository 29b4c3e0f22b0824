/*
 * Flattens a VoteQuestion into the display data for one voter.
 */
package com.obvadex.ui.main.explore.item

import com.obvadex.restful.pojo.VoteQuestion

data class VotedUserItem(
    val id: Int,
    val isAnonymous: Boolean = false,
    val profilePic: String?,
    val userName: String?
) {
    /**
     * A missing id or anonymity flag becomes 0 or false; a null voter leaves both picture and name
     * null.
     */
    constructor(vote: VoteQuestion) : this(
        id = vote.id ?: 0,
        isAnonymous = vote.isAnonymous ?: false,
        profilePic = vote.voter?.profilePic,
        userName = vote.voter?.userName
    )
}
