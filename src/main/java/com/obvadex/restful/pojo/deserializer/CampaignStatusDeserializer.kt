/*
 * Turns a JSON value into a CampaignStatus by reading it as an int and scanning every constant in
 * declaration order for a matching status code.
 */
package com.obvadex.restful.pojo.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.obvadex.restful.pojo.CampaignStatus
import java.io.IOException

class CampaignStatusDeserializer : JsonDeserializer<CampaignStatus>() {

    @Throws(IOException::class, JsonProcessingException::class)
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): CampaignStatus {
        // readTree consumes the whole value, so the parser is left past it for the caller.
        val campaignStatus: JsonNode = jp.codec.readTree(jp)
        var tempStatus: CampaignStatus? = null
        var keepOne = false
        // Only a single matching status is accepted; ambiguous values fall back to UNKNOWN
        for (status in CampaignStatus.values()) {
            // Example: a value of 3 that matches one constant returns that constant; a value that
            // matches none falls through to UNKNOWN at the end.
            if (campaignStatus.intValue() == status.status) {
                if (keepOne) {
                    return CampaignStatus.UNKNOWN
                }
                keepOne = true
                tempStatus = status
            }
        }
        return tempStatus ?: CampaignStatus.UNKNOWN
    }
}
