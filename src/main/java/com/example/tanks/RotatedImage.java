/*
 * Precomputes 240 rotated copies of one bitmap when constructed, about 1.5 degrees apart, so
 * angle() returns a prebuilt orientation by array lookup instead of rotating on every draw.
 */
package com.example.tanks;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotatedImage {
	
	private static final int NUMBER_OF_IMAGES = 240;
	
	private Bitmap image[] = new Bitmap[NUMBER_OF_IMAGES];
	
	public RotatedImage(Bitmap img) {
		
		for (int i = 0; i < NUMBER_OF_IMAGES; i++) {
			Matrix matrix = new Matrix();
			// Integer division truncates the step: i=1 gives 1 degree, i=2 gives 3.
			matrix.postRotate((i * 360 / NUMBER_OF_IMAGES));
			image[i] = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
		}
	}
	
	public Bitmap angle(double a) {
		// Index is (a mod 360) * 240 / 360, always below 240; a=90 gives 60 and a=-90 gives 180.
		return image[(int) (  ( (a % 360 + 360) % 360 ) * NUMBER_OF_IMAGES / 360 )];
	}
}
