/*
 * Resolves no Java type parameter: each call returns null, and the companion holds two distinct
 * instances that behave identically.
 */
package mirotia

import descriptors.TypeParameterDescriptor
import javastructure.JavaTypeParameter

class NullTypeParameterResolver : TypeParameterResolver {
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null

    companion object {
        val defaultInstance = NullTypeParameterResolver()
        val emptyInstance = NullTypeParameterResolver()
    }
}
