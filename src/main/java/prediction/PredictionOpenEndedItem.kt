package prediction

/** What an open-ended prediction card shows (see PredictionOpenEndedAdapterView). */
sealed class PredictionOpenEndedItem
