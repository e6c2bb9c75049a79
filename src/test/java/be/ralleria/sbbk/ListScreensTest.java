/*
 * Checks the screens that read the cached feed, with no server: each test writes games to the
 * preferences under "VBL" through cache or puts text there directly, then builds SettingsActivity,
 * CalendarActivity, ResultsActivity or HtmlActivity and inspects rows or intents. Followed teams
 * are booleans in the same preferences, keyed by the short team name. text reads a row's field and
 * treats a hidden view as null, so a missing header can be asserted.
 */
package be.ralleria.sbbk;

import static be.ralleria.sbbk.VblStandIn.DAY;
import static be.ralleria.sbbk.VblStandIn.HOUR;
import static be.ralleria.sbbk.VblStandIn.HSE;
import static be.ralleria.sbbk.VblStandIn.OOST;
import static be.ralleria.sbbk.VblStandIn.U16;
import static be.ralleria.sbbk.VblStandIn.daysAgoAt;
import static be.ralleria.sbbk.VblStandIn.fromNow;
import static be.ralleria.sbbk.VblStandIn.game;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** The screens that show the cached feed, the navigation bar and the HTML screen. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
	/**
	 * The app's default preferences, the same store the screens read the feed and followed teams
	 * from.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private void cache(Object... games) throws Exception {
		prefs.edit().putString("VBL", VblStandIn.json(Arrays.asList(games))).commit();
	}

	private static ListView list(Activity activity) {
		return activity.findViewById(R.id.listView);
	}

	private static String text(View row, int id) {
		TextView view = row.findViewById(id);
		// Returns null for a hidden view, so an absent header shows as null.
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
	}

	@Test
	public void settingsListsTheClubsTeamsOnceSortedAndTogglesFollowing() throws Exception {
		cache(game(OOST, U16, fromNow(DAY), "U16 B", ""), game(HSE, OOST, fromNow(-DAY), "HSE 2A", "80- 70"),
				game(OOST, HSE, fromNow(2 * DAY), "HSE 2A", ""));
		ListView list = list(Robolectric.buildActivity(SettingsActivity.class).setup().get());
		ListAdapter adapter = list.getAdapter();
		// Three games name HSE A twice and Oostrand twice, but only the club's HSE A and U16 are
		// listed, each once and sorted.
		assertEquals(2, adapter.getCount());
		assertEquals("HSE A", adapter.getItem(0));
		assertEquals("U16", adapter.getItem(1));

		View row = adapter.getView(0, null, list);
		assertEquals("HSE A", text(row, R.id.tvTeamName));
		// A row click toggles following: the first stores true, the second removes the key
		// entirely, and the checkbox click sets it again.
		row.performClick();
		assertTrue(prefs.getBoolean("HSE A", false));
		row.performClick();
		assertFalse(prefs.contains("HSE A"));
		row.findViewById(R.id.cbTeam).performClick();
		assertTrue(prefs.getBoolean("HSE A", false));
	}

	@Test
	public void calendarShowsComingGamesOfFollowedTeamsUnderZoneHeaders() throws Exception {
		prefs.edit().putBoolean("HSE A", true).commit();
		Date now = fromNow(0);
		// The U16 game is not followed and the game four hours ago already has a result, so both
		// are dropped; the other four show sorted by time, not in cache order.
		cache(game(HSE, OOST, fromNow(40 * DAY), "HSE 2A", ""), game(OOST, HSE, fromNow(8 * DAY), "HSE 2A", ""),
				game(U16, OOST, fromNow(DAY), "U16 B", ""), game(HSE, OOST, fromNow(-4 * HOUR), "HSE 2A", "80- 70"),
				game(HSE, OOST, now, "HSE 2A", ""), game(OOST, HSE, fromNow(20 * DAY), "Beker", ""));
		CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		ListView list = list(activity);
		assertEquals(4, list.getAdapter().getCount());
		// Each game falls in its own zone: now under "Vandaag", +8 days under ten days, +20 days
		// under the month, and +40 days "Later"; home and away games of HSE A both count.
		String[][] expected = {{"Vandaag", "BC Oostrand HSE A"}, {"Komende 10 dagen", "Basket Ralleria HSE A"},
				{"Komende maand", "Basket Ralleria HSE A"}, {"Later", "BC Oostrand HSE A"}};
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(expected[i][0], text(row, R.id.tvHeader));
			assertEquals(expected[i][1], text(row, R.id.tvVisitorsTeam));
		}

		list.getAdapter().getView(0, null, list).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(HSE[0], detail.getStringExtra("TGUID"));
		assertEquals(OOST[1], detail.getStringExtra("UNAAM"));
		assertEquals("HSE 2A", detail.getStringExtra("POULENAAM"));
		assertEquals("BVBL9001ACC1", detail.getStringExtra("ACC_GUID"));
		// The row passes its time rounded down to the minute, since the feed stores only HH.mm.
		assertEquals(now.getTime() / 60000 * 60000, detail.getLongExtra("TS", 0));
		assertEquals(HSE[1] + " - " + OOST[1], detail.getStringExtra("EVENT_NAAM"));
	}

	@Test
	public void calendarWithoutGamesOfFollowedTeamsWarns() throws Exception {
		// HSE A is not followed here, so no game qualifies and a warning dialog appears.
		cache(game(HSE, OOST, fromNow(DAY), "HSE 2A", ""));
		CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		assertEquals(activity.getString(R.string.noResultsCalendar), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void calendarOfAnUnreadableFeedShowsVblError() throws Exception {
		// Text that is not JSON leaves the feed unreadable.
		prefs.edit().putString("VBL", "<html>onderhoud</html>").commit();
		CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
		assertEquals(activity.getString(R.string.vblError), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void resultsShowPlayedGamesNewestFirstWithAHeaderPerDay() throws Exception {
		prefs.edit().putBoolean("HSE A", true).commit();
		// a game without a readable date is left out
		Map<String, Object> undated = game(HSE, OOST, daysAgoAt(1, 20), "HSE 2A", "66- 61");
		undated.put("datumString", "");
		// Of six games, the undated one, the U16 game of an unfollowed team and the game an hour
		// ago without a result are dropped, leaving three.
		cache(undated, game(HSE, OOST, daysAgoAt(7, 20), "HSE 2A", "84- 70"), game(OOST, HSE, daysAgoAt(3, 12), "Beker", "60- 62"),
				game(U16, OOST, daysAgoAt(2, 12), "U16 B", "50- 40"), game(HSE, OOST, fromNow(-HOUR), "HSE 2A", ""),
				game(OOST, HSE, daysAgoAt(3, 14), "HSE 2A", "70- 77"));
		ListView list = list(Robolectric.buildActivity(ResultsActivity.class).setup().get());
		assertEquals(3, list.getAdapter().getCount());
		List<View> rows = Arrays.asList(list.getAdapter().getView(0, null, list), list.getAdapter().getView(1, null, list),
				list.getAdapter().getView(2, null, list));
		assertEquals("70- 77", text(rows.get(0), R.id.tvResult));
		// Two games three days ago at 14h and 12h come newest first; only the first of that day
		// gets a header, so the second row's header is hidden.
		assertEquals("60- 62", text(rows.get(1), R.id.tvResult));
		assertEquals("84- 70", text(rows.get(2), R.id.tvResult));
		assertEquals("Beker", text(rows.get(1), R.id.tvPoule));
		// The header is the game's day in the default locale, formatted as in this pattern.
		SimpleDateFormat day = new SimpleDateFormat("EE dd MMM yyyy");
		assertEquals(day.format(daysAgoAt(3, 12)), text(rows.get(0), R.id.tvHeader));
		assertEquals(null, text(rows.get(1), R.id.tvHeader));
		assertEquals(day.format(daysAgoAt(7, 20)), text(rows.get(2), R.id.tvHeader));
	}

	@Test
	public void navigationBarOpensEachScreenAndFinishesThisOne() throws Exception {
		// An empty but readable feed lets each screen start without a warning.
		cache();
		List<Class<? extends Activity>> screens = Arrays.asList(CalendarActivity.class, ResultsActivity.class, SettingsActivity.class);
		for (Class<? extends Activity> screen : screens) {
			// Each screen opens every screen through bar item i, itself included, and finishes
			// itself each time.
			for (int i = 0; i < 3; i++) {
				Activity activity = Robolectric.buildActivity(screen).setup().get();
				((ViewGroup) activity.findViewById(R.id.navigationbar)).getChildAt(i).performClick();
				assertTrue(activity.isFinishing());
				assertEquals(screens.get(i).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void htmlScreenShowsTitleAndHtmlAndGoesBack() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
				.putExtra("title", "Klassement").putExtra("html", "<OL><LI>Basket Ralleria HSE A</LI></OL>");
		HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
		assertEquals("Klassement", activity.getTitle().toString());
		WebView web = activity.findViewById(R.id.web);
		// The html extra reaches the WebView unchanged through loadDataWithBaseURL.
		assertEquals("<OL><LI>Basket Ralleria HSE A</LI></OL>", shadowOf(web).getLastLoadDataWithBaseURL().data);
		activity.findViewById(R.id.backButton).performClick();
		assertTrue(activity.isFinishing());
	}
}
