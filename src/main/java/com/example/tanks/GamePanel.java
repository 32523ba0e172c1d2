/*
 * Hosts the game loop: each onDraw advances every tank and missile one step, draws the world under
 * the camera's translation, removes killed objects and then calls invalidate to request the next
 * frame. The constructor loads the map before creating tanks, because tank constructors stamp
 * themselves into the shared grid. It then builds one human tank, 9 MyBot on team 0 and 10 MyBot2
 * on team 1. The tank list is static and is handed to MovingObject, so every object sees the same
 * list.
 */
package com.example.tanks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;

public class GamePanel extends View{
	Bitmap img;
	HumanTank ht;
	int size = 20;
	int[] team = new int[2];
	int[][][] image;
	int[][] map;
	static ArrayList<Tank> tank = new ArrayList<Tank>();
	Paint p = new Paint();
	static public int width, height, minWidthHeight;
	static public int translateY = 0, translateX = 0;
	Bitmap mapImg, controlPanelImg;
	Camera camera;
	
	public GamePanel(Context context) {
		super(context);
		int botCount = 10;
		loadMap();
		loadImages();

		team[0] = 9;
		team[1] = botCount;
		ht = new HumanTank();
		tank.add(ht);
		for(int i = 0; i < team[0]; i++)
			tank.add(new MyBot(0));
		for(int i = 0; i < team[1]; i++)
			tank.add(new MyBot2(1));
		
		camera = new Camera(ht);
		
		this.setOnTouchListener(ht);
	}

	@Override
	public void onDraw(Canvas c) {
		width = this.getWidth();
		height = this.getHeight();
		minWidthHeight = Math.min(width, height);
		
		for(int i = 0; i < tank.size(); i++)
			tank.get(i).nextStep();

		for(int i = 0; i < Tank.missile.size(); i++)
			Tank.missile.get(i).nextStep();
		
		// clock drives BotTank's staggered enemy search, so it advances once per frame after all
		// updates.
		MovingObject.clock++;
		
		c.save();
		
		camera.setOrigin(c);
		
		if(mapImg==null){ System.out.println("mapImg is null"); }
		c.drawBitmap(mapImg, 0, 0, null);
		
		for(int i = 0; i < tank.size(); i++)
			tank.get(i).draw(c, p);
		
		for(int i = 0; i < Tank.missile.size(); i++)
			Tank.missile.get(i).draw(c, p);

		p.setARGB(255, 255, 0, 0);

		if(BotTank.showpath){	
			p.setColor(0xFF0000FF);
			// Each edge is stored in both endpoints' lists, so every line is drawn twice.
			for(int i=0; i<BotTank.path.size(); i++)
				for(int j=0; j<BotTank.path.get(i).size(); j++)
					c.drawLine(BotTank.pathCoordinate[i][0]*MovingObject.BLOCK_SIZE, BotTank.pathCoordinate[i][1]*MovingObject.BLOCK_SIZE,
							BotTank.pathCoordinate[BotTank.path.get(i).get(j)][0]*MovingObject.BLOCK_SIZE,
							BotTank.pathCoordinate[BotTank.path.get(i).get(j)][1]*MovingObject.BLOCK_SIZE, p);
			
			p.setColor(0xFFFFFFFF);
			for(int i=0; i<BotTank.pathCoordinate.length; i++){
				c.drawCircle(BotTank.pathCoordinate[i][0]*MovingObject.BLOCK_SIZE-10, BotTank.pathCoordinate[i][1]*MovingObject.BLOCK_SIZE-10, 20, p);
				c.drawText(i+"", BotTank.pathCoordinate[i][0]*MovingObject.BLOCK_SIZE-3, BotTank.pathCoordinate[i][1]*MovingObject.BLOCK_SIZE+5, p);
				c.drawText(BotTank.pathCoordinate[i][0]+" "+BotTank.pathCoordinate[i][1], BotTank.pathCoordinate[i][0]*MovingObject.BLOCK_SIZE-22, BotTank.pathCoordinate[i][1]*MovingObject.BLOCK_SIZE+25, p);
			}
		}

		// Removal runs after drawing; i-- keeps the element shifted into slot i from being
		// skipped.
		for(int i = 0; i < Tank.missile.size(); i++){
			if(Tank.missile.get(i).killMe){
				Tank.missile.remove(i); i--;
			}
		}

		for(int i = 0; i < tank.size(); i++){
			if(tank.get(i).killMe){
				// Zeroing the tank's square frees those cells for movement and missile checks.
				tank.get(i).putRectangle(tank.get(i).x,tank.get(i).y, 0);
				tank.remove(i); Tank.tankCount--;i--;
			}
		}

		if(HumanTank.draw){
			p.setStyle(Paint.Style.FILL);
			c.drawRect(0,0, 50, 50, p);
		}
		// Everything after restore is drawn in screen coordinates, so the control panel stays
		// fixed in the bottom-left corner.
		c.restore();

		p.setColor(0xFFFF0000);
		c.drawRect(0,  height-HumanTank.CONTROL_PANEL_SIZE, HumanTank.CONTROL_PANEL_SIZE, height-1, p);
		c.drawLine(0, height-HumanTank.CONTROL_PANEL_SIZE, HumanTank.CONTROL_PANEL_SIZE, height-1, p);
		c.drawLine(HumanTank.CONTROL_PANEL_SIZE, height-HumanTank.CONTROL_PANEL_SIZE, 0, height-1, p);

		c.drawBitmap(controlPanelImg, 0, height-HumanTank.CONTROL_PANEL_SIZE, null);

		// Requesting a redraw at the end of each onDraw keeps the loop running.
		invalidate();

	}

	/**
	 * Builds the collision grid from map_definition: rows are image y and columns image x, and
	 * each cell becomes 0 (free) or 1 (wall) from the pixel's red channel, while image keeps each
	 * pixel's RGB split out.
	 */
	public final void loadMap() {

		try {
			BotTank.loadPath();
		} catch (IOException e) {
			System.out.println("Path loading error"); 
		}

		img = ((BitmapDrawable)getResources().getDrawable(R.drawable.map_definition)).getBitmap();

		if(img == null) System.err.println("Image loading error");

		map = new int[img.getHeight()][img.getWidth()];
				
		for(int i = 0; i < map.length; i++)
			for(int j = 0; j < map[0].length; j++)
				map[i][j] = img.getPixel(j, i);
		
		image = new int[img.getHeight()][img.getWidth()][3];
		for(int i = 0; i < image.length; i++)
			for(int j = 0; j < image[0].length; j++){
				int temp = img.getPixel(j, i);
				
				// pixels with no red component are walls
				if((temp >> 16 & 0xFF) != 0)
				map[i][j] = 0;
				else
					map[i][j] = 1;
				
				image[i][j][0] = temp >> 16 & 0xFF;
				image[i][j][1] = temp >> 8 & 0xFF;
				image[i][j][2] = temp & 0xFF;
			}
		
		// MovingObject keeps these same references, so stamps made through putRectangle change
		// this map too.
		MovingObject.setMap(map);
		MovingObject.setTankReference(tank);	
	}

	public void loadImages(){
		Tank.tank_image = new RotatedImage(((BitmapDrawable)getResources().getDrawable(R.drawable.tank1)).getBitmap());
		Missile.bullet = ((BitmapDrawable)getResources().getDrawable(R.drawable.bullet)).getBitmap();
		mapImg = ((BitmapDrawable)getResources().getDrawable(R.drawable.map)).getBitmap();
		controlPanelImg = ((BitmapDrawable)getResources().getDrawable(R.drawable.control_panel)).getBitmap();
	}
}
