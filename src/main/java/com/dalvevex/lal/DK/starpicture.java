/*
 * Shows the starpicture layout as a splash screen; after a 2000 ms timer it starts LaL and
 * finishes itself. onDestroy cancels the timer, so leaving early stops the pending launch.
 */
package com.dalvevex.lal.DK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class starpicture extends Activity{
	Timer timer;
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.starpicture);
    	
    	timer = new Timer();
    	timer.schedule(new TimerTask(){
			public void run() {
				
					Intent intent = new Intent(starpicture.this,
					LaL.class);    
					starpicture.this.startActivity(intent);
					finish();
					
				
			}}, 2000);

    
    }
    protected void onDestroy(){
    	super.onDestroy();
    	timer.cancel();
    }

}
