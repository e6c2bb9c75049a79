/*
 * Checks the three ways a launch of MainActivity ends. With the VblStandIn process serving a
 * sample file, the feed is downloaded, stored under "VBL" and the calendar opens. With no server
 * but a cached feed, a toast warns and the calendar opens anyway. With neither, a fatal dialog
 * appears and its close button finishes the app without starting another screen. Download
 * callbacks arrive on the main looper, so each test runs it through idleUntil.
 */
package be.ralleria.sbbk;

import static be.ralleria.sbbk.VblStandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The launch downloads the club's feed, or falls back to the cached one. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as its host would, against the stand-in serving stubs/vbl-sample.json. */
	@Test
	public void launchCachesTheFeedAndOpensTheCalendar() throws Exception {
		// try-with-resources ends the process even when an assertion fails.
		try (VblStandIn vbl = new VblStandIn(new File("stubs/vbl-sample.json"))) {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			// The activity finishes only after the download answer is handled.
			idleUntil(activity::isFinishing);
			String feed = PreferenceManager.getDefaultSharedPreferences(activity).getString("VBL", "");
			assertTrue(feed, feed.contains("Basket Ralleria HSE A"));
			assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void offlineWithCacheWarnsAndOpensTheCalendar() throws Exception {
		// An empty but readable list counts as a cached feed.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("VBL", "[]").commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(activity::isFinishing);
		assertEquals(activity.getString(R.string.downloadWarning), ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void offlineWithoutCacheShowsTheFatalDialogWhoseCloseEndsTheApp() throws Exception {
		// Nothing is cached and no server listens, so the download fails with no fallback.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.downloadFailureFatal), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the main looper so the negative button's action takes effect before the activity is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// No next screen starts, so the app ends here.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
