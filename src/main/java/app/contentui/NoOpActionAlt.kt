/*
 * A shared action that does nothing when invoked, usable as a default.
 */
package app.contentui

val NoOpActionAlt: () -> Unit = {}
