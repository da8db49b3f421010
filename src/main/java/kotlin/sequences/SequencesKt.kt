@file:JvmMultifileClass
@file:JvmName("SequencesKt")

package kotlin.sequences

import java.io.IOException
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.`DeserializedMemberScope$OptimizedImplementation$computeDescriptors$1$1`
import m3.z_2

/**
 * Returns a single sequence of all elements from the iterables that [transform] yields for each element of [sequence].
 */
fun a(sequence: Sequence<Any?>, transform: z_2): Sequence<Any?> = sequence.flatMap(transform)

/**
 * Returns a sequence whose values are produced by [nextFunction] until it returns null.
 */
fun b(nextFunction: `DeserializedMemberScope$OptimizedImplementation$computeDescriptors$1$1`): Sequence<Any> =
    generateSequence(nextFunction)

/**
 * Joins the elements of [sequence] with "." as separator.
 */
@Throws(IOException::class)
fun c(sequence: Sequence<*>): String = sequence.joinToString(".")

/**
 * Returns a sequence containing all elements of [sequence] followed by the elements of [list].
 */
fun <T> d(sequence: Sequence<T>, list: List<T>): Sequence<T> = sequence.plus(list)
