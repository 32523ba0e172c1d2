/*
 * Projectile that advances each frame and dies when it leaves the map or touches any grid cell not
 * holding its shooter's id; if that cell holds a tank id, the matching tank's hit is called.
 */
package com.example.tanks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Missile extends MovingObject{
	
	public static Bitmap bullet;
	private int tankId;
	
	public Missile(float x, float y, float angle, int id){
		this.x = x;
		this.y = y;
		this.angle = angle;
		tankId = id;
		isMissile = true;
	}
	
	@Override
	public void nextStep() {

		forward();

		if(x<0 || y<0 || x>map[0].length || y>map.length){
			killMe = true;
		}
		else{
			int i;
			if((i=hasBlock(x, y, tankId)) != -1){
				killMe = true;
				for(int j=0; j<tank.size(); j++){
					if(tank.get(j).id == i){
						tank.get(j).hit(); break;
					}
				}
			}
		}
	}

	@Override
	public float getSpeed() {
		return MISSILE_SPEED;
	}

	@Override
	public float getSize() {
		return MISSILE_SIZE;
	}
	
	
	public void draw(Canvas c, Paint p){
		// Draws the bitmap's corner half a size back from the centre: x 20 gives (20 - 1) * 5 = 95
		// pixels.
		c.drawBitmap(bullet, (int)((x-getSize()/2)*BLOCK_SIZE), (int)((y-getSize()/2)*BLOCK_SIZE), null);
	}
}
