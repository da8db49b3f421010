package app.tracking

internal class LocationAttributeErrorMessage(private val builder: EventAttributesBuilder): Function0<String> {
    /**
     * Built only when the logger invokes it.
     */
    override fun invoke(): String {
        return "Core_Properties processLocationAttribute() : ${builder.customAttributes}"
    }
}
