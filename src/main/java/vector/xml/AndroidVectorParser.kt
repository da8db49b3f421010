package vector.xml

import android.content.res.TypedArray
import org.xmlpull.v1.XmlPullParser
import tasks2.l_2

/**
 * A parser class used to parse the vector xml
 *
 * @property parser [XmlPullParser] to parse the resource xml
 * @property config The current configuration for the vector parsing
 */
class AndroidVectorParser(val parser: XmlPullParser) {

    /**
     * Bitwise union of changingConfigurations from every attribute read so far.
     */
    var config: Int = 0

    /**
     * Reads an attribute from the TypedArray, ensures that the attribute to read is present otherwise
     * always returns defaultValue. We also need to track and update the configChanges within the parser
     *
     * @param a the TypedArray [TypedArray] from the inflater context
     * @param estimatedAttributeName the actual name of the attribute required
     * @param index the index of the attribute
     * @param defaultValue the default float value of the attribute, if the attribute is not found
     *
     * @return the float value of the attribute at the index or defaultValue if it's not present
     */
    fun readFloatAttribute(
        a: TypedArray,
        estimatedAttributeName: String,
        index: Int,
        defaultValue: Float
    ): Float {
        var value = defaultValue
        if (l_2.g(parser, estimatedAttributeName)) {
            value = a.getFloat(index, defaultValue)
        }
        // Recorded even when the attribute is absent and defaultValue is returned.
        addConfig(a.changingConfigurations)
        return value
    }

    fun addConfig(changingConfigurations: Int) {
        // Bits are only ever added: 0x1 followed by 0x4 gives 0x5.
        this.config = config or changingConfigurations
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false

        if (parser != other.parser) return false
        if (config != other.config) return false

        return true
    }

    /**
     * Depends on config, which grows with each read, so one instance's hash can change over its
     * life.
     */
    override fun hashCode(): Int {
        var result = parser.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("AndroidVectorParser(")
            append("xmlParser=$parser, ")
            append("config=$config")
            append(")")
        }
    }
}
