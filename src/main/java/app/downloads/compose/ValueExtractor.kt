package app.downloads.compose

import app.downloads.model.IdLabel

/**
 * Returns the IdLabel's id, used as the grid key.
 */
object ValueExtractor : (IdLabel) -> Any {
    override fun invoke(idLabel: IdLabel): Any {
        return idLabel.getId()
    }
}
