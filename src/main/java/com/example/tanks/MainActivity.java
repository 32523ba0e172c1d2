/*
 * Android entry activity: it publishes itself in instance, which BotTank.loadPath needs, before
 * building the GamePanel and showing it.
 */
package com.example.tanks;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
	
	
	GamePanel panel;
	static Activity instance;
	
    boolean once = true;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		
		if(once){
			panel = new GamePanel(this);
			once=false;
		}

		
		setContentView(panel);
	}
}
