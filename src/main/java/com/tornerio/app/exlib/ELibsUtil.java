/*
 * Declares a final class with no members.
 */
package com.tornerio.app.exlib;

public final class ELibsUtil {
}
