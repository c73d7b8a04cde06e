package com.Fennetro;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a drawable and scales it to a given width, keeping its aspect ratio.
 */
public class BitmapScaler {
	private Bitmap scaled;
	
	public BitmapScaler(Resources resources, int resId, int newWidth, boolean filter){
		Bitmap original = BitmapFactory.decodeResource(resources, resId);
		
		// The height follows the width, so the image keeps its shape.
		int newHeight = (int)((float)original.getHeight() * newWidth / original.getWidth());
		scaled = Bitmap.createScaledBitmap(original, newWidth, newHeight, filter);
	}
	
	public Bitmap getScaled(){
		return scaled;
	}
}
