/*
 * Inline wrapper for a String; toString returns the bare text.
 */
package values

import kotlin.jvm.JvmInline

@JvmInline
value class StringValue(val value: String) {

    override fun toString(): String = value
}
