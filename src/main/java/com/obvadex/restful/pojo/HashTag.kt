/*
 * Jackson target for a hashtag, with a name and a magic flag that is false by default; both
 * setters are private.
 */
package com.obvadex.restful.pojo

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class HashTag {
    var magic = false
        private set

    var name: String? = null
        private set
}
