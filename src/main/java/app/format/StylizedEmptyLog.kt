/*
 * Lazily builds a log message of only the stylized builder's tag and method prefix.
 */
package app.format

internal class StylizedEmptyLog(val builder: StylizedBasicTemplateBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} buildCollapsedStylizedBasic() : "
}
