/*
 * Jackson model holding a theme name and infix, filled through its fields while unknown JSON keys
 * are ignored.
 */
package com.obvadex.core.model

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class Theme {
    var name: String? = null
        private set

    var infix: String? = null
        private set
}
