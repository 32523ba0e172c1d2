package com.example.tanks;

import android.graphics.Bitmap;

import org.junit.Test;

import java.io.FileOutputStream;

/**
 * Starts the game as the phone would (mvn test -Dtest=Play): launches MainActivity, lays the
 * panel out on a 1280x720 screen, draws frames and writes the last one to target/play.png.
 */
public class Play extends GameCase {
	@Test
	public void play() throws Exception {
		frames(Integer.getInteger("frames", 300));
		try (FileOutputStream out = new FileOutputStream("target/play.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
