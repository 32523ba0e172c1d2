/*
 * Bot that, while its enemy is alive, faces it, queues a shot and strafes two steps.
 */
package com.example.tanks;

public class MyBot extends BotTank {

	public MyBot(int teamId) {
		super(teamId);
	}

	@Override
	public void onIdle() {
		
		boolean enemyIsDead = true;
		
		for(int i = 0; i < tank.size(); i++){
			if(tank.get(i).id == enemy){
				enemyIsDead = false;
				break;
			}
		}
		
		if(enemyIsDead){
			enemy = -1;
		}
		else{
			Tank t = getTankById(enemy);
			double x1 = t.x, y1 = t.y;
		
			// The angle from enemy to self plus 180 points toward the enemy.
			setAngle((float)Math.toDegrees(Math.atan2(y-y1, x-x1))+180);
			
		
		
			queueFire();
			if(sign) moveRight(2);
			else   moveLeft(2);
		}

	}

}
