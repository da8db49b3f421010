/*
 * Shared no-argument lambda; every invocation returns the float 0.0f.
 */
package app.compose2

val ZeroFloatProvider = { 0.0f }
