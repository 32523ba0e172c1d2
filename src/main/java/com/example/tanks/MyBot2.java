/*
 * Bot that, when it has an enemy, drives to the waypoints in index order and wraps around after
 * the last one.
 */
package com.example.tanks;

public class MyBot2 extends BotTank {

	public MyBot2(int teamId) {
		super(teamId);
	}

	int count = 0;
	
	@Override
	public void onIdle() {
		goTo(pathCoordinate[count][0], pathCoordinate[count][1]);
		count = ++count % pathCoordinate.length;
	}

}
