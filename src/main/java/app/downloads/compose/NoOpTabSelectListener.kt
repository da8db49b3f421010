/*
 * Default tab-selection callback; it ignores both the position and the content type.
 */
package app.downloads.compose

import downloads.ContentType

val NoOpTabSelectListener: (Int, ContentType) -> Unit = { _, _ -> }
