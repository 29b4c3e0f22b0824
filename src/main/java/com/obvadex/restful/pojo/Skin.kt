/*
 * Deserializes a JSON object's skins array, ignoring any other keys.
 */
package com.obvadex.restful.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Skin(val skins: List<String>)
