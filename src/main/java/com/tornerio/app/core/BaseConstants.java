/*
 * Shared constants: the content provider's root URI, a null EMPTY_URI, and JPEG as the bitmap
 * compression format.
 */
package com.tornerio.app.core;

import android.graphics.Bitmap;
import android.net.Uri;

public class BaseConstants
{
	public static final Uri CONTENT_URI = Uri.parse("content://com.tornerio.app.tornerio");
	public static final Uri EMPTY_URI = null;
	public static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
}
