/*
 * Shared base for tanks and missiles: static state holds the occupancy grid (0 free, otherwise
 * wall or tank id), the tank and missile lists and the frame clock. Objects move in grid units by
 * getSpeed along angle in degrees.
 */
package com.example.tanks;

import java.util.ArrayList;

abstract public class MovingObject {

	static public ArrayList<Tank> tank;
	
	public static final int BLOCK_SIZE = 5;

	public static final float TANK_SIZE = 9, MISSILE_SIZE = 2;
	public static final float TANK_SPEED = 2, MISSILE_SPEED = 4;
	public static final int TIME_STEP = 17;
	public static int clock = 0;


	public static int[][] map;
	public static ArrayList<Missile> missile = new ArrayList<Missile>();

	public float x = 16, y = 16, angle = -90;
	public boolean killMe = false;
	public int health = 100;
	public boolean isMissile = false; 
	public abstract void nextStep();
	
	public static void setMap(int[][] map){
		MovingObject.map = map;
		
	}
	
	public static void setTankReference(ArrayList<Tank> t){
		tank = t;
	}
	
	public void forward(){
		x += getSpeed()*Math.cos(Math.toRadians(angle));
		y += getSpeed()*Math.sin(Math.toRadians(angle));
	}

	public void backward(){
		x -= getSpeed()*Math.cos(Math.toRadians(angle));
		y -= getSpeed()*Math.sin(Math.toRadians(angle));
	}

	/**
	 * Moves sideways: with angle 0 facing +x, right adds speed to y, which is down on screen.
	 */
	public void right(){
		y += getSpeed()*Math.cos(Math.toRadians(angle));
		x -= getSpeed()*Math.sin(Math.toRadians(angle));
	}

	public void left(){
		y -= getSpeed()*Math.cos(Math.toRadians(angle));
		x += getSpeed()*Math.sin(Math.toRadians(angle));
	}

	public void turn(float angl){
		angle += angl;
	}

	public void setAngle(float angl){
		angle = angl;
	}

	public abstract float getSpeed();

	public abstract float getSize();



	// fills the square of getSize() centred on (x2, y2) with id
	public void putRectangle(double x2, double y2, int id){
		// For TANK_SIZE 9 at x 20.3, columns run from 15 to 23; the bounds tests sit in the loop
		// condition, so the scan ends at the first cell outside the map.
		for(int i=(int)(x2-getSize()/2); i<((int)(x2-getSize()/2))+getSize() && i>=0 && i<map[0].length; i++){
			for(int j=(int)(y2-getSize()/2); j<((int)(y2-getSize()/2))+getSize() && j>=0 && j<map.length; j++){
				map[j][i] = id;
			}
		}
	}



	/**
	 * Returns the first value in the square that is neither 0 nor id, so passing one's own id
	 * ignores one's own stamp; -1 means the square is free.
	 */
	public int hasBlock(float x, float y, int id){
		for(int i=(int)(x-getSize()/2); i<((int)(x-getSize()/2))+getSize() && i>=0 && i<map[0].length; i++){
			for(int j=(int)(y-getSize()/2); j<((int)(y-getSize()/2))+getSize() && j>=0 && j<map.length; j++){
				if(map[j][i] != id && map[j][i] != 0) return (map[j][i]);
			}
		}
		return -1;

	}
}
