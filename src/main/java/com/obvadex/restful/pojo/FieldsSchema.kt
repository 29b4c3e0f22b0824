/*
 * Jackson-mapped description of one field: its name, an is_basic flag and an optional list of
 * constraints. Unknown JSON keys are ignored, and fields are detected whatever their visibility.
 */
package com.obvadex.restful.pojo

import android.graphics.drawable.Drawable
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class FieldsSchema(
    @JsonProperty("field") val field: String? = null,
    @JsonProperty("is_basic") val isBasic: Boolean = false,
    @JsonProperty("constraints") val constraints: List<Constraint>? = null
) {
    /**
     * Each constraint has optional choices, a multiple flag and translations as nested string
     * maps; icon is excluded from JSON, so it stays null unless set in code.
     */
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Constraint(
        val constraint: String? = null,
        val choices: List<String>? = null,
        val multiple: Boolean? = null,
        val translations: Map<String, Map<String, String>>? = null,
        @JsonIgnore val icon: Drawable? = null
    )
}
