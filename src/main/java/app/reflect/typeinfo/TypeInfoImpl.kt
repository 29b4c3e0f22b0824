/*
 * Immutable holder pairing a type reference with its reflected and optional Kotlin types.
 */
package app.reflect.typeinfo

import java.lang.reflect.Type

internal data class TypeInfoImpl(
  public override val type: TypeReference2,
  public override val reifiedType: Type,
  public override val kotlinType: KotlinTypeRef?
) : TypeInfoSource
