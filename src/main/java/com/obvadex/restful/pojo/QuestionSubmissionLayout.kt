/*
 * Lists the submission layouts, each paired with its lowercase string in layout.
 */
package com.obvadex.restful.pojo

import androidx.annotation.Keep

@Keep
enum class QuestionSubmissionLayout(val layout: String) {
    HORIZONTAL("horizontal"),
    VERTICAL("vertical"),
    GRID("grid"),
    NUMBER("number"),
    CURRENCY("currency"),
    TEXT("text")
}
