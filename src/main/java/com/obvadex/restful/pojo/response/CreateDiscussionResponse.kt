/*
 * Holds a JSON reply read by Jackson: an optional data object with an id and a message, bound
 * directly from fields, with unknown keys ignored.
 */
package com.obvadex.restful.pojo.response

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class CreateDiscussionResponse {

    var data: Data? = null

    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Data {
        var id: Int? = null
        var message: String? = null
    }

}
