/*
 * Pairs an issue title with a selection flag.
 */
package app.metadata

/**
 * Selection starts false; because isSelected is a constructor property, toggling it changes equals
 * and hashCode.
 */
data class Issue(val issueTitle: String, var isSelected: Boolean = false)
