/*
 * Media controller that, in full screen, sends back-key events to VideoActivity.hideControls
 * instead of its own handling.
 */
package com.ixbevex.spaceheroespockettoons;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.MediaController;

public class CustomMediaController extends MediaController {
	
	public CustomMediaController(Context context){
		super(context);
	}
	
    // Override to intercept the event and catch the back key
    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
    
    	// Stays false for the full-screen back key, so that event is reported as unhandled.
    	boolean result = false;
        if(VideoActivity.IS_FULLSCREEN && event.getKeyCode() ==  KeyEvent.KEYCODE_BACK) {
        	
        	// Hide the controls
        	VideoActivity.hideControls();
        }
        else{
        	result = super.dispatchKeyEvent(event);
        }
        
    	return result;
    }
}
