/*
 * Shared no-argument lambda; every invocation returns false, created once for reuse.
 */
package app.compose2

val FalseProvider = { false }
