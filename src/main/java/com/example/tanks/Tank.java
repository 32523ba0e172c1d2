/*
 * Base for tanks: subclasses supply nextStep, while shared code fires missiles, takes damage,
 * stamps the tank's id into the grid map and draws the sprite with a health bar. Every tank shares
 * the static tank_image, which must be assigned before draw runs.
 */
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
		return TANK_SPEED;
	}
	
	@Override
	public float getSize() {
		return TANK_SIZE;
	}
	
	public int id;
	public int teamId;
	public int missileCounter = 0;
	public int tankColor = Color.BLUE;

	
	/**
	 * Linear search over the tank list; logs an error and returns null when no tank has that id.
	 */
	public Tank getTankById(int id) {
		for (int i = 0; i < tank.size(); i++)
			if (tank.get(i).id == id)
				return tank.get(i);
		
		System.err.println("getTankById ERROR");

		return null;
	}

	public void fire() {
		// A shot needs a positive counter and resets it to zero, so another shot waits until the
		// counter is raised again.
		if (missileCounter > 0) {
			missile.add(new Missile(x, y, angle, id));
			missileCounter = 0;
		}
	}
	
	public void hit() {
		// Each hit takes 5 health; from 100, the twentieth hit reaches 0 and flags the tank for
		// removal.
		if ( (health = health - 5) <= 0)
			killMe = true;
	}
	
	@Override
	public abstract void nextStep();
	
	// zaznacza obszar czołgu (9x9) na mapie jego id
	public void showMap() {
		
		for (int i = 0; i < TANK_SIZE; i++)
			for (int j = 0; j < TANK_SIZE; j++) {
				int mapX = (int) ( x - TANK_SIZE/2 ) + i;
				int mapY = (int) ( y - TANK_SIZE/2 ) + j;
				// Cells outside the map are skipped, so a tank at an edge marks only its in-bounds
				// part.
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
		canvas.drawBitmap(tmp, (int)(x * BLOCK_SIZE - tmp.getWidth()/2) - 10, (int)(y * BLOCK_SIZE - tmp.getHeight()/2) - 10, null);
		
		// Bar colour comes from teamId; team 1 gives RGB (250, 100, 180).
		paint.setARGB(255, (teamId * 100 + 150) % 256, (teamId * 50 + 50) % 256, (teamId * 30 + 150) % 256);
		paint.setStyle(Style.FILL);
		// Fill width is 40*health/100 pixels, so health 50 fills 20 of the 40-pixel outline.
		canvas.drawRect(x * BLOCK_SIZE - 20, y * BLOCK_SIZE - 50, x * BLOCK_SIZE + 40 * health / 100 - 20, y * BLOCK_SIZE - 40, paint);
		
		paint.setColor(Color.BLACK);
		paint.setStyle(Style.STROKE);
		canvas.drawRect(x * BLOCK_SIZE - 20, y * BLOCK_SIZE - 50, x * BLOCK_SIZE + 20, y * BLOCK_SIZE - 40, paint);
	}
	
}
