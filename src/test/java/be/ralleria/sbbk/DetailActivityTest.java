/*
 * Checks what each button of the detail screen starts or shows. Each test first calls open, which
 * can start a VblStandIn process serving league data, caches GAMES in the preferences under "VBL"
 * and builds DetailActivity from an intent shaped like a calendar row. The helpers click, html and
 * dialogMessage then press a button and run the main looper through idleUntil until an activity
 * start or a dialog appears. Their results are checked against values traced from league and
 * GAMES. stopStandIn ends any process after every test.
 */
package be.ralleria.sbbk;

import static be.ralleria.sbbk.VblStandIn.DAY;
import static be.ralleria.sbbk.VblStandIn.HSE;
import static be.ralleria.sbbk.VblStandIn.OOST;
import static be.ralleria.sbbk.VblStandIn.U16;
import static be.ralleria.sbbk.VblStandIn.data;
import static be.ralleria.sbbk.VblStandIn.fromNow;
import static be.ralleria.sbbk.VblStandIn.game;
import static be.ralleria.sbbk.VblStandIn.idleUntil;
import static be.ralleria.sbbk.VblStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The detail screen's buttons, against the VBL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
	/**
	 * The game time seven days ahead, cut to whole minutes because game() writes only HH.mm; for
	 * example 1,000,123,456 ms becomes 1,000,080,000 ms, so it matches the minute-rounded TS a
	 * calendar row passes.
	 */
	private static final long TS = fromNow(7 * DAY).getTime() / 60000 * 60000;
	/**
	 * Three played games and the coming one that is opened: HSE A against Oostrand at -10 days in
	 * HSE 2A, Oostrand against U16 in Beker at -5, the reverse HSE 2A meeting at -3, and the
	 * result-less game at +7.
	 */
	private static final List<Object> GAMES = Arrays.asList(game(HSE, OOST, fromNow(-10 * DAY), "HSE 2A", "84- 70"),
			game(OOST, U16, fromNow(-5 * DAY), "Beker", "60- 50"), game(OOST, HSE, fromNow(-3 * DAY), "HSE 2A", "70- 77"),
			game(HSE, OOST, fromNow(7 * DAY), "HSE 2A", ""));

	/**
	 * Stays null when open got no data, so stopStandIn has nothing to end.
	 */
	private VblStandIn vbl;
	private DetailActivity activity;

	/**
	 * Ending the process after each test lets the next test start a new one on the same proxy
	 * port.
	 */
	@After
	public void stopStandIn() throws Exception {
		if (vbl != null)
			vbl.close();
	}

	/**
	 * Only the points, wins, losses and points-for differ per row; games played is always "2",
	 * draws "0", against "150" and rank "1".
	 */
	private static Object standing(String[] team, String points, String won, String lost, String ptVoor) {
		return map("guid", team[0], "naam", team[1], "categorie", "Heren Senioren", "rangNr", "1", "wedAant", "2", "wedPunt", points,
				"wedWinst", won, "wedVerloren", lost, "wedGelijk", "0", "ptVoor", ptVoor, "ptTegen", "150");
	}

	/**
	 * With null, club BVBL9001 gets two venues and ACC1 comes second, so the venue must be found
	 * by its guid and not taken first; any other value replaces that venue list, as "geen" does to
	 * make the answer unreadable.
	 */
	private static Object league(Object accomms) {
		Object venue = map("guid", "BVBL9001ACC1", "naam", "Sporthal De Ralle",
				"adres", map("straat", "Kerkstraat", "huisNr", "12", "postcode", "9000", "plaats", "Gent", "land", "Belgie"));
		return data(Arrays.asList(map("guid", "BVBL9001", "accomms", accomms != null ? accomms : Arrays.asList(map("guid", "BVBL9001ACC0", "naam", "Oude zaal"), venue))),
				Arrays.asList(map("guid", HSE[0], "naam", HSE[1], "spelers", Arrays.asList(map("naam", "Peeters Jan", "sGebDat", "12-03-1995"),
						map("naam", "Maes Wout"), map("naam", "Claes Tom", "sGebDat", "02-11-1998"))), map("guid", OOST[0], "naam", OOST[1])),
				Arrays.asList(map("naam", "Beker", "teams", Arrays.asList(standing(OOST, "2", "1", "0", "55"), standing(HSE, "1", "0", "1", "50"))),
						map("naam", "HSE 2A", "teams", Arrays.asList(standing(HSE, "4", "2", "0", "161"), standing(OOST, "2", "0", "2", "140")))),
				GAMES);
	}

	/** Opens the detail of the coming HSE A - Oostrand game as a calendar row does, with the stand-in serving data (none: down). */
	private void open(Object data, String[] away) throws Exception {
		// Without data no process listens, so every download the screen starts fails.
		if (data != null)
			vbl = new VblStandIn(data);
		// Cached before the activity is built, so it is present when the screen starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("VBL", VblStandIn.json(GAMES)).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("ACC_GUID", "BVBL9001ACC1")
				.putExtra("TGUID", HSE[0]).putExtra("TNAAM", HSE[1]).putExtra("UGUID", away[0]).putExtra("UNAAM", away[1])
				.putExtra("POULENAAM", "HSE 2A").putExtra("TS", TS).putExtra("EVENT_NAAM", HSE[1] + " - " + away[1]);
		// setup() runs the activity through create, start and resume, as a launch would.
		activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
	}

	private Intent click(int button) throws Exception {
		activity.findViewById(button).performClick();
		// A one-slot array, since the lambda may only use an effectively final local.
		Intent[] next = new Intent[1];
		// Polls the next started activity while idling the main looper, and fails after 30 s if
		// none starts.
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	private String html(int button, int title) throws Exception {
		Intent intent = click(button);
		assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(activity.getString(title), intent.getStringExtra("title"));
		return intent.getStringExtra("html");
	}

	private String dialogMessage(int button) throws Exception {
		activity.findViewById(button).performClick();
		// A ProgressDialog is skipped so the wait ends only at the real message and not at a
		// dialog shown while downloading.
		idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void navigateOffersMapAppsTheVenuesAddress() throws Exception {
		ComponentName maps = new ComponentName("org.example.maps", "org.example.maps.MapActivity");
		// Adds an activity answering ACTION_VIEW with a geo: scheme, so the package manager can
		// resolve a map app for the chooser.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
		IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
		geo.addCategory(Intent.CATEGORY_DEFAULT);
		geo.addDataScheme("geo");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
		open(league(null), OOST);
		Intent chooser = click(R.id.butNavigate);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The query is the ACC1 venue's name followed by its address parts, joined with '+'.
		assertEquals("geo:0,0?q=Sporthal De Ralle+Kerkstraat+12+9000+Gent+Belgie", view.getData().toString());
	}

	@Test
	public void previousResultsListEarlierMeetingsInEitherOrientation() throws Exception {
		open(null, OOST);
		// a cached game without a readable date is left out
		Map<String, Object> undated = game(OOST, HSE, fromNow(-DAY), "HSE 2A", "66- 61");
		// An empty date string makes this cached game undated.
		undated.put("datumString", "");
		List<Object> games = new ArrayList<>(GAMES);
		games.add(undated);
		// Rewritten after setup, so the button is expected to read the cache when it is clicked.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("VBL", VblStandIn.json(games)).commit();
		String html = html(R.id.butPreviousResults, R.string.previousResults);
		// 70- 77 (-3 days, Oostrand at home) comes before 84- 70 (-10 days, HSE at home), so the
		// list runs newest first and covers both orientations.
		assertTrue(html, html.indexOf("70- 77") < html.indexOf("84- 70") && html.indexOf("70- 77") > 0);
		// Exactly two tables: the undated game, the coming game and the Beker game against U16 are
		// left out.
		assertEquals(2, html.split("<TABLE").length - 1);

		// HSE A and U16 never met in GAMES, so a dialog appears and no page.
		open(null, U16);
		assertEquals(activity.getString(R.string.noPreviousResults), dialogMessage(R.id.butPreviousResults));
	}

	@Test
	public void standingsOfThisPouleAsAnOrderedList() throws Exception {
		open(league(null), OOST);
		String html = html(R.id.butStandings, R.string.standingsHeader);
		// Only poule HSE 2A, named by POULENAAM, is shown, in the server's order, as points then
		// played, won, lost and drawn.
		assertTrue(html, html.endsWith("<H2>HSE 2A</H2><OL><LI>Basket Ralleria HSE A<BR/>4 pts (2MP - 2W - 0L - 0D)</LI>"
				+ "<LI>BC Oostrand HSE A<BR/>2 pts (2MP - 0W - 2L - 0D)</LI></OL>"));
	}

	@Test
	public void statsOfTheAwayTeamInThisPoule() throws Exception {
		open(league(null), OOST);
		String html = html(R.id.butStatsAway, R.string.statsAway);
		assertTrue(html, html.contains("<H2>BC Oostrand HSE A</H2><H3>Heren Senioren</H3><TABLE>"));
		// Points-for 140 comes from the HSE 2A row, not from Oostrand's 55 in Beker.
		assertTrue(html, html.contains("<TR><TD><B>Punten voor:</B> </TD><TD>140</TD></TR>"));
	}

	@Test
	public void playersOfTheHomeTeamSortedByName() throws Exception {
		open(league(null), OOST);
		String html = html(R.id.butPlayersHome, R.string.playersHome);
		// Claes, Maes, Peeters comes from sorting by name; Maes has no sGebDat, so no date is
		// shown.
		assertTrue(html, html.endsWith("<H2>Basket Ralleria HSE A</H2><UL><LI>Claes Tom (02-11-1998)</LI><LI>Maes Wout</LI>"
				+ "<LI>Peeters Jan (12-03-1995)</LI></UL>"));
	}

	@Test
	public void awayTeamsPlayedGamesOfThisPouleNewestFirst() throws Exception {
		open(league(null), OOST);
		String html = html(R.id.butResultsAway, R.string.resultsAway);
		// The Beker game against U16 is left out, so two tables remain, newest first.
		assertTrue(html, html.indexOf("70- 77") > 0 && html.indexOf("70- 77") < html.indexOf("84- 70"));
		assertEquals(2, html.split("<TABLE").length - 1);
	}

	@Test
	public void agendaGetsATwoHourEvent() throws Exception {
		// No download is needed, so no server is started.
		open(null, OOST);
		Intent intent = click(R.id.butAgenda);
		assertEquals(Intent.ACTION_INSERT, intent.getAction());
		assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
		assertEquals(TS, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		// The end lies two hours after TS: 2 * 3600 * 1000 = 7,200,000 ms.
		assertEquals(TS + 2 * 3600 * 1000, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
		assertEquals(HSE[1] + " - " + OOST[1], intent.getStringExtra(CalendarContract.Events.TITLE));
	}

	@Test
	public void failedDownloadShowsDownloadFailure() throws Exception {
		open(null, OOST);
		// No server listens, so the download fails.
		assertEquals(activity.getString(R.string.downloadFailure), dialogMessage(R.id.butStandings));
	}

	@Test
	public void unreadableAnswerShowsVblError() throws Exception {
		open(league("geen"), OOST);
		// The venue list "geen" is not a list, so the answer cannot be read.
		assertEquals(activity.getString(R.string.vblError), dialogMessage(R.id.butNavigate));
	}
}
