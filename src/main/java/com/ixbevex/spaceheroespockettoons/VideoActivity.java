package com.ixbevex.spaceheroespockettoons;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the bundled raw video. IS_FULLSCREEN is static so CustomMediaController can read it
 * without a reference to this activity.
 */
public class VideoActivity extends Activity {

	// Is the video view currently full screen?
	public static boolean IS_FULLSCREEN = false;
	
	// Views
	ImageView _background;
	ImageView _title;
	ImageView _url;
	Button _backButton;
	Button _fullButton;
	RelativeLayout _buttonlayout;
	RelativeLayout _videoLayout;
	VideoView _videoView;
	CustomMediaController _mediaController;

	// Timers
	Timer _fadeOutTimer;
	
	// Current instance, used by the static hideControls()
	private static VideoActivity instance;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the static hideControls() can reach this activity; cleared in onDestroy.
        instance = this;
        setContentView(R.layout.video_layout);
        
        // Keep the screen on while this activity is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        _background = findViewById(R.id.background);
        _title = findViewById(R.id.title);
        _url = findViewById(R.id.url);
        _buttonlayout = findViewById(R.id.buttonlayout);
        _videoLayout = findViewById(R.id.videolayout);
        
        _videoView = findViewById(R.id.videoView);
        _videoView.setVideoURI(Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.video));
        
        _mediaController = new CustomMediaController(this);
        // The custom controller makes the back key hide the controls while in full screen.
        _videoView.setMediaController(_mediaController);
        _videoView.requestFocus();
        
        _videoView.start();
        
        _backButton = findViewById(R.id.backbutton);
        _backButton.setOnClickListener( new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
            
        _fullButton = findViewById(R.id.maxbutton);
        _fullButton.setOnClickListener( new View.OnClickListener() {
        	public void onClick(View v){
        		RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams)_videoLayout.getLayoutParams();
        		RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams)_buttonlayout.getLayoutParams();
        		
        		// Going full screen: pin the video to all four edges of rootlayout and move the
        		// buttons to the top of the root. addRule with 0 drops the earlier ABOVE rule.
        		if(!IS_FULLSCREEN){
        			videoLayoutParams.setMargins(0, 0, 0, 0);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.rootlayout);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rootlayout);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rootlayout);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rootlayout);
        			
        			buttonLayoutParams.addRule(RelativeLayout.ABOVE, 0);
        			buttonLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.rootlayout);
        		}
        		else{
        			// Back to windowed: frame the video over centerfeature with 5 px side margins
        			// and put the buttons above it again.
        			videoLayoutParams.setMargins(5, 0, 5, 0);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.centerfeature);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.centerfeature);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.centerfeature);
        			videoLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.centerfeature);
        			
        			buttonLayoutParams.addRule(RelativeLayout.ABOVE, R.id.videolayout);
        			buttonLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
        		}
        			
        		_videoLayout.setLayoutParams(videoLayoutParams);
        		_buttonlayout.setLayoutParams(buttonLayoutParams);
        		
        		// Flipped only after the layout change, so the branch above reads the old state.
        		IS_FULLSCREEN = !IS_FULLSCREEN;
        		
        		if(IS_FULLSCREEN){
        			_background.setVisibility(View.GONE);
        			_title.setVisibility(View.GONE);
        			_url.setVisibility(View.GONE);
        			
        			_backButton.setVisibility(View.GONE);
        			
        			// Hide the media controller
        			hideMediaControls();
        		}
        		else{
        			_background.setVisibility(View.VISIBLE);
        			_title.setVisibility(View.VISIBLE);
        			_url.setVisibility(View.VISIBLE);
        			
        			_backButton.setVisibility(View.VISIBLE);
        			
        			// Stop the timer, if any
        			if(_fadeOutTimer != null){
        				// Leaving full screen drops any pending fade.
        				_fadeOutTimer.cancel();
        				_fadeOutTimer = null;
        			}
        		}
        	}
        });
    }
    
    @Override 
    public void onDestroy(){
    	
    	super.onDestroy();
    	instance = null;
    	// A new VideoActivity starts with the windowed layout.
    	IS_FULLSCREEN = false;
    }
    
    /**
     * Restarts the 3000 ms countdown. Timer runs on its own thread, so the hide is posted to the
     * UI thread, and it only acts if its timer is still the current one and still full screen.
     */
    private void createFadeOutTimer(){
    	// Already have a timer?  Cancel it
    	if(_fadeOutTimer != null){
    		_fadeOutTimer.cancel();
    		_fadeOutTimer = null;
    	}
		
		// Create a new timer
		_fadeOutTimer = new Timer();
		final Timer timer = _fadeOutTimer;
		_fadeOutTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A hide posted before its timer was replaced or cancelled does nothing.
						if(_fadeOutTimer != timer){
							return;
						}
						if(IS_FULLSCREEN){
							_fullButton.setVisibility(View.GONE);
							_mediaController.hide();
						}
						
						// Cleared so later calls see no pending timer.
						_fadeOutTimer = null;
					}
				});
			}
		}, 3000);
    }
    
    private void showMediaControls(){
    	// Create a timer
    	createFadeOutTimer();
     	
    	_fullButton.setVisibility(View.VISIBLE);
    	_mediaController.show();
    }
    
    /**
     * Cancels a pending fade so it does not fire after the controls are already hidden.
     */
    private void hideMediaControls(){
    	// Stop any current timer
    	if(_fadeOutTimer != null){
    		_fadeOutTimer.cancel();
    		_fadeOutTimer = null;
    	}
    	
    	_fullButton.setVisibility(View.GONE);
    	_mediaController.hide();
    }
    
    /**
     * The visibility of _fullButton serves as the shown/hidden flag for the controls. Only a
     * touch-down in full screen toggles them, and the event still goes to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
    	
    	// Only do something if at full screen
    	if(event.getAction() == MotionEvent.ACTION_DOWN && IS_FULLSCREEN){
			
    		// If the media controls are hidden, show them
    		if(_fullButton.getVisibility() == View.GONE){
    			showMediaControls();
    		}
    		// Otherwise hide them
    		else{
    			hideMediaControls();
    		}    		
    	}
    	
    	return super.onTouchEvent(event);
    }
  
    /**
     * In full screen back toggles the controls instead of leaving; windowed, it leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
    	
    	// If we are full screen, toggle the controls
    	if(IS_FULLSCREEN){
			
    		// If the media controls are hidden, show them
    		if(_fullButton.getVisibility() == View.GONE){
    			showMediaControls();
    		}
    		// Otherwise hide them
    		else{
    			hideMediaControls();
    		}
    	}
    	else{
    		super.onBackPressed();
    		// Hide the media controller
			hideMediaControls();
    	}
    }
    
    /**
     * Used by CustomMediaController; does nothing when no VideoActivity is alive.
     */
    public static void hideControls(){
    	if(instance != null){
    		instance.hideMediaControls();
    	}
    }
}
