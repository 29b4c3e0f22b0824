package app.analytics

/**
 * Сопоставляет секцию со значением [CustomEventField].
 */
data class SectionCustomEventFieldMapping(
    val section: LabelType?,
    val field: CustomEventField,
)
