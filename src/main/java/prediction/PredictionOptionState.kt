package prediction

/** How one prediction option is drawn (see PredictionOptionAdapterView). */
sealed class PredictionOptionState
