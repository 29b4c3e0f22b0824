/*
 * Holds one region string that Jackson writes straight into the field, because the setter is
 * private.
 */
package com.obvadex.restful.pojo.firebaseRemoteConfigs

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
class SupportedRegion {

    var region: String? = null
        private set
}
