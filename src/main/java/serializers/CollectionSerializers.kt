/*
 * Builds kotlinx.serialization serializers for lists, maps with String keys, and nullable values
 * from the given element or value serializer.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

fun listSerializer(elementSerializer: KSerializer<Any>): KSerializer<List<Any>> = ListSerializer(
    elementSerializer
)

fun String.Companion.initKeySerializer() = String.serializer()

fun mapSerializer(valueSerializer: KSerializer<Any>): KSerializer<Map<String, Any>> =
    MapSerializer(String.initKeySerializer(), valueSerializer)

/**
 * Adds nullable only when the descriptor is not already nullable, so no serializer is wrapped
 * twice; otherwise the cast only changes the type.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> nullableSerializer(serializer: KSerializer<T>): KSerializer<T?> =
    if (!serializer.descriptor.isNullable) serializer.nullable else serializer as KSerializer<T?>
