/*
 * Lazily builds the log line reporting missing minimum text for the collapsed stylized template.
 */
package app.format

internal class StylizedMinTextLog(val builder: StylizedBasicTemplateBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} buildCollapsedStylizedBasic() : " +
            "Does not have minimum text."
}
