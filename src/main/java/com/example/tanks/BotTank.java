/*
 * Drives computer tanks: a bot periodically looks for a visible enemy, and while its command queue
 * is empty it either wanders the shared waypoint graph or lets the subclass's onIdle queue
 * commands. Commands live in parallel lists, with queueId holding the name and queue the frames
 * left, and nextStep runs the head command each frame, undoing any move that collides. loadPath
 * must fill the static graph before any bot steps.
 */
package com.example.tanks;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

public abstract class BotTank extends Tank{

	/**
	 * Adjacency lists of the waypoint graph, indexed like pathCoordinate; each edge appears in
	 * both endpoints' lists.
	 */
	static public ArrayList<ArrayList<Integer>> path = new ArrayList<ArrayList<Integer>>();
	public static int [][] pathCoordinate;
	public static boolean showpath = false;

	public ArrayList<String> queueId = new ArrayList<String>();
	public ArrayList<Integer> queue = new ArrayList<Integer>();
	public boolean sign = true;
	public boolean hasMission = false; 
	public boolean botMission = false;
	public int enemy=-1;

	public int currentPathNode = -1;
	public int prevPathNode = -1;

	public abstract void onIdle();

	@Override
	public void nextStep(){

		float prevX = x, prevY = y;
		
		// Staggers the line-of-sight search: id 7 searches on clocks 7, 37 and 67, so bots with
		// different ids spread over 30 frames.
		if(clock % 30 == id%30){
			searchEnemy();
		}

		if(queue.size()==0) {
			if(enemy==-1){
				if(currentPathNode != -1){
				int newNode = (int)(Math.random()*path.get(currentPathNode).size());
				prevPathNode = currentPathNode;
				currentPathNode=path.get(currentPathNode).get(newNode);
				goTo(pathCoordinate[currentPathNode][0], pathCoordinate[currentPathNode][1]);
				} else {
				chooseNewNode();
				} 
			}
			else{
				onIdle();
				// Forgetting the waypoint makes the bot re-enter the graph through chooseNewNode
				// once the enemy is gone.
				currentPathNode =-1;
			}
		}

		if(queue.size()!=0) {

			if(queueId.get(0).equals("forward")) 			forward();
			else if(queueId.get(0).equals("backward")) 		backward();
			else if(queueId.get(0).equals("right")) 		right();
			else if(queueId.get(0).equals("left")) 			left();
			else if(queueId.get(0).equals("fire"))			fire();

			// set when the move was blocked, so the current command is dropped
			boolean blocked = false;

			// The tank's own cells still hold its id, which hasBlock ignores; a blocked move is
			// undone and sign flips, which reverses MyBot's strafe.
			if(hasBlock(x, y, id) != -1){
				x = prevX;
				y = prevY;
				sign = !sign;
				blocked = true;
			}else{
				// Clearing before stamping keeps cells shared by the old and new squares set to
				// id.
				putRectangle(prevX, prevY, 0);
				putRectangle(x, y, id);
			}

			// A fire queued with 0 runs once, drops to -1 and is removed.
			queue.set(0, queue.get(0)-1);
			if(queue.get(0)<=0 || blocked ){
				queue.remove(0);
				queueId.remove(0);
			}
			missileCounter++;
		}
	}


	public BotTank(int teamId){
		this.teamId = teamId;
		tankColor = Color.argb(255,  Math.abs((teamId)*200+200)%256  ,     Math.abs((teamId)*200)%256    ,     Math.abs((teamId)*160)%256);
		id = currentId++;
		x=TANK_SIZE;
		y=(int)(Math.random()*(map.length-TANK_SIZE*2)+TANK_SIZE);


		// y mod 3 picks the spawn edge: 0 is the left edge, 1 the right edge, and 2 the bottom
		// edge with a random x.
		if(y%3 == 0){
			x=TANK_SIZE;
		}
		else if(y%3==1){
			x=map[0].length-TANK_SIZE*2;
		}
		else{
			y=map.length-TANK_SIZE*2;
			x=(int)(Math.random()*(map[0].length-TANK_SIZE*2)+TANK_SIZE);
		}

		putRectangle(x, y, id);
		tankCount++;
	}

