/*
 * Eases the drawing origin toward a view centred on the followed tank.
 */
package com.example.tanks;

import android.graphics.Canvas;

public class Camera {

	public final static float LENGTH = 100;
	public static float currx = 0, curry = 0;
	public static float prevx = currx, prevy = curry;
	public static final float SPEED = 10;
	public Tank ht;

	public Camera(Tank tank){
		ht=tank;
	}

	public void setOrigin(Canvas c){
		float x = -(ht.x*MovingObject.BLOCK_SIZE-(GamePanel.width)/2), y = -(ht.y*MovingObject.BLOCK_SIZE-(GamePanel.height)/2);
		// Closes a tenth of the gap each frame, so a 100-pixel gap shrinks by 10.
		currx+=(x-currx)/SPEED; curry+=(y-curry)/SPEED;
		c.translate(currx, curry);
	}
}
