/*
 * Declares no members. The scanner activity writes its intent keys as literals.
 */
package com.dm.zbar.android.scanner;

public final class ZBarConstants {
}
