/*
 * Robolectric tests that start the app from its launch intent and check the main screen: the
 * feature art and both buttons are shown, the window keeps the screen on, Start starts
 * VideoActivity and the jinx button sends a view intent for MainActivity.jinxURI. Each test builds
 * a fresh activity through launch(). Clicks are checked through the shadow's next started
 * activity, so nothing is actually opened.
 */
package com.ixbevex.spaceheroespockettoons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Fails early if the launcher intent resolves to some other activity, so every test is
		// known to start where a user would.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	@Test
	public void launcherShowsArtAndButtonsAndKeepsScreenOn() {
		MainActivity activity = launch();
		ImageView feature = activity.findViewById(R.id.centerfeature);
		assertTrue(feature.isShown());
		assertNotNull(feature.getDrawable());
		assertTrue(activity.findViewById(R.id.startbutton).isShown());
		assertTrue(activity.findViewById(R.id.jinxbutton).isShown());
		// The keep-screen-on bit is masked out of the window's flags, because other flags may be
		// set alongside it.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void startOpensVideoActivity() {
		MainActivity activity = launch();
		activity.findViewById(R.id.startbutton).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void jinxViewsTheLink() {
		MainActivity activity = launch();
		activity.findViewById(R.id.jinxbutton).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse(MainActivity.jinxURI), started.getData());
	}
}
