// The engagement SDK's cards configuration, written from what the copies in the tree call: the placeholder image of a card and whether the list refreshes on swipe.
package app.config3

class CardConfig(val placeholderRes: Int, val isSwipeRefreshEnabled: Boolean)
