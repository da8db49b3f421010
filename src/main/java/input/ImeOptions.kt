/*
 * Holds one text field's keyboard settings: line mode, capitalization, autocorrect, keyboard type
 * and IME action. It overrides hashCode and toString so that both include an unset
 * platform-options entry. DEFAULT supplies the starting values.
 */
package input

data class ImeOptions(
    val singleLine: Boolean,
    val capitalization: KeyboardCapitalization,
    val autoCorrect: Boolean,
    val keyboardType: KeyboardType,
    val imeAction: RenleRelFragment
) {

    // Platform options are never set; they count as null in the hash and the text form.
    override fun hashCode(): Int {
        var result = singleLine.hashCode()
        result = 31 * result + capitalization.hashCode()
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        return 31 * result
    }

    override fun toString(): String =
        "ImeOptions(singleLine=$singleLine, capitalization=$capitalization, autoCorrect=$autoCorrect, keyboardType=" +
            "$keyboardType, imeAction=$imeAction, platformImeOptions=null)"

    companion object {
        /**
         * Built from raw codes for each wrapper type; instances with equal fields share this hash.
         */
        val DEFAULT = ImeOptions(false, KeyboardCapitalization(0), true, KeyboardType(1), RenleRelFragment(1))
    }

}
