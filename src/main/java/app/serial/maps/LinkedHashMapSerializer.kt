/*
 * Decodes a map as alternating key and value elements into a LinkedHashMap, which keeps entries in
 * the order they are read. readElement decodes a key at index and its value at the next index. A
 * duplicate key overwrites the earlier entry.
 */
package app.serial.maps

import descriptors.Descriptor
import descriptors.PrimitiveKind
import encoding.ElementDecoder
import serialization.Serializer
import java.util.LinkedHashMap

internal class LinkedHashMapSerializer<K, V>(
    private val elementDescriptor: Serializer<V>,
) : AbstractCollectionSerializer<Map.Entry<K, V>, K, V, MutableMap<K, V>>() {

    private val entrySerializer = MapEntrySerializer(BuiltinSerializers.descriptor, elementDescriptor.descriptor)

    override val descriptor: Descriptor
        get() = entrySerializer

    override fun createBuilder() = LinkedHashMap<K, V>()

    override fun MutableMap<K, V>.builderSize(): Int = size

    override fun readElement(decoder: ElementDecoder, index: Int, builder: MutableMap<K, V>, checkIndex: Boolean) {
        // The key is decoded with BuiltinSerializers and no previous value, so each key is read
        // fresh.
        val _key: K = decoder.decodeSerializableElement(entrySerializer, index, BuiltinSerializers, null)

        // With checkIndex the decoder must report the value at exactly index + 1. For example, a
        // key at 4 needs its value at 5, otherwise require throws. Without checkIndex, index + 1
        // is assumed.
        val vIndex = if (checkIndex) {
            decoder.decodeElementIndex(entrySerializer).also {
                require(it == index + 1) { "Value must follow key in a map, index for key: $index, returned index for value: $it" }
            }
        } else {
            index + 1
        }

        // For a repeated key whose value kind is not PrimitiveKind, the stored value is passed as
        // the previous value so the decoder can build on it. Primitive values are always decoded
        // fresh and replace the old one.
        builder[_key] = if (builder.containsKey(_key) && elementDescriptor.descriptor.kind !is PrimitiveKind) {
            decoder.decodeSerializableElement(entrySerializer, vIndex, elementDescriptor, builder.getValue(_key))
        } else {
            decoder.decodeSerializableElement(entrySerializer, vIndex, elementDescriptor, null)
        }
    }

    /**
     * The builder is returned as the result with no copy.
     */
    override fun MutableMap<K, V>.toResult(): MutableMap<K, V> = this

    /**
     * Copies the existing map, so later reads do not change the source map.
     */
    override fun MutableMap<K, V>.toBuilder() = LinkedHashMap(this)
}