	public void moveForward(int t)			{queueId.add("forward"); 	queue.add(t);	}
	public void moveBackward(int t)			{queueId.add("backward"); 	queue.add(t);	}
	public void moveRight(int t)			{queueId.add("right"); 		queue.add(t);	}
	public void moveLeft(int t)				{queueId.add("left"); 		queue.add(t);	}
	public void queueFire()					{queueId.add("fire"); 		queue.add(0);	}

	
	/**
	 * Reads the map_path resource as a waypoint count, their x y pairs, then an edge count and
	 * index pairs, adding each edge both ways.
	 */
	public static void loadPath() throws IOException{

		InputStream input = MainActivity.instance.getResources().openRawResource(R.raw.map_path);
		Scanner in = new Scanner(input);
		int m = in.nextInt();
		pathCoordinate = new int[m][2];

		for(int i=0; i<m; i++){
			pathCoordinate[i][0] = in.nextInt();
			pathCoordinate[i][1] = in.nextInt();
		}

		for(int i=0; i<m; i++){
			path.add(new ArrayList<Integer>());
		}

		m = in.nextInt();

		for(int i=0; i<m; i++){
			int tempI = in.nextInt();
			int tempJ = in.nextInt();
			path.get(tempI).add(tempJ);
			path.get(tempJ).add(tempI);
		}

		in.close();
		input.close();
	}

	public static void showPath(){

		for(int i=0; i<path.size(); i++){
			for(int j=0; j<path.get(i).size(); j++){
				
			}
		}

		for(int i=0; i<pathCoordinate.length; i++){
			for(int j=0; j<pathCoordinate[0].length; j++){

			}
		}

		showpath = true;
	}
	
	public void searchEnemy(){

		// Scans from the end of the list and keeps the first other-team tank in clear sight; if
		// none is found, enemy is set to -1.
		for(int i=tank.size()-1; i>=0; i--){
			if(tank.get(i).id != id && tank.get(i).teamId != teamId){
				if(pathIsClear(tank.get(i).x, tank.get(i).y, tank.get(i).id)){
					botMission = true;
					enemy = tank.get(i).id;
					return;
				}
			}
		}
		enemy=-1;
	}

	public boolean pathIsClear(double x1, double y1, int enemyid) {

		float myangle = (float)Math.toDegrees(Math.atan2(y1-y, x1-x));
		Missile miss = new Missile(x , y, myangle, id);
		float dist = distance(x1, y1);

		// Steps a probe missile that is never added to the missile list; for distance 10 it steps
		// twice, since 10 and 6 exceed 2 but 2 does not.
		while(dist > MISSILE_SPEED / 2){
			miss.forward();
			int block = miss.hasBlock((int)miss.x, (int)miss.y, id);
			if(block!= -1 && block != enemyid){
				return false;		
			} 
			dist -= MISSILE_SPEED;
		}

		return true;
	}


	public float distance(double x1, double y1){
		return (float)Math.sqrt((x - x1)*(x - x1)+(y - y1)*(y - y1));
	}

	public void chooseNewNode() {

		// Takes the lowest-numbered waypoint in clear sight; if none is, the queue stays empty and
		// the bot retries next frame.
		for(int i = 0; i < pathCoordinate.length; i++ ){
			if(pathIsClear(pathCoordinate[i][0], pathCoordinate[i][1], -1)){
				goTo(pathCoordinate[i][0], pathCoordinate[i][1]);
				currentPathNode = i;
				break;
			}
		}
	}

	public void goTo(float x, float y) {
		setAngle( (float)Math.toDegrees(Math.atan2(y-this.y, x-this.x)) );
		float dist =  distance(x, y);
		// Truncates: with getSpeed() 2 and distance 25 it queues 12 steps, covering 24.
		moveForward( (int)(dist / getSpeed()) );
	}
}
