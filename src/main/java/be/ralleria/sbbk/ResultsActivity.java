/*
 * Shows past games of the teams the user chose to follow, newest first, built from the JSON game
 * list cached under the "VBL" preference. onCreate parses that list with JsonMapper, filters it by
 * start time and by the per-team boolean preferences that SettingsAdapter writes, sorts it, and
 * hands it to ResultsAdapter. The navigate methods replace this screen with another one.
 */
package be.ralleria.sbbk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import be.ralleria.sbbk.beans.SbbkResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ResultsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_results);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.barColor));
		
		// With no cached list the default text is not JSON, so read shows its error dialog and
		// returns null, which ends setup below.
		String vbl = PreferenceManager.getDefaultSharedPreferences(this).getString("VBL", "defaultStringIfNothingFound");
        JsonMapper<SbbkResult[]> jsonMapper = new JsonMapper<>(this);
		SbbkResult[] sbbkResults = jsonMapper.read(vbl.getBytes(), SbbkResult[].class);
		if (sbbkResults == null)
			return;
		List<SbbkResult> results = new ArrayList<SbbkResult>();
		for (int i = sbbkResults.length - 1; i >= 0; i--) {
			// is it in the past? A game without a readable date is skipped, as in the calendar.
			if (sbbkResults[i].getDatum() != null && sbbkResults[i].getDatum().getTime()+1000*3600*3 <=(new Date()).getTime()) { // a game counts as played three hours after its start
				// The home name is tried before the visitor name, and the cut prefix has the
				// length of longName; a game where neither name contains shortName keeps an empty
				// team name and is listed only if a preference keyed by the empty string is true.
				String teamName = "";
				if (sbbkResults[i].gettTNaam().indexOf(getResources().getString(R.string.shortName)) != -1)
					teamName = sbbkResults[i].gettTNaam().substring(getResources().getString(R.string.longName).length());
				else if (sbbkResults[i].gettUNaam().indexOf(getResources().getString(R.string.shortName)) != -1)
					teamName = sbbkResults[i].gettUNaam().substring(getResources().getString(R.string.longName).length());
				if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(teamName, false))
					results.add(sbbkResults[i]);
			}
		}
		// Sorts by date descending; every date here is non-null because the filter above dropped
		// games without one.
		Collections.sort(results, new Comparator<SbbkResult>(){
				public int compare(SbbkResult o1, SbbkResult o2) {
					return o2.getDatum().compareTo(o1.getDatum());
				}
		});
		// An empty list still gets an adapter below, so the list view is set, empty, behind the
		// dialog.
		if (results.size() == 0) {
			DialogGenerator.showDialog(R.string.noResultsCalendar, R.string.warning, R.drawable.question, this, false);
		}
		ResultsAdapter adapter = new ResultsAdapter(this, results.toArray(new SbbkResult[results.size()]));
		ListView lv = (ListView)findViewById(R.id.listView);
		lv.setAdapter(adapter);
	}

	/**
	 * The View parameter fits the signature Android requires of click handlers named in a layout;
	 * finishing first means Back does not return to this screen.
	 */
	public void navigateCalendar(View view) {
		finish();
		startActivity(new Intent(this,CalendarActivity.class));
	}
	
	public void navigateResults(View view) {
		finish();
		startActivity(new Intent(this,ResultsActivity.class));
	}
	
	public void navigateSettings(View view) {
		finish();
		startActivity(new Intent(this,SettingsActivity.class));
	}
}
