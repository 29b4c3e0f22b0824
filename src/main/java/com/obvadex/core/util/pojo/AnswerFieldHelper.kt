/*
 * Reads the bundled raw resource answer_fields_schema with Jackson, parses it as a
 * GeneralGetResponse holding a list of FieldsSchema, and returns that response's first component.
 * On an IOException it prints the stack trace and returns null.
 */
package com.obvadex.core.util.pojo

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.obvadex.R
import com.obvadex.restful.pojo.FieldsSchema
import com.obvadex.restful.retrofit.GeneralGetResponse
import java.io.IOException
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
object AnswerFieldHelper {

    @JvmStatic
    fun getBasicFieldSchema(context: Context): List<FieldsSchema>? {
        val mapper = ObjectMapper()
        var list: List<FieldsSchema>? = null
        try {
            // The anonymous TypeReference keeps the full generic type, so Jackson builds
            // FieldsSchema items instead of untyped maps.
            list = mapper.readValue(
                context.resources.openRawResource(R.raw.answer_fields_schema),
                object : TypeReference<GeneralGetResponse<List<FieldsSchema>>>() {})
                .component1()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return list
    }
}
