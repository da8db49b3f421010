package app.tracking

internal class AttributeTimestampErrorMessage(private val builder: EventAttributesBuilder): Function0<String> {
    /**
     * Built only when the logger invokes it.
     */
    override fun invoke(): String {
        return "Core_Properties processTimestampAttribute() : ${builder.customAttributes}"
    }
}
