/*
 * Lists the submission types, each with a string value. OPEN_END's value is "open-end".
 */
package com.obvadex.restful.pojo

import androidx.annotation.Keep

@Keep
enum class QuestionSubmissionType(val type: String) {
    VOTE("vote"),
    SLIDER("slider"),
    OPEN_END("open-end"),
    RANKING("ranking"),
    RATING("rating"),
    MEDIA("media")
}
