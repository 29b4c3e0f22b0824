/*
 * Turns a JSON value into a WalletRecordStatus by matching its int value against each constant's
 * status code. It returns UNKNOWN when no constant matches or when more than one does.
 */
package com.obvadex.restful.pojo.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.obvadex.restful.pojo.WalletRecordStatus
import java.io.IOException

class WalletRecordStatusDeserializer : JsonDeserializer<WalletRecordStatus>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): WalletRecordStatus {
        val typeNode: JsonNode? = jp.codec.readTree(jp)
        var status: WalletRecordStatus? = null
        var keepOne = false
        for (statusType in WalletRecordStatus.values()) {
            // A null node never matches, so the loop leaves status null and UNKNOWN is returned.
            if (typeNode != null && typeNode.intValue() == statusType.status) {
                if (keepOne) {
                    return WalletRecordStatus.UNKNOWN
                }
                // keepOne records that one match was seen, so a later match is treated as a
                // duplicate.
                keepOne = true
                status = statusType
            }
        }
        return status ?: WalletRecordStatus.UNKNOWN
    }
}
