/*
 * Shows one scheduled match and, from button handlers, opens follow-up views: navigation to the
 * venue, earlier meetings between the two teams, poule standings, each team's statistics, player
 * lists and played results, plus a calendar entry. All input comes from the launching intent's
 * extras: TGUID/TNAAM for the home side, UGUID/UNAAM for the away side, POULENAAM, ACC_GUID, TS
 * and EVENT_NAAM. The network-backed views show a non-cancelable progress dialog, fetch JSON
 * through VblTask, map it with JsonMapper, and build an HTML string from escaped values.
 * startHtmlActivity hands that HTML to HtmlActivity, and download errors end in a DialogGenerator
 * popup.
 */
package be.ralleria.sbbk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import be.ralleria.sbbk.beans.Poule;
import be.ralleria.sbbk.beans.SbbkResult;
import be.ralleria.sbbk.beans.Speler;
import be.ralleria.sbbk.beans.Stats;
import be.ralleria.sbbk.beans.Team;
import be.ralleria.sbbk.beans.orgDetail.Accomm;
import be.ralleria.sbbk.beans.orgDetail.OrgDetail;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DetailActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The public methods below that take a single View have the signature Android requires for
		// onClick handlers declared in a layout, so that parameter list must stay as it is.
		setContentView(R.layout.activity_detail);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.barColor));
	}

	/**
	 * Finds the venue (accommodation) of the match in the organisation detail and opens a chooser
	 * of apps that can handle a map query for its name and address.
	 */
	public void navigate(View v)
	{
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setTitle(R.string.pleaseWait);
		progress.setMessage(this.getResources().getText(R.string.downloading));
		// The user cannot dismiss the dialog, so it stays on screen until one of the callbacks
		// calls hide().
		progress.setCancelable(false);
		progress.show();

		try
		{
			String url = "http://vblcb.wisseq.eu/VBLCB_WebService/data/OrgDetailByGuid?issguid=";
			// Only the first 8 characters of the URL-encoded team GUID are sent, so an encoded
			// GUID "ABCDEFGH1234" becomes "ABCDEFGH". A shorter value makes substring throw, and
			// the catch below turns that into the error popup.
			url += URLEncoder.encode(getIntent().getExtras().getString("TGUID"), "UTF-8").substring(0, 8);

			Log.d("basketKalender", "acc url = " + url);

			// Launch the download async task
			VblTask.get(url, new AsyncHttpResponseHandler()
			{

				// Runs after the HTTP call succeeds. The body is mapped as a JSON array of
				// OrgDetail.
				public void onSuccess(int statusCode, Header[] headers, byte[] response)
				{
					Log.d("basketKalender", new String(response));

					progress.hide();
					Log.d("basketKalender", "progress hidden");

					JsonMapper<OrgDetail[]> jsonMapper = new JsonMapper<OrgDetail[]>(DetailActivity.this);
					Log.d("basketKalender", "mapper ready");
					OrgDetail orgDetail[] = jsonMapper.read(response, OrgDetail[].class);
					// JsonMapper has shown the vblError dialog; there is nothing to show.
					if (orgDetail == null)
						return;
					Log.d("basketKalender", "orgDetail ready search for accom " + getIntent().getExtras().getString("ACC_GUID"));

					// Exactly one organisation is expected. An empty array or one with several
					// elements is handled as a failed download.
					if (orgDetail.length == 1)
					{
						// ok, search for the accomodation
						for (Accomm a : orgDetail[0].getAccomms())
						{
							// The venue is chosen by the ACC_GUID extra. If no accommodation
							// matches, the loop ends without starting anything.
							if (a.getGuid().equals(getIntent().getExtras().getString("ACC_GUID")))
							{
								// The query starts with the venue name, and each non-null address
								// part is appended after a '+', which stands for a space in the
								// query. For example, name "Hal", street "Kerkstraat", number "5"
								// and postcode "1000" give "Hal+Kerkstraat+5+1000".
								String searchString = a.getNaam();

								// construct the search string
								if (a.getAdres() != null)
								{
									if (a.getAdres().getStraat() != null)
									{
										searchString += "+" + a.getAdres().getStraat();
									}
									if (a.getAdres().getHuisNr() != null)
									{
										searchString += "+" + a.getAdres().getHuisNr();
									}
									if (a.getAdres().getPostcode() != null)
									{
										searchString += "+" + a.getAdres().getPostcode();
									}
									if (a.getAdres().getPlaats() != null)
									{
										searchString += "+" + a.getAdres().getPlaats();
									}
									if (a.getAdres().getLand() != null)
									{
										searchString += "+" + a.getAdres().getLand();
									}
								}

								Log.d("basketKalender", "start navigation " + searchString);
								// A geo URI with coordinates 0,0 and a q parameter asks a map app
								// to search for the text rather than show a point.
								Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + searchString));
								// If no installed app handles the geo URI, nothing is started and
								// no message is shown.
								if (navigationIntent.resolveActivity(getPackageManager()) != null)
								{
									// The chooser is shown even when the user has set a default
									// map app.
									startActivity(Intent.createChooser(navigationIntent, "Kies navigatieapp:"));
								}
								// Stops at the first matching accommodation.
								return;
							}
						}
					}
					else
					{ // error
						Log.w("basketKalender", "Geen detail gevonden");
						progress.hide();
						DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, DetailActivity.this, false);
						return;
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable throwable)
				{
					Log.e("basketKalender", "Failure to download", throwable);
					progress.hide();
					DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, DetailActivity.this, false);
				}

			});

		}
		catch (Throwable e)
		{
			// Catches only what is thrown while building the URL or queuing the request, for
			// example a missing TGUID extra, because URLEncoder.encode throws on null. Exceptions
			// inside the callbacks run later and are not caught here.
			Log.e("basketKalender", "Failure to download", e);
			progress.hide();
			DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, this, false);
		}
	}

	/**
	 * Show the previous results between both teams
	 * 
	 * @param v
	 */
	public void showPreviousResults(View v)
	{
		// Uses results stored on the device instead of a network request, so no progress dialog is
		// needed.
		StringBuilder sb = new StringBuilder();
		sb.append("<H1>" + this.getResources().getString(R.string.previousResults) + "</H1>");
		sb.append("<H2>");
		sb.append(this.getResources().getString(R.string.previousResultsInfo));
		sb.append("</H2>");

		// open the previous results from the preferences system
		boolean gotResult = false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DetailActivity.this);
		// The stored JSON array of SbbkResult is read from the default shared preferences under
		// key VBL.
		String vbl = prefs.getString("VBL", "defaultStringIfNothingFound");
		JsonMapper<SbbkResult[]> jsonMapper = new JsonMapper<SbbkResult[]>(DetailActivity.this);
		SbbkResult[] previousResults = jsonMapper.read(vbl.getBytes(), SbbkResult[].class);
		// Walks the array from the end, so matches appear in reverse of their stored order.
		// Matches dated after now, or without a readable date, are skipped.
		for (int i = previousResults.length - 1; i >= 0; i--)
		{
			if (previousResults[i].getDatum() == null || previousResults[i].getDatum().getTime() > new Date().getTime())
			{
				continue;
			}
			String tguid = this.getIntent().getExtras().getString("TGUID");
			String uguid = this.getIntent().getExtras().getString("UGUID");

			// Accepts either orientation of the pairing. With TGUID A and UGUID B, both a stored
			// A-versus-B match and a B-versus-A match count.
			if ((previousResults[i].gettTGUID().equals(tguid) && previousResults[i].gettUGUID().equals(uguid))
					|| (previousResults[i].gettTGUID().equals(uguid) && previousResults[i].gettUGUID().equals(tguid)))
			{
				gotResult = true;
				sb.append("<TABLE WIDTH='100%'>");
				sb.append("<TR><TD>");
				sb.append(escapeHtml(previousResults[i].gettTNaam()));
				sb.append("</TD>");
				sb.append("<TD ROWSPAN='2'>");
				sb.append("<B>");
				sb.append(escapeHtml(previousResults[i].getUitslag()));
				sb.append("</B>");
				sb.append("</TD></TR>");
				sb.append("<TR><TD>");
				sb.append(escapeHtml(previousResults[i].gettUNaam()));
				sb.append("</TD></TR>");
				sb.append("</TABLE>");
				sb.append("<HR/>");
			}
		}

		// If no earlier meeting was found, an information popup is shown instead of an empty page.
		if (gotResult)
		{
			this.startHtmlActivity(this.getResources().getString(R.string.previousResults), sb.toString());
		}
		else
		{
			DialogGenerator.showDialog(R.string.noPreviousResults, R.string.previousResults, R.drawable.ic_launcher, this, false);
		}

	}

	/**
	 * Show the standings of the poule
	 * 
	 * @param v
	 */
	public void showStandings(View v)
	{
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setTitle(R.string.pleaseWait);
		progress.setMessage(this.getResources().getText(R.string.downloading));
		progress.setCancelable(false);
		progress.show();

		try
		{
			// Unlike navigate, the whole encoded GUID is sent here.
			String url = "http://vblcb.wisseq.eu/VBLCB_WebService/data/TeamDetailByGuid?teamguid=";
			url += URLEncoder.encode(this.getIntent().getExtras().getString("TGUID"), "UTF-8");

			// Launch the download async task
			VblTask.get(url, new AsyncHttpResponseHandler()
			{

				// Only the first element of the returned array is searched for the poule named by
				// POULENAAM. If none matches, the progress dialog is already hidden and nothing
				// else happens.
				public void onSuccess(int statusCode, Header[] headers, byte[] response)
				{
					Log.d("basketKalender", new String(response));

					progress.hide();
					Log.d("basketKalender", "progress hidden");

					JsonMapper<Stats[]> jsonMapper = new JsonMapper<Stats[]>(DetailActivity.this);
					Log.d("basketKalender", "mapper ready");
					Stats stats[] = jsonMapper.read(response, Stats[].class);
					if (stats == null)
						return;
					Log.d("basketKalender", "stats ready " + stats.length);

					// ok, search for the team
					for (Poule p : stats[0].getPoules())
					{
						if (p.getNaam().equals(DetailActivity.this.getIntent().getExtras().getString("POULENAAM")))
						{
							List<Team> teams = p.getTeams();

							StringBuilder sb = new StringBuilder();
							sb.append("<H1>");
							sb.append(DetailActivity.this.getResources().getString(R.string.standingsHeader));
							sb.append("</H1>");
							sb.append("<H2>");
							sb.append(escapeHtml(p.getNaam()));
							sb.append("</H2>");

							// Teams are listed in the order the server returns them inside an
							// ordered list, so the list number is the position. With points 12, 8
							// matches, 6 won, 2 lost and 0 drawn, a team shows as "12 pts (8MP -
							// 6W - 2L - 0D)".
							sb.append("<OL>");
							for (Team t : teams)
							{
								sb.append("<LI>");

								sb.append(escapeHtml(t.getNaam()));
								sb.append("<BR/>");
								sb.append(escapeHtml(t.getWedPunt()));
								sb.append(" pts (");
								sb.append(String.valueOf(t.getWedAant()));
								sb.append("MP - ");
								sb.append(String.valueOf(t.getWedWinst()));
								sb.append("W - ");
								sb.append(String.valueOf(t.getWedVerloren()));
								sb.append("L - ");
								sb.append(String.valueOf(t.getWedGelijk()));
								sb.append("D)");

								sb.append("</LI>");
							}
							sb.append("</OL>");

							DetailActivity.this.startHtmlActivity(getResources().getString(R.string.standingsHeader), sb.toString());

							// Only the first poule with a matching name is rendered.
							break;
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable e)
				{
					Log.e("basketKalender", "Failure to download", e);
					progress.hide();
					DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, DetailActivity.this, false);
				}
			});

		}
		catch (Throwable e)
		{
			Log.e("basketKalender", "Failure to download", e);
			progress.hide();
			DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, this, false);
		}
	}

	/**
	 * Show the stats of the home side
	 * 
	 * @param v
	 */
	public void showStatsHome(View v)
	{
		showStats(true);
	}

	/**
	 * Show the team statistics or info
	 * 
	 * @param home
	 *            bool true if the home team, otherwise away
	 */
	private void showStats(final boolean home)
	{
		try
		{
			final ProgressDialog progress = new ProgressDialog(this);
			progress.setTitle(R.string.pleaseWait);
			progress.setMessage(this.getResources().getText(R.string.downloading));
			progress.setCancelable(false);
			progress.show();

			// home selects the home team's extras (TGUID, and TNAAM below). Otherwise the away
			// team's UGUID and UNAAM are used.
			final String key = (home) ? "TGUID" : "UGUID";

			String url = "http://vblcb.wisseq.eu/VBLCB_WebService/data/TeamDetailByGuid?teamguid=";
			url += URLEncoder.encode(this.getIntent().getExtras().getString(key), "UTF-8");

			// Launch the download async task
			VblTask.get(url, new AsyncHttpResponseHandler()
			{

				public void onSuccess(int statusCode, Header[] headers, byte[] response)
				{
					progress.hide();

					JsonMapper<Stats[]> jsonMapper = new JsonMapper<Stats[]>(DetailActivity.this);
					Stats stats[] = jsonMapper.read(response, Stats[].class);
					if (stats == null)
						return;

					// ok, search for the team
					for (Poule p : stats[0].getPoules())
					{
						// The team is found in two steps: first the poule by name, then the team
						// within it by its TNAAM or UNAAM name.
						if (p.getNaam().equals(DetailActivity.this.getIntent().getExtras().getString("POULENAAM")))
						{
							for (Team t : p.getTeams())
							{
								final String nameKey = (home) ? "TNAAM" : "UNAAM";

								if (t.getNaam().equals(DetailActivity.this.getIntent().getExtras().getString(nameKey)))
								{ // found!!

									int titleRessource = R.string.statsHome;
									if (!home)
									{
										titleRessource = R.string.statsAway;
									}

									StringBuilder sb = new StringBuilder();
									sb.append("<H1>" + DetailActivity.this.getResources().getString(titleRessource) + "</H1>");
									sb.append("<H2>" + escapeHtml(t.getNaam()) + "</H2>");
									sb.append("<H3>" + escapeHtml(t.getCategorie()) + "</H3>");
									sb.append("<TABLE>");
									// escapeHtml accepts any Object, so numeric fields pass
									// through String.valueOf before being encoded.
									sb.append("<TR><TD><B>Positie:</B> </TD><TD>" + escapeHtml(t.getRangNr()) + "</TD></TR>");
									sb.append("<TR><TD><B>Wedstrijden:</B> </TD><TD>" + escapeHtml(t.getWedAant()) + "</TD></TR>");
									sb.append("<TR><TD><B>Punten klassement:</B> </TD><TD>" + escapeHtml(t.getWedPunt()) + "</TD></TR>");
									sb.append("<TR><TD><B>Punten voor:</B> </TD><TD>" + escapeHtml(t.getPtVoor()) + "</TD></TR>");
									sb.append("<TR><TD><B>Punten tegen:</B> </TD><TD>" + escapeHtml(t.getPtTegen()) + "</TD></TR>");
									sb.append("<TR><TD><B>Winst:</B> </TD><TD>" + escapeHtml(t.getWedWinst()) + "</TD></TR>");
									sb.append("<TR><TD><B>Verloren:</B> </TD><TD>" + escapeHtml(t.getWedVerloren()) + "</TD></TR>");
									sb.append("<TR><TD><B>Gelijk:</B> </TD><TD>" + escapeHtml(t.getWedGelijk()) + "</TD></TR>");
									sb.append("</TABLE>");

									DetailActivity.this.startHtmlActivity(getResources().getString(titleRessource), sb.toString());

									// This break leaves only the team loop; the loop over poules
									// keeps scanning the remaining poules.
									break;
								}
							}
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable e)
				{
					Log.e("basketKalender", "Failure to download", e);
					progress.hide();
					DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, DetailActivity.this, false);
				}
			});

		}
		catch (Throwable e)
		{
			Log.d("basketKalender", "boem");
			Log.e("basketKalender", "Failure to download", e);
			DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, this, false);
		}

	}

	/**
	 * Show the players of the away side
	 * 
	 * @param v
	 */
	public void showPlayersAway(View v)
	{
		showPlayers(false);
	}

	/**
	 * Show players
	 * 
	 * @param home
	 *            bool true if a home team, otherwise away
	 */
	private void showPlayers(final boolean home)
	{
		// Lists the players of the home or away team by name, with a birth date where one is
		// present. Unlike the stats view, the players are taken from the team detail itself,
		// whatever the poule.
		try
		{
			final ProgressDialog progress = new ProgressDialog(this);
			progress.setTitle(R.string.pleaseWait);
			progress.setMessage(this.getResources().getText(R.string.downloading));
			progress.setCancelable(false);
			progress.show();

			// Selects the team the same way as showStats: TGUID when home is true, otherwise
			// UGUID.
			final String key = (home) ? "TGUID" : "UGUID";

			String url = "http://vblcb.wisseq.eu/VBLCB_WebService/data/TeamDetailByGuid?teamguid=";
			url += URLEncoder.encode(this.getIntent().getExtras().getString(key), "UTF-8");

			// Launch the download async task
			VblTask.get(url, new AsyncHttpResponseHandler()
			{

				public void onSuccess(int statusCode, Header[] headers, byte[] response)
				{
					progress.hide();

					JsonMapper<Stats[]> jsonMapper = new JsonMapper<Stats[]>(DetailActivity.this);
					Stats stats[] = jsonMapper.read(response, Stats[].class);
					if (stats == null)
						return;

					int titleRessource = R.string.playersHome;

					if (!home)
					{
						titleRessource = R.string.playersAway;
					}

					StringBuffer sb = new StringBuffer();
					sb.append("<H1>");

					sb.append(DetailActivity.this.getResources().getString(titleRessource));
					sb.append("</H1>");

					sb.append("<H2>");
					sb.append(escapeHtml(stats[0].getNaam()));
					sb.append("</H2>");

					List<Speler> sl = stats[0].getSpelers();

					// sort the list
					Collections.sort(sl, new Comparator<Speler>()
					{
						@Override
						public int compare(Speler lhs, Speler rhs)
						{
							return lhs.getNaam().compareTo(rhs.getNaam());
						}
					});

					sb.append("<UL>");
					for (Speler s : sl)
					{
						sb.append("<LI>");
						sb.append(escapeHtml(s.getNaam()));
						// A birth date is added in parentheses only when the field is not null.
						if (s.getsGebDat() != null)
						{
							sb.append(" (");
							sb.append(escapeHtml(s.getsGebDat()));
							sb.append(")");
						}
						sb.append("</LI>");
					}
					sb.append("</UL>");

					DetailActivity.this.startHtmlActivity(getResources().getString(titleRessource), sb.toString());
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseString, Throwable e)
				{
					Log.e("basketKalender", "Failure to download", e);
					progress.hide();
					DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, DetailActivity.this, false);
				}
			});

		}
		catch (Throwable e)
		{
			Log.d("basketKalender", "boem");
			Log.e("basketKalender", "Failure to download", e);
			DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, this, false);
		}

	}

	/**
	 * Show the players of the home side
	 * 
	 * @param v
	 */
	public void showPlayersHome(View v)
	{
		showPlayers(true);
	}

	/**
	 * Show the stats of the away side
	 * 
	 * @param v
	 */
	public void showStatsAway(View v)
	{
		showStats(false);
	}

	/**
	 * Show the results (home);
	 * 
	 * @param v
	 */
	public void showHomeResults(View v)
	{
		// The home variant passes the home team's name and GUID. The poule is the same for both
		// variants.
		showResults(this.getResources().getString(R.string.resultsHome), //
				this.getIntent().getExtras().getString("TNAAM"), //
				this.getIntent().getExtras().getString("POULENAAM"), //
				this.getIntent().getExtras().getString("TGUID"));
	}

	/**
	 * Show the results (away);
	 * 
	 * @param v
	 */
	public void showAwayResults(View v)
	{
		showResults(this.getResources().getString(R.string.resultsAway), //
				this.getIntent().getExtras().getString("UNAAM"), //
				this.getIntent().getExtras().getString("POULENAAM"), //
				this.getIntent().getExtras().getString("UGUID"));
	}

	/**
	 * Show the result of the team
	 * 
	 * @param title
	 * @param team
	 * @param poule
	 * @param guid
	 */
	private void showResults(final String title, final String team, final String poule, final String guid)
	{
		// Shows the played matches of one team in the current poule, newest first, in
		// HtmlActivity.
		final ProgressDialog progress = new ProgressDialog(this);
		progress.setTitle(R.string.pleaseWait);
		progress.setMessage(this.getResources().getText(R.string.downloading));
		progress.setCancelable(false);
		progress.show();

		// Launch the download async task
		VblTask.get("http://vblcb.wisseq.eu/VBLCB_WebService/data/TeamMatchesByGuid?teamguid=" + guid, new AsyncHttpResponseHandler()
		{

			// A null body on a success callback is treated as a failed download.
			public void onSuccess(int statusCode, Header[] headers, byte[] response)
			{
				if (response == null)
				{
					Log.e("basketKalender", "Failure to download");
					progress.hide();
					DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, DetailActivity.this, false);
				}
				else
				{
					JsonMapper<SbbkResult[]> jsonMapper = new JsonMapper<SbbkResult[]>(DetailActivity.this);
					SbbkResult matches[] = jsonMapper.read(response, SbbkResult[].class);
					if (matches == null)
					{
						progress.hide();
						return;
					}

					// Sorts the matches by date in ascending order. The loop below then walks from
					// the end, so matches on days 1, 8 and 15 are printed as 15, 8 and 1.
					Arrays.sort(matches, new Comparator<SbbkResult>()
					{
						@Override
						public int compare(SbbkResult lhs, SbbkResult rhs)
						{
							return lhs.getDatum().compareTo(rhs.getDatum());
						}
					});

					StringBuilder sb = new StringBuilder();
					sb.append("<H1>");
					// The title comes from a string resource, so unlike the data values it is not
					// escaped.
					sb.append(title);
					sb.append("</H1>");
					sb.append("<H2>");
					sb.append(escapeHtml(team));
					sb.append("</H2>");
					sb.append("<H3>");
					sb.append(escapeHtml(poule));
					sb.append("</H3>");

					for (int i = matches.length - 1; i >= 0; i--)
					{
						long today = new Date().getTime();

						String pouleName = matches[i].getPouleNaam();

						// Only matches dated now or earlier are printed, and of those, only
						// matches of the given poule. Matches in other poules are left out.
						if (matches[i].getDatum().getTime() <= today)
						{
							if (pouleName.equals(poule))
							{
								sb.append("<B><I>");
								sb.append(escapeHtml(matches[i].getDatumString()));
								sb.append("</I></B>");

								sb.append("<TABLE WIDTH='100%'>");
								sb.append("<TR><TD>");
								sb.append(escapeHtml(matches[i].gettTNaam()));
								sb.append("</TD>");
								sb.append("<TD ROWSPAN='2'>");
								sb.append("<B>");
								sb.append(escapeHtml(matches[i].getUitslag()));
								sb.append("</B>");
								sb.append("</TD></TR>");
								sb.append("<TR><TD>");
								sb.append(escapeHtml(matches[i].gettUNaam()));
								sb.append("</TD></TR>");
								sb.append("</TABLE>");
								sb.append("<HR/>");
							}
						}
					}

					// start the activity
					DetailActivity.this.startHtmlActivity(title, sb.toString());

					// The progress dialog is hidden only after HtmlActivity has been started.
					progress.hide();
				}
			};

			public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable throwable)
			{
				Log.e("basketKalender", "Failure to download", throwable);
				progress.hide();
				DialogGenerator.showDialog(R.string.downloadFailure, R.string.error, R.drawable.error, DetailActivity.this, false);
			}
		});
	}

	/**
	 * String.valueOf turns null into the text "null", so a missing field is displayed as "null"
	 * rather than causing an error. htmlEncode then escapes characters such as < and & so that
	 * server text cannot change the page markup.
	 */
	private static String escapeHtml(Object value)
	{
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	/**
	 * The extra keys "title" and "html" must match the keys HtmlActivity reads.
	 */
	private void startHtmlActivity(String title, String html)
	{
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("html", html);
		Intent intent = new Intent(DetailActivity.this, HtmlActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Go back
	 * 
	 * @param v
	 */
	public void goBack(View v)
	{
		this.onBackPressed();
	}

	public void addToAgenda(View v)
	{
		// Opens the calendar app's insert screen prefilled, and the user confirms the event there.
		// The start time is the TS extra in epoch milliseconds, and the end time is 60*60*2*1000 =
		// 7,200,000 ms later, a two-hour event. A missing TS extra reads as 0.
		Intent intent = new Intent(Intent.ACTION_INSERT) //
				.setData(CalendarContract.Events.CONTENT_URI) //
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, this.getIntent().getExtras().getLong("TS")) //
				.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, this.getIntent().getExtras().getLong("TS") + 60 * 60 * 2 * 1000) //
				.putExtra(CalendarContract.Events.TITLE, this.getIntent().getExtras().getString("EVENT_NAAM")) //
				.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY) //
		;

		this.startActivity(intent);

	}

}
