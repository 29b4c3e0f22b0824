/*
 * Supplies values for built-in declarations from the module that context holds. It returns either
 * the Any type or an annotation list. The deprecation branch builds new Deprecated and ReplaceWith
 * descriptors on every call, so separate calls return separate annotation objects.
 */
package builtins.support

import annotations.AnnotationArgumentNames
import annotations.AnnotationList
import annotations.BuiltInAnnotationDescriptor
import annotations.EmptyAnnotations

import app.cache.CacheKey
import app.cache.ClassId

import app.telemetry.ZeroArgFunction

import builtins.BuiltInNames

import constants.AnnotationValue
import constants.ArrayValue
import constants.EnumValue
import constants.StringValue

import typing.TypeComputationLambda

import kotlin.jvm.internal.Lambda

/** Kind 0 yields the module's any type; any other kind builds the deprecation annotations. */
class SpecialCallableLambda(
    val context: ComponentHolder,
    val kind: Int,
) : Lambda<Any?>(0), ZeroArgFunction {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> context.module.builtIns.anyType()
            else -> {
                val builtIns = context.module.builtIns
                // The nested ReplaceWith annotation carries an imports array with no elements,
                // whose type comes from a TypeComputationLambda of kind 27 over the same
                // built-ins.
                val replaceWith = BuiltInAnnotationDescriptor(
                    builtIns,
                    BuiltInNames.replaceWith,
                    mapOf(
                        AnnotationArgumentNames.expression to StringValue(""),
                        AnnotationArgumentNames.imports to ArrayValue(emptyList(), TypeComputationLambda(builtIns, 27)),
                    )
                )
                // The Deprecated annotation has a fixed message, the ReplaceWith above as its
                // replaceWith argument, and a level of WARNING, written as an enum entry of the
                // top-level deprecation-level class.
                val annotations = listOf(
                    BuiltInAnnotationDescriptor(
                        builtIns,
                        BuiltInNames.deprecated,
                        mapOf(
                            AnnotationArgumentNames.message to StringValue("This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version"),
                            AnnotationArgumentNames.replaceWith to AnnotationValue(replaceWith),
                            AnnotationArgumentNames.level to EnumValue(
                                ClassId.topLevel(BuiltInNames.deprecationLevel),
                                CacheKey.identifier("WARNING")
                            ),
                        )
                    )
                )
                // The list built above holds exactly one element, so this branch always wraps it
                // in an AnnotationList with 0 as the second argument.
                if (annotations.isEmpty()) EmptyAnnotations else AnnotationList(annotations, 0)
            }
        }
    }
}
