/*
 * Pairs an AnnotatedText with its offsetMapping; data-class equality compares both fields.
 */
package input

import text.AnnotatedText

data class TransformedText(val text: AnnotatedText, val offsetMapping: ContentSize)
