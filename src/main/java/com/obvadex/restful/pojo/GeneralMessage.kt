/*
 * Jackson target for a response that carries a list of message strings; the private setter stops
 * code outside the class from changing it.
 */
package com.obvadex.restful.pojo

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class GeneralMessage {
    var messages: List<String>? = null
        private set
}
