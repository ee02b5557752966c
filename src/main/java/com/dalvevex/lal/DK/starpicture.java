package com.dalvevex.lal.DK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class starpicture extends Activity{
    public void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.starpicture);
    	
    	Timer tm1 = new Timer();
    	tm1.schedule(new TimerTask(){
			public void run() {
				
					Intent intent = new Intent(starpicture.this,
					LaL.class);    
					starpicture.this.startActivity(intent);
					finish();
					
				
			}}, 2000);

    
    }

}
