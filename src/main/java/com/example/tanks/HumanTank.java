/*
 * Player tank steered by multi-touch: onTouch records a joystick pointer in the bottom-left
 * control square and an aiming pointer elsewhere. nextStep turns them into movement along the
 * snapped joystick angle and a facing angle toward the aim point. Moves that collide are undone,
 * as in BotTank.
 */
package com.example.tanks;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class HumanTank extends Tank implements View.OnTouchListener{
	public ArrayList<Character> keys = new ArrayList<Character>();
	public ArrayList<Integer> X = new ArrayList<Integer>();
	public ArrayList<Integer> Y = new ArrayList<Integer>();
	public ArrayList<Integer> number= new ArrayList<Integer>();
	public int count = 0;
	public float prevx = 0, prevy = 0, currx = 0, curry = 0;
	public boolean isFire = false;
	String str = "";
	int control_id = -1, fire_id = -1;
	float controlx = -1, controly = -1, firex = -1, firey = -1, w, h;
	double controlAngle=0;
	int dir = -1;
	public static boolean draw = false;
	static final float TOUCH_DIST = 15;
	public static int mx = 0, my = 0;
	public static final float CONTROL_PANEL_SIZE  = 200;
	
	public HumanTank(){
		x = (int)Math.abs((Math.random()*100));
		y = (int)Math.abs((Math.random()*100));
		
		teamId = 0;
		tankColor = Color.argb(255,  Math.abs((teamId)*200+200)%256  ,     Math.abs((teamId)*200)%256    ,     Math.abs((teamId)*160)%256);
		id = currentId++;
		tankCount++;
	}

	
	@Override
	public void nextStep(){

		float prevX = x, prevY = y;

		if(control_id>=0){
			// controlAngle is in radians, unlike angle, which MovingObject treats as degrees.
			x += Math.cos(controlAngle) * getSpeed();
			y += Math.sin(controlAngle) * getSpeed();
		}

		if(firex >=0 && firey >=0){
			// Converts the tank's world position to screen pixels with the camera offset, so it
			// can be compared with the touch point.
			float actualx = Camera.currx+x*BLOCK_SIZE, actualy = Camera.curry+y*BLOCK_SIZE;
			float dx = firex-actualx, dy = firey-actualy;
			// Adding 360 keeps the angle positive without changing its direction.
			this.angle = (float) (Math.atan2(dy, dx) * 180 / Math.PI)+360;
		}

		if(hasBlock(x, y, id) != -1 ){
			x = prevX;
			y = prevY;
		}else{
			putRectangle(prevX, prevY, 0);
			putRectangle(x, y, id);
		}
		mx = 0; my = 0;
		missileCounter++;
	}


	@Override
	public boolean onTouch(View v,final MotionEvent e) {
		
		
		w = GamePanel.width; h = GamePanel.height;
		int count = e.getPointerCount();
		// This local id is the touch pointer's id and shadows the tank's id field.
		int id = e.getPointerId(e.getActionIndex());
		int index = e.getActionIndex();

		str = "";
		for(int i=0; i<e.getPointerCount(); i++)
		{
			str += (int)e.getX(i)+", "+(int)e.getY(i)+"; ";
		}
		
		switch(e.getActionMasked()){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// a touch in the bottom-right corner quits the game
			if(!(e.getX(index)>w-50 && e.getY(index)<50) && e.getX(index)>w-50 && e.getY(index)>h-50){
				android.os.Process.killProcess(android.os.Process.myPid());
			}
			
			// A touch inside the CONTROL_PANEL_SIZE square at the bottom left becomes the
			// joystick; any other touch becomes the aiming pointer, replacing an earlier one.
			if(e.getX(index)<CONTROL_PANEL_SIZE && e.getY(index)>h-CONTROL_PANEL_SIZE){
				control_id = e.getPointerId(index);
				controlx = e.getX(index);
				controly = e.getY(index);
			}
			else{
				fire_id = e.getPointerId(index);
				firex = e.getX(index);
				firey = e.getY(index);
			}
			break;
		case MotionEvent.ACTION_MOVE:

			for(int i=0; i<count; i++){
				if(e.getPointerId(i) == control_id){
					controlx = e.getX(i);
					controly = e.getY(i);
				}
				else if(e.getPointerId(i) == fire_id){
					firex = e.getX(i);
					firey = e.getY(i);
				}
			}

			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			// Releasing the aiming pointer also resets firex and firey, which stops nextStep from
			// aiming.
			if(id == control_id) control_id = -1;
			else if(id == fire_id){
				fire_id = -1;
				firex = -1;
				firey = -1;
			}
			break;
		}

		if(control_id >= 0){
			float x = controlx, y = controly;
			// Offsets are measured from (100, h-100), the centre of the 200-pixel control square.
			x -= 100; y -= (h-100);

			if(x > 0 && x>Math.abs(y)) dir = 1;
			else if(x < 0 && -x>Math.abs(y)) dir = 3;
			else if(y > 0 && y>Math.abs(x)) dir = 2;
			else dir = 0;

			// snap the joystick direction to one of eight 45-degree sectors
			dir = (int)(((Math.atan2(y, x)*180/Math.PI + 382.5) % 360)/45);
			// Adding 382.5 shifts the sectors by 22.5 degrees and keeps the value positive: offset
			// (-10, -10) gives -135 + 382.5 = 247.5, which is sector 5, so controlAngle is 225
			// degrees.
			controlAngle = 45*dir*Math.PI/180;
		}
		else dir = -1;

		return true;
	}


	@Override
	public void hit() {
	}
}
