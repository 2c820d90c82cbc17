/*
 * Final class with no fields or methods; it holds no values.
 */
package com.tornerio.app.exlib.blocker;

public final class BlockerStrings {

}
