package app.options

import app.campaign.DisplayOption

/**
 * Fills answer placeholders in an option label: `%qN%` becomes the label of the N-th (1-based)
 * entry of the chosen options, `%qN_others%` its free "others" text; a missing one becomes "".
 */
object SelectionState {
    fun replaceOptions(text: String, matches: Sequence<MatchResult>, options: List<DisplayOption>): String =
        replace(text, matches) { options.getOrNull(it - 1)?.label }

    fun replaceOthers(text: String, matches: Sequence<MatchResult>, options: List<DisplayOption>): String =
        replace(text, matches) { options.getOrNull(it - 1)?.filteringOther }

    private fun replace(text: String, matches: Sequence<MatchResult>, valueAt: (Int) -> String?): String {
        var result = text
        for (match in matches) {
            val position = Regex("[0-9]+").find(match.value)?.value?.toIntOrNull() ?: continue
            result = result.replace(match.value, valueAt(position).orEmpty())
        }
        return result
    }
}
