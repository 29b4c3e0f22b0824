/*
 * Carries a background image's name and file list from JSON; field visibility ANY lets Jackson
 * fill fields whose setters are private.
 */
package com.obvadex.restful.pojo

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class BackgroundImage {
    var name: String? = null
        private set

    var files: List<String>? = null
        private set
}
