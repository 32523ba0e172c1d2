package com.example.tanks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

public abstract class Tank extends MovingObject {
	
	static public RotatedImage tank_image;
	
	public static int currentId = 2;	// Id czołgów, zaczynamy od 2
	public static int tankCount = 0;	// ilość żywych czołgów
	
	@Override
	public float getSpeed() {
		return 2.0F;
	}
	
	@Override
	public float getSize() {
		return 9;
	}
	
	public int id;
	public int teamId;
	public int missileCounter = 0;
	public int tankColor = Color.BLUE;

	
	public Tank getTankById(int id) {
		for (int i = 0; i < tank.size(); i++)
			if (tank.get(i).id == id)
				return tank.get(i);
		
		System.err.println("getTankById ERROR");

		return null;
	}

	public void fire() {
		// Firing needs a positive counter and resets it to zero, so another shot waits until the
		// counter rises again.
		if (missileCounter > 0) {
			missile.add(new Missile(x, y, angle, id));
			missileCounter = 0;
		}
	}
	
	public void hit() {
		// Each hit removes 5 health; killMe is set once health reaches zero or less.
		if ( (health = health - 5) <= 0)
			killMe = true;
	}
	
	@Override
	public abstract void nextStep();
	
	// zaznacza obszar czołgu (9x9) na mapie jego id
	public void showMap() {
		
		for (int i = 0; i < 9.0F; i++)
			for (int j = 0; j < 9.0F; j++) {
				int mapX = (int) ( x - 9.0F/2 ) + i;
				int mapY = (int) ( y - 9.0F/2 ) + j;
				if ( mapX >= 0 && mapX < map[0].length && mapY >= 0 && mapY < map.length) 
					map[mapY][mapX] = id;
			}
		
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[0].length; j++) {
			}
		}
		
	}
	
	private Bitmap tmp;
	
	public void draw(Canvas canvas, Paint paint) {
		
		tmp = tank_image.angle(angle);
		canvas.drawBitmap(tmp, (int)(x * 5 - tmp.getWidth()/2) - 10, (int)(y * 5 - tmp.getHeight()/2) - 10, null);
		
		paint.setARGB(255, (teamId * 100 + 150) % 256, (teamId * 50 + 50) % 256, (teamId * 30 + 150) % 256);
		paint.setStyle(Style.FILL);
		// Bar width scales with health: at 100 it spans 40 pixels, matching the outline below; map
		// units are drawn 5 pixels apart.
		canvas.drawRect(x * 5 - 20, y * 5 - 50, x * 5 + 40 * health / 100 - 20, y * 5 - 40, paint);
		
		paint.setColor(Color.BLACK);
		paint.setStyle(Style.STROKE);
		canvas.drawRect(x * 5 - 20, y * 5 - 50, x * 5 + 20, y * 5 - 40, paint);
	}
	
}
