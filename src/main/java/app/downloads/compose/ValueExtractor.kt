package app.downloads.compose

import app.downloads.model.IdLabel

/**
 * Returns the IdLabel's code, widened to Any?.
 */
object ValueExtractor : (IdLabel) -> Any? {
    override fun invoke(idLabel: IdLabel): Any? {
        return idLabel.code
    }
}
