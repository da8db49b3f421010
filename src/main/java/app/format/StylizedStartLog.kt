/*
 * Lazily builds the log line announcing an attempt to build the collapsed stylized basic template.
 */
package app.format

internal class StylizedStartLog(val builder: StylizedBasicTemplateBuilder) : () -> String {
    override fun invoke(): String = "${builder.tag} buildCollapsedStylizedBasic() : " +
            "Will try to build collapsed stylised basic template"
}
