/*
 * A value object for a type descriptor, its reflected Java Type and an optional Kotlin type,
 * exposed through TypeInfoSource. Equality and hashing both cover all three fields, so instances
 * describing the same type can be used as map keys.
 */
package app.http.model

import C7.w_2
import app.reflect.typeinfo.TypeInfoSource
import java.lang.reflect.Type

class TypeInfo(
    private val type: C7.d<*>,
    private val reifiedType: Type,
    private val kotlinType: w_2?
) : TypeInfoSource {

    override fun getReifiedType(): Type {
        return reifiedType
    }

    override fun getKotlinType(): w_2? {
        return kotlinType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same runtime class, so a subclass instance never equals a TypeInfo.
        if (other == null || this.javaClass !== other.javaClass) return false
        val h = other as TypeInfo
        if (if (type != null) type != h.type else (h.type != null)) return false
        if (if (reifiedType == null) h.reifiedType != null else reifiedType != h.reifiedType) return false
        return if (kotlinType == null) h.kotlinType == null else kotlinType == h.kotlinType
    }

    override fun getType(): C7.d<*> {
        return type
    }

    override fun hashCode(): Int {
        // The hash is ((typeHash*31)+reifiedHash)*31+kotlinHash, and a null kotlinType adds 0. For
        // example, hashes 2 and 3 with no kotlinType give (62+3)*31 = 2015.
        val i = (if (type != null) type.hashCode() else 0) * 31
        val i2 =
            (i + reifiedType.hashCode()) * 31
        val type2 = kotlinType
        return i2 + if (type2 != null) type2.hashCode() else 0
    }

    override fun toString(): String {
        return "TypeInfo(type=" + type + ", reifiedType=" + reifiedType + ", kotlinType=" + kotlinType + ')'
    }
}
