/*
 * An empty final class with no members, holding no state or behavior.
 */
package com.tornerio.app.exlib.baseproperty;

public final class BasePropertyStub {}
