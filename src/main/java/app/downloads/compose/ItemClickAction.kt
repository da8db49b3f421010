/*
 * Click handler that passes its stored index and items[index], read at tap time, to onClick.
 */
package app.downloads.compose

import downloads.ContentType

class ItemClickAction(val index: Int, val items: List<ContentType>, val onClick: (Int, ContentType) -> Unit) : () -> Unit {
  override fun invoke() {
    onClick(index, items[index])
  }
}
