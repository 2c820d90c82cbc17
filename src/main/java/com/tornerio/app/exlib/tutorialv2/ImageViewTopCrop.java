/*
 * Displays its image scaled by a matrix instead of a built-in scale type: each constructor
 * switches the view to MATRIX, and setFrame, run when the view's bounds are assigned, rebuilds
 * that matrix. The image is scaled so its width fills the measured view width, with the same
 * factor on both axes and the top-left corner fixed. Any height beyond the view is therefore cut
 * off at the bottom.
 */
package com.tornerio.app.exlib.tutorialv2;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTopCrop extends ImageView
{
	public ImageViewTopCrop(Context context)
   {
      super(context);
      // Matrix mode makes the view draw with the matrix passed to setImageMatrix; the other scale
      // types compute their own.
      setScaleType(ScaleType.MATRIX);
   }

   public ImageViewTopCrop(Context context, AttributeSet attrs)
   {
      super(context, attrs);
      setScaleType(ScaleType.MATRIX);
   }

   public ImageViewTopCrop(Context context, AttributeSet attrs, int defStyle)
   {
      super(context, attrs, defStyle);
      setScaleType(ScaleType.MATRIX);
   }

   @Override
   protected boolean setFrame(int l, int t, int r, int b)
   {
      // Scale the image to the view width, anchored at the top left corner
      if (getDrawable() != null)
      {
         Matrix matrix = getImageMatrix();
         
         // Worked example: a measured width of 1080 and a drawable 540 wide give 2.0, so a
         // 540x1200 image draws as 1080x2400. The measured width comes from the measure pass,
         // which runs before the frame is set.
         float scaleFactor = (float)getMeasuredWidth()/(float)getDrawable().getIntrinsicWidth();
         
         // setScale replaces the whole transform, so earlier scales don't add up. The pivot at 0,0
         // keeps the top-left corner in place while the rest grows down and to the right.
         matrix.setScale(scaleFactor, scaleFactor, 0, 0);
         setImageMatrix(matrix);
      }

      // The superclass still applies the new bounds and returns whether they changed.
      return super.setFrame(l, t, r, b);
   }
}
