package common

/** Direction in which RankView opens its rows from the header. */
enum class CustomEventField { UP, DOWN }
