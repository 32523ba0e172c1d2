package com.example.tanks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The game started from MainActivity on a 1280x720 screen, with helpers that drive it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameCase {
	static final int W = 1280, H = 720;
	static final int TANK_GREY = 0xFF32323C;	// tank1's colour
	GamePanel panel;
	HumanTank player;
	Bitmap screen = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

	/** The game keeps its state in statics, so each test starts from a clean one. */
	@Before
	public void start() {
		GamePanel.tank.clear();
		MovingObject.missile.clear();
		BotTank.path.clear();
		BotTank.showpath = false;
		MovingObject.clock = 0;
		Tank.currentId = 2;
		Tank.tankCount = 0;
		Camera.currx = Camera.curry = 0;
		panel = Robolectric.buildActivity(MainActivity.class).setup().get().panel;
		panel.layout(0, 0, W, H);
		player = panel.ht;
	}

	void frames(int n) {
		Canvas canvas = new Canvas(screen);
		for (int i = 0; i < n; i++) {
			screen.eraseColor(0);	// each frame starts on a clear screen, as on the phone
			panel.draw(canvas);
		}
	}

	void touch(int action, float x, float y) {
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Leaves only the given tanks, placed at (x, y) pairs, in the game and on the grid. */
	static void only(Tank[] keep, float... xy) {
		for (Tank t : GamePanel.tank)
			t.putRectangle(t.x, t.y, 0);
		GamePanel.tank.clear();
		for (int i = 0; i < keep.length; i++) {
			keep[i].x = xy[2 * i];
			keep[i].y = xy[2 * i + 1];
			keep[i].putRectangle(keep[i].x, keep[i].y, keep[i].id);
			GamePanel.tank.add(keep[i]);
		}
	}
}
