/*
 * Enumerates eight question kinds, kept by @Keep from code shrinking.
 */
package com.obvadex.restful.pojo

import androidx.annotation.Keep

@Keep
enum class QuestionType {
    UNKNOWN,
    VOTE,
    TEXT_ONLY,
    VOICE_INPUT,
    RANK,
    COMMENT,
    SLIDER,
    MEDIA
}
