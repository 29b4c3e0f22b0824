/*
 * Turns a JSON value into a LayoutType by comparing its int value with each constant's type code.
 * A single match is returned, and ZERO_EXPERIMENTAL is the fallback.
 */
package com.obvadex.restful.pojo.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.obvadex.core.constant.LayoutType
import java.io.IOException

class LayoutTypeDeserializer : JsonDeserializer<LayoutType>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): LayoutType {
        val typeNode: JsonNode? = jp.codec.readTree(jp)
        var type: LayoutType? = null
        var keepOne = false

        for (layoutType in LayoutType.values()) {
            // typeNode is declared nullable, so a null node matches nothing and ends at the
            // fallback.
            if (typeNode != null && typeNode.intValue() == layoutType.type) {
                if (keepOne) {
                    // A second constant with the same code makes the value ambiguous, so the
                    // fallback is returned at once.
                    return LayoutType.ZERO_EXPERIMENTAL
                }
                keepOne = true
                type = layoutType
            }
        }
        return type ?: LayoutType.ZERO_EXPERIMENTAL
    }
}
