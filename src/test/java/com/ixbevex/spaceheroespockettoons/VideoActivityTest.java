/*
 * Robolectric tests of the video screen, reached the way a user reaches it: Start is clicked on
 * MainActivity, and the intent it fires builds VideoActivity. The tests cover the raw video and
 * its custom controller, the back button, switching between windowed and full-screen layouts,
 * surviving recreation, and how touches and the back key show, hide and fade the controls. The
 * helpers give the shared steps: touch() and pressBackKey() feed input, and the assert helpers
 * read the layout rules and the visibility of views.
 */
package com.ixbevex.spaceheroespockettoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	private MainActivity main;
	private ActivityController<VideoActivity> videoController;
	private VideoActivity video;

	/** Opens the video screen the way the app does: Start on the main screen. */
	@Before
	public void openVideoScreen() {
		// IS_FULLSCREEN is static, so it is reset here so that each test starts windowed whatever
		// an earlier test left behind.
		VideoActivity.IS_FULLSCREEN = false;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.startbutton).performClick();
		// Builds the video screen from the intent MainActivity actually fired, so these tests also
		// depend on Start launching it.
		videoController = Robolectric.buildActivity(VideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		video = videoController.get();
	}

	private void touch() {
		// A lone ACTION_DOWN at (160, 240) with down and event times of 0; no matching up event is
		// sent.
		video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 240, 0));
	}

	/**
	 * A back press is a down and then an up event, as a real key sends them.
	 */
	private void pressBackKey() {
		video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private boolean controlsShown() {
		// The maximise button's visibility stands in for whether the controls are shown.
		return video.findViewById(R.id.maxbutton).getVisibility() == View.VISIBLE;
	}

	private void assertVisibility(int visibility, int... ids) {
		for (int id : ids) {
			assertEquals(visibility, video.findViewById(id).getVisibility());
		}
	}

	/**
	 * getRules() is indexed by verb and holds the anchor id, or 0 when the rule is unset; all four
	 * edges on one anchor means the video fills that view, inset left and right by sideMargin.
	 */
	private void assertVideoAlignedTo(int anchor, int sideMargin) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)video.findViewById(R.id.videolayout).getLayoutParams();
		int[] rules = params.getRules();
		for (int verb : new int[] {RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_TOP, RelativeLayout.ALIGN_RIGHT, RelativeLayout.ALIGN_BOTTOM}) {
			assertEquals(anchor, rules[verb]);
		}
		assertEquals(sideMargin, params.leftMargin);
		assertEquals(sideMargin, params.rightMargin);
	}

	private int[] buttonRules() {
		return ((RelativeLayout.LayoutParams)video.findViewById(R.id.buttonlayout).getLayoutParams()).getRules();
	}

	@Test
	public void startPlaysTheRawVideoWithTheCustomController() {
		VideoView view = video.findViewById(R.id.videoView);
		// The expected URI is the package's android.resource form followed by the raw resource id.
		assertEquals("android.resource://com.ixbevex.spaceheroespockettoons/" + R.raw.video, shadowOf(view).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
		// mMediaController is a private field of VideoView, so it is read by reflection.
		assertTrue(ReflectionHelpers.getField(view, "mMediaController") instanceof CustomMediaController);
		assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void backButtonReturnsToMainScreen() {
		video.findViewById(R.id.backbutton).performClick();
		assertTrue(video.isFinishing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void maximiseEntersAndLeavesFullScreen() {
		// Windowed layout: the video fills centerfeature with 5-pixel side margins.
		assertVideoAlignedTo(R.id.centerfeature, 5);

		video.findViewById(R.id.maxbutton).performClick();
		assertTrue(VideoActivity.IS_FULLSCREEN);
		assertVideoAlignedTo(R.id.rootlayout, 0);
		// In full screen the buttons stop being placed above the video (0 means no rule) and are
		// pinned to the root's top instead.
		assertEquals(0, buttonRules()[RelativeLayout.ABOVE]);
		assertEquals(R.id.rootlayout, buttonRules()[RelativeLayout.ALIGN_TOP]);
		assertVisibility(View.GONE, R.id.background, R.id.title, R.id.url, R.id.backbutton, R.id.maxbutton);

		// The maximise button is GONE in full screen, so a touch first brings the controls back.
		touch();
		video.findViewById(R.id.maxbutton).performClick();
		assertFalse(VideoActivity.IS_FULLSCREEN);
		assertVideoAlignedTo(R.id.centerfeature, 5);
		assertEquals(R.id.videolayout, buttonRules()[RelativeLayout.ABOVE]);
		assertEquals(0, buttonRules()[RelativeLayout.ALIGN_TOP]);
		assertVisibility(View.VISIBLE, R.id.background, R.id.title, R.id.url, R.id.backbutton, R.id.maxbutton);
		// Leaving full screen must leave no fade timer pending.
		assertNull(video._fadeOutTimer);
	}

	@Test
	public void recreatedInFullScreenComesBackWindowed() {
		video.findViewById(R.id.maxbutton).performClick();
		// Recreation brings the screen back windowed, and maximise still works afterwards.
		video = videoController.recreate().get();
		assertFalse(VideoActivity.IS_FULLSCREEN);
		video.findViewById(R.id.maxbutton).performClick();
		assertVideoAlignedTo(R.id.rootlayout, 0);
	}

	@Test
	public void touchTogglesControlsInFullScreenOnlyAndTheyFade() throws InterruptedException {
		// In the windowed layout a touch shows the controls without starting a fade timer.
		touch();
		assertTrue(controlsShown());
		assertNull(video._fadeOutTimer);

		video.findViewById(R.id.maxbutton).performClick();
		touch();
		assertTrue(controlsShown());
		touch();
		assertFalse(controlsShown());

		// This touch shows the controls again; the real 3.3-second sleep lets the fade timer run
		// out, and idling the main looper runs the pending main-thread work, so the controls end
		// up hidden.
		touch();
		Thread.sleep(3300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(controlsShown());
	}

	@Test
	public void backKeyTogglesControlsInFullScreenAndLeavesWindowed() {
		video.findViewById(R.id.maxbutton).performClick();
		// In full screen the back key toggles the controls instead of finishing the activity.
		pressBackKey();
		assertTrue(controlsShown());
		pressBackKey();
		assertFalse(controlsShown());
		assertFalse(video.isFinishing());

		touch();
		// With the controls shown, a back key sent straight to the controller is not consumed and
		// hides them.
		assertFalse(video._mediaController.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(controlsShown());

		// Once the screen is windowed again, back finishes the activity.
		video.findViewById(R.id.maxbutton).performClick();
		pressBackKey();
		assertTrue(video.isFinishing());
	}
}
