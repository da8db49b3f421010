/*
 * Static string helpers exposed to Java through @JvmStatic; the builder helpers append to the
 * caller's StringBuilder.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

class TextHelpers {
    companion object {
        @JvmStatic
        public fun concatStrings(first: String?, second: String?, third: String?): String {
            // A null argument becomes the text "null" under Kotlin's nullable string
            // concatenation.
            return first + second + third
        }

        @JvmStatic
        public fun appendIntAndChar(builder: StringBuilder, i: Int, c: Char): String {
            builder.append(i)
            builder.append(c)
            // Returns the builder's whole content, not only the appended part.
            return builder.toString()
        }

        @JvmStatic
        public fun childFqName(name: String, parent: FqName, message: String): FqName {
            val child = parent.child(Name.identifier(name))
            // Throws a NullPointerException carrying message if child returned null.
            Intrinsics.checkNotNullExpressionValue(child, message)
            return child
        }

        @JvmStatic
        public fun appendClassName(cls: Class<*>, builder: StringBuilder, suffix: String?) {
            builder.append(cls.getName())
            builder.append(suffix)
        }
    }
}
