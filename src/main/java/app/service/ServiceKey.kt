/*
 * Pairs a key with a provider; equals and hashCode use only the key, so instances with equal keys
 * but different providers count as the same entry.
 */
package app.service

import j8.c_2
import kotlin.jvm.internal.p_2
import v7.a_2

class ServiceKey {
    val key : c_2
    val provider : p_2

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ServiceKey::class.java != other::class.java) {
            return false
        }

        val key = other as ServiceKey

        return if (this.key == key.key) true else false
    }

    override fun hashCode(): Int {
        return this.key.hashCode()
    }

    constructor(key: c_2, function: a_2) : super() {
        this.key = key
        // A function that is not a p_2 throws ClassCastException here.
        this.provider = function as p_2
    }
}
