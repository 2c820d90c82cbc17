/*
 * Loads an image from a URI through Picasso and shrinks both sides by a whole-number factor based
 * on the longer side. It writes the result as a quality-75 file in the cache directory and wraps
 * it as a Retrofit TypedFile labelled "image/jpeg". The working bitmaps are held in static fields
 * shared by every call. If loading or writing fails, the returned file is the URI's own path
 * instead.
 */
package com.tornerio.app.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

import retrofit.mime.TypedFile;

import com.tornerio.app.core.AppConstants;

// in-memory post image handle
public class ImageProcessor
{
	private static final String tag = TornerioLog.tagOf(ImageProcessor.class);

	static Bitmap scaled;
	static Bitmap original;
	
	// pre-processing image and get an image file of it
	public static TypedFile prepareImageFile(Context context, Uri uri, String serverContentType)
	{
		// process the image
		TornerioLog.debug(tag, "== image pre-processing ==");
		// build the scaled bitmap
		// drop any bitmap left from an earlier call
		scaled = null;
		try
		{
      // Picasso's get() loads synchronously and must not be called on the main thread.
      original = Picasso.with(context).load(uri).get();       
			int largeSide=original.getHeight()>original.getWidth()?original.getHeight():original.getWidth();
			// The factor is largeSide/1024 with integer division, raised to at least 1. For
			// example, 3000x2000 gives 2 and becomes 1500x1000, while 800x600 gives 0, is raised
			// to 1 and keeps its size.
			int scale=Math.max(1, largeSide/1024);
			int reducedWidth=original.getWidth()/scale;
			int reducedHeight=original.getHeight()/scale;
			scaled = Bitmap.createScaledBitmap(original, reducedWidth,reducedHeight,true);      
			// createScaledBitmap can return the source itself when the size is unchanged;
			// recycling it then would also destroy scaled.
			if(original!=scaled){
				original.recycle();
				System.gc();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		String targetFileName = context.getCacheDir().getAbsolutePath() + File.separator
				+ String.valueOf(System.currentTimeMillis()) + ".jpg";
		FileOutputStream os = null;
		try
		{
			// create temp file
			os = new FileOutputStream(targetFileName);
			// If loading failed above, scaled is still null and this throws, which lands in the
			// catch below.
			scaled.compress(AppConstants.COMPRESS_FORMAT, 75, os);
			os.close();
		}
		catch (Exception e)
		{
			if (os != null)
			{
				try { os.close(); } catch (Exception ignored) { }
			}
			// Removes any partly written file before falling back.
			new File(targetFileName).delete();
			// noting, use original file
			TornerioLog.verbose(tag, "image pre-processing error while outputing :" + e.getLocalizedMessage());
			TornerioLog.verbose(tag, "use original image insteaded");
			// The fallback is the unscaled, uncompressed source path, still reported as
			// "image/jpeg".
			targetFileName = uri.getPath();
		}
		return new TypedFile("image/jpeg", new File(targetFileName));
	}

}
