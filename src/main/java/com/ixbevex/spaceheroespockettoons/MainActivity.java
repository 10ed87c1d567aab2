/*
 * Start screen that keeps the display awake and offers two buttons: one opens VideoActivity, the
 * other hands a fixed web address to whichever app handles ACTION_VIEW.
 */
package com.ixbevex.spaceheroespockettoons;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

public class MainActivity extends Activity {

	Button _startButton;
	Button _jinxButton;
	
	public static final String jinxURI = "http://goo.gl/n04tZ";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        
        // Keep the screen on while this activity is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // If main_layout lacks either id, findViewById returns null and the setOnClickListener
        // call throws.
        _startButton = findViewById(R.id.startbutton);
        _startButton.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				// MainActivity stays on the back stack, so finishing VideoActivity returns here.
				startActivity(new Intent(MainActivity.this, VideoActivity.class));
			}
		});
            
        _jinxButton = findViewById(R.id.jinxbutton);
        _jinxButton.setOnClickListener( new View.OnClickListener() {
        	public void onClick(View v){
        		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jinxURI)));
        	}
        });
    }
}
