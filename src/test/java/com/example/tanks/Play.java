package com.example.tanks;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game as the phone would (mvn test -Dtest=Play): launches MainActivity, lays the
 * panel out on a 1280x720 screen, draws frames and writes the last one to target/play.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		GamePanel panel = Robolectric.buildActivity(MainActivity.class).setup().get().panel;
		panel.layout(0, 0, 1280, 720);
		Bitmap screen = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		for (int frame = 0; frame < Integer.getInteger("frames", 300); frame++) {
			screen.eraseColor(0);	// each frame starts on a clear screen, as on the phone
			panel.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream("target/play.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
