/*
 * Runs the whole game through frames() and touch events. It checks the launch grid, waypoint graph
 * and teams, camera following, the on-screen control panel, aiming, quitting and debug drawing.
 * Each test starts from GameCase's reset statics and a 1280x720 panel. Several tests isolate the
 * player with only(), and touches need a frame drawn first because that frame sizes the screen.
 */
package com.example.tanks;

import static org.junit.Assert.*;

import android.os.Process;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** Launch, frames and the player's jobs. */
public class GameTest extends GameCase {
	@Test
	public void launchBuildsGridGraphAndTeams() {
		assertSame(panel, ((android.view.ViewGroup) panel.getParent()).getChildAt(0));
		int[][] map = MovingObject.map;
		// The grid is 150 rows by 200 columns. Edge cells such as row 0 and column 199 hold 1, and
		// the inner cell checked here holds 0.
		assertEquals(150, map.length);
		assertEquals(200, map[0].length);
		assertEquals(1, map[0][100]);
		assertEquals(1, map[75][199]);
		assertEquals(0, map[40][100]);
		// Waypoint 0 links to waypoints 1 to 4, and each of those links only back to 0.
		assertEquals(5, BotTank.path.size());
		for (int i = 1; i < 5; i++) {
			assertTrue(BotTank.path.get(0).contains(i));
			assertEquals(java.util.List.of(0), BotTank.path.get(i));
		}
		assertEquals(25, BotTank.pathCoordinate[2][1]);
		int[] counts = new int[3];
		for (Tank t : GamePanel.tank) {
			int kind = t instanceof HumanTank ? 0 : t instanceof MyBot ? 1 : 2;
			assertEquals(kind == 2 ? 1 : 0, t.teamId);
			counts[kind]++;
		}
		// One human and nine MyBots are on team 0 and ten MyBot2 are on team 1, making tankCount
		// 20.
		assertArrayEquals(new int[] {1, 9, 10}, counts);
		assertEquals(20, Tank.tankCount);
	}

	@Test
	public void framesStepTanksFollowThePlayerAndFight() {
		Tank[] tanks = GamePanel.tank.toArray(new Tank[0]);
		float[][] start = new float[tanks.length][];
		for (int i = 0; i < tanks.length; i++)
			start[i] = new float[] {tanks[i].x, tanks[i].y};
		frames(1);
		// One frame advances the clock by 1 and sets the player's missileCounter to 1.
		assertEquals(1, MovingObject.clock);
		assertEquals(1, player.missileCounter);
		boolean missiles = false;
		// Over 299 more frames, records whether a missile existed in any of them.
		for (int i = 1; i < 300; i++) {
			frames(1);
			missiles |= !MovingObject.missile.isEmpty();
		}
		assertTrue(missiles);
		int moved = 0;
		for (int i = 1; i < tanks.length; i++)
			if (tanks[i].x != start[i][0] || tanks[i].y != start[i][1]) moved++;
		// More than five tanks other than the player must have changed position.
		assertTrue(moved > 5);
		// The player stood still, so the camera has it in the middle of the screen.
		assertEquals(W / 2 - player.x * MovingObject.BLOCK_SIZE, Camera.currx, 1);
		assertEquals(H / 2 - player.y * MovingObject.BLOCK_SIZE, Camera.curry, 1);
		// A pixel 10 up and left of screen centre shows tank1's colour, the player's drawn body.
		assertEquals(TANK_GREY, screen.getPixel(W / 2 - 10, H / 2 - 10));
	}

	@Test
	public void fingerInControlPanelDrivesThePlayerUntilWalls() {
		only(new Tank[] {player}, 100, 40);
		frames(1);	// touches come after the first frame has sized the screen
		touch(MotionEvent.ACTION_DOWN, 150, H - 100);	// right of the panel's centre
		frames(3);
		// Three frames of 2 cells each take x from 100 to 106, and column 105 of the grid then
		// holds the player's id.
		assertEquals(106, player.x, 0.01);
		assertEquals(40, player.y, 0.01);
		assertEquals(player.id, MovingObject.map[40][105]);
		touch(MotionEvent.ACTION_UP, 150, H - 100);
		frames(2);
		assertEquals(106, player.x, 0.01);

		only(new Tank[] {player}, 100, 8);
		touch(MotionEvent.ACTION_DOWN, 100, H - 150);	// above the centre, towards the top wall
		frames(3);
		// The top wall keeps y at 8 despite three frames of pushing up.
		assertEquals(8, player.y, 0.01);
		touch(MotionEvent.ACTION_UP, 100, H - 150);

		touch(MotionEvent.ACTION_DOWN, 40, H - 40);	// down-left: 135 degrees
		frames(1);
		// One 2-cell step at 135 degrees moves 2 cos 45, about 1.414, left and the same down.
		assertEquals(100 - Math.sqrt(2), player.x, 0.01);
		assertEquals(8 + Math.sqrt(2), player.y, 0.01);
	}

	@Test
	public void fingerOutsideThePanelAimsThePlayerWhereItIsDrawn() {
		only(new Tank[] {player}, 100, 75);
		frames(1);	// the camera is still on its way to the player
		float sx = Camera.currx + player.x * MovingObject.BLOCK_SIZE, sy = Camera.curry + player.y * MovingObject.BLOCK_SIZE;
		assertEquals(TANK_GREY, screen.getPixel((int) sx - 10, (int) sy - 10));
		// The touch is 360 right of and 260 above the drawn tank, so atan2 gives about -35.84
		// degrees. The player stores this as 324.16 after adding 360.
		touch(MotionEvent.ACTION_DOWN, sx + 360, sy - 260);
		frames(1);
		assertEquals(Math.toDegrees(Math.atan2(-260, 360)) + 360, player.angle, 0.01);
		// Angles 360 apart share one rotated image, while 90 and -90 get different images.
		assertSame(Tank.tank_image.angle(player.angle - 360), Tank.tank_image.angle(player.angle));
		assertNotSame(Tank.tank_image.angle(90), Tank.tank_image.angle(-90));
	}

	@Test
	public void bottomRightCornerQuits() {
		frames(1);
		ShadowProcess.clearKilledProcesses();
		// A tap in the top-right corner leaves the process alive, but pressing the bottom-right
		// corner kills it.
		touch(MotionEvent.ACTION_DOWN, W - 10, 10);
		touch(MotionEvent.ACTION_UP, W - 10, 10);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		touch(MotionEvent.ACTION_DOWN, W - 10, H - 10);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void showPathDrawsTheGraph() {
		frames(1);
		assertEquals(0, blue());
		BotTank.showPath();
		frames(1);
		assertTrue(blue() > 100);
	}

	int blue() {
		int n = 0;
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H; y++)
				if ((screen.getPixel(x, y) & 0xC0C0C0) == 0xC0) n++;	// blue
		return n;
	}

	@Test
	public void showMapMarksTheFootprint() {
		// With no tanks kept the grid holds no tank ids. showMap then marks a 9 by 9 block, rows
		// 70 to 78 and columns 95 to 103, for (100, 75).
		only(new Tank[] {});
		player.x = 100; player.y = 75;
		player.showMap();
		int marked = 0;
		for (int[] row : MovingObject.map)
			for (int cell : row)
				if (cell == player.id) marked++;
		assertEquals(81, marked);
		assertEquals(player.id, MovingObject.map[70][95]);
		assertEquals(player.id, MovingObject.map[78][103]);
	}
}
