/*
 * Names six campaign question view kinds; @Keep stops R8 from renaming or removing them.
 */
package com.obvadex.ui.main.explore.campaign

import androidx.annotation.Keep

@Keep
enum class CampaignQuestionViewType {
    OPTIONS,
    SLIDER,
    OPEN_END,
    VOICE_INPUT,
    TEXT_ONLY,
    MEDIA
}
