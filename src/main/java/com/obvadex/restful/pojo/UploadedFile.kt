package com.obvadex.restful.pojo

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Field visibility ANY lets Jackson fill filename despite its private setter.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class UploadedFile {
    // Filled in by Jackson through the field
    var filename: String? = null
        private set
}
