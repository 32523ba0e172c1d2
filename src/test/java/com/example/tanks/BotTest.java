/*
 * Drives single bots and missiles by hand, calling nextStep, searchEnemy and onIdle directly
 * instead of drawing whole frames. Each test first uses only() to cut the shared static tank list
 * and grid down to the tanks it needs. It then writes walls into MovingObject.map, so each result
 * depends only on the chosen positions and the static clock.
 */
package com.example.tanks;

import static org.junit.Assert.*;

import org.junit.Test;

/** The bots' jobs: roaming, enemy search, both bot kinds and missiles. */
public class BotTest extends GameCase {

	/**
	 * The cast expects launch to put a MyBot at index 1, and a MyBot2 at index 10 + i below.
	 */
	MyBot mine() {
		return (MyBot) GamePanel.tank.get(1);
	}

	MyBot2 theirs(int i) {
		return (MyBot2) GamePanel.tank.get(10 + i);
	}

	/** A wall 5 cells thick from column x on: probes and missiles step 4 cells at a time. */
	static void wall(int x) {
		// Fills columns x to x + 4 in every row, so the wall spans the whole map height.
		for (int y = 0; y < MovingObject.map.length; y++)
			for (int i = x; i < x + 5; i++)
				MovingObject.map[y][i] = 1;
	}

	@Test
	public void botWithoutEnemyEntersAtLowestVisibleWaypointThenWalksToNeighbour() {
		MyBot2 bot = theirs(0);
		only(new Tank[] {bot}, 25, 60);
		wall(50);	// hides waypoint 0 (100, 75)
		// Waypoint 0 is behind the wall, so the bot picks waypoint 1 at (25, 25). From (25, 60) it
		// turns to -90 degrees, straight up since y grows downwards, and moves 2 cells from 60 to
		// 58.
		bot.nextStep();
		assertEquals(1, bot.currentPathNode);	// (25, 25)
		assertEquals(-90, bot.angle, 0.01);
		assertEquals(58, bot.y, 0.01);
		// Draining the queued moves makes the next step a fresh decision, which moves on from
		// waypoint 1.
		while (bot.queue.size() > 0)
			bot.nextStep();
		bot.nextStep();
		assertEquals(1, bot.prevPathNode);
		assertEquals(0, bot.currentPathNode);	// waypoint 1's only neighbour
	}

	@Test
	public void enemySearchTakesNewestOpponentInClearSight() {
		MyBot2 bot = theirs(0), mate = theirs(1);
		MyBot foe = mine(), newer = (MyBot) GamePanel.tank.get(2);
		only(new Tank[] {bot, mate, foe, newer}, 50, 75, 50, 40, 100, 75, 100, 110);
		// At clock id + 29 no search runs, but at id + 30 one does, so each bot's search timing
		// depends on its id.
		MovingObject.clock = bot.id + 29;	// off its phase
		bot.nextStep();
		assertEquals(-1, bot.enemy);
		MovingObject.clock = bot.id + 30;
		bot.nextStep();
		// Both foes are in sight, and newer, at index 2 of the tank list, is chosen over foe at
		// index 1.
		assertEquals(newer.id, bot.enemy);

		only(new Tank[] {bot, mate, foe}, 50, 75, 50, 40, 100, 75);
		bot.searchEnemy();
		assertEquals(foe.id, bot.enemy);
		only(new Tank[] {bot, mate, foe}, 50, 75, 75, 75, 100, 75);	// a teammate in the way
		bot.searchEnemy();
		assertEquals(-1, bot.enemy);
		only(new Tank[] {bot, foe}, 50, 75, 100, 75);
		// The wall at columns 75 to 79 lies between (50, 75) and (100, 75) and blocks sight.
		wall(75);
		bot.searchEnemy();
		assertEquals(-1, bot.enemy);
	}

	@Test
	public void myBotFacesFiresStrafesFlipsAndForgetsTheDead() {
		MyBot bot = mine();
		MyBot2 foe = theirs(0);
		only(new Tank[] {bot, foe}, 50, 75, 50, 30);	// foe straight above
		// At x = 52 the 9-cell footprint reaches column 55, so a further 2-cell step would touch
		// the wall at 57.
		wall(57);
		bot.enemy = foe.id;
		bot.missileCounter = 1;
		bot.nextStep();
		// The first step turns the bot to 270 degrees, towards the foe above, and fires one
		// missile.
		assertEquals(270, bot.angle, 0.01);
		assertEquals(1, MovingObject.missile.size());
		bot.nextStep();	// strafes right, which is +x when facing up
		assertEquals(52, bot.x, 0.01);
		bot.nextStep();	// blocked by the wall
		assertEquals(52, bot.x, 0.01);
		// Being blocked flips sign, which reverses the strafe direction.
		assertFalse(bot.sign);
		bot.nextStep();
		bot.nextStep();
		assertEquals(2, MovingObject.missile.size());
		// Of the two further steps, one fires a second missile and the other moves the bot back
		// from 52 to 50.
		assertEquals(50, bot.x, 0.01);

		// The foe leaves the list while bot.enemy still holds its id; the first decision after the
		// queue empties resets it to -1.
		GamePanel.tank.remove(foe);
		while (bot.queue.size() > 0)
			bot.nextStep();
		bot.nextStep();
		assertEquals(-1, bot.enemy);
	}

	@Test
	public void myBot2VisitsWaypointsInOrderAndWraps() {
		MyBot2 bot = theirs(0);
		only(new Tank[] {bot}, 100, 100);
		// Each onIdle turns the bot from (100, 100) towards the next pathCoordinate entry, and
		// after the fifth it wraps to the first.
		for (int k = 0; k < 6; k++) {
			bot.onIdle();
			int[] w = BotTank.pathCoordinate[k % 5];
			assertEquals(Math.toDegrees(Math.atan2(w[1] - 100, w[0] - 100)), bot.angle, 0.01);
		}
	}

	@Test
	public void missilesHurtTanksAndEndAtWallsAndEdges() {
		MyBot shooter = mine();
		MyBot2 target = theirs(0);
		only(new Tank[] {player, shooter, target}, 100, 40, 50, 75, 100, 75);
		// Two missiles flying left near column 0 and one aimed at the player all end on their
		// first step.
		Missile edge = new Missile(1, 75, 180, shooter.id), wall = new Missile(6, 75, 180, shooter.id);
		Missile atPlayer = new Missile(94, 40, 0, shooter.id);
		edge.nextStep();
		wall.nextStep();
		atPlayer.nextStep();
		assertTrue(edge.killMe && wall.killMe && atPlayer.killMe);
		// The player and the MyBot shooter are both on team 0, and the player's health stays at
		// 100.
		assertEquals(100, player.health);
		// Each hit takes 5 health, so 20 hits bring the target from 100 to 0 and set killMe.
		for (int hit = 1; hit <= 20; hit++) {
			Missile m = new Missile(target.x - 6, target.y, 0, shooter.id);
			m.nextStep();
			assertTrue(m.killMe);
			assertEquals(100 - 5 * hit, target.health);
		}
		assertTrue(target.killMe);
		// One frame removes the dead tank from the list and clears its id from every grid cell.
		frames(1);
		assertFalse(GamePanel.tank.contains(target));
		for (int[] row : MovingObject.map)
			for (int cell : row)
				assertNotEquals(target.id, cell);
		assertEquals(100, shooter.health);
	}
}
