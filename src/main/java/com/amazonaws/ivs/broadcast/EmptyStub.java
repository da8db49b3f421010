/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.amazonaws.ivs.broadcast;

public final class EmptyStub {}
