/*
 * Lists, alphabetically and without repeats, the club's team names found in the cached "VBL" game
 * list, and lets SettingsAdapter store which of them to follow. Names are cut from the team names
 * the same way ResultsActivity does it, so the preference keys written here match the ones read
 * there.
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
import java.util.List;

public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.barColor));
		
		// With no cached list the default text is not JSON, so read shows its error dialog and
		// returns null, which ends setup below.
		String vbl = PreferenceManager.getDefaultSharedPreferences(this).getString("VBL", "defaultStringIfNothingFound");
        JsonMapper<SbbkResult[]> jsonMapper = new JsonMapper<>(this);
		SbbkResult[] sbbkResults = jsonMapper.read(vbl.getBytes(), SbbkResult[].class);
		if (sbbkResults == null)
			return;

		List<String> teams = new ArrayList<String>();
		// Each game adds at most one name: the home team is checked first, the visitor only when
		// the home name lacks shortName, and a game where neither name contains it adds nothing.
		for (SbbkResult sbbkResult : sbbkResults) {
			if (sbbkResult.gettTNaam().indexOf(getResources().getString(R.string.shortName)) != -1) {
				if (!teams.contains(sbbkResult.gettTNaam().substring(getResources().getString(R.string.longName).length())))
					teams.add(sbbkResult.gettTNaam().substring(getResources().getString(R.string.longName).length()));
			}
			else if (sbbkResult.gettUNaam().indexOf(getResources().getString(R.string.shortName)) != -1) {
				if (!teams.contains(sbbkResult.gettUNaam().substring(getResources().getString(R.string.longName).length())))
					teams.add(sbbkResult.gettUNaam().substring(getResources().getString(R.string.longName).length()));	
			}
		}
		// Natural String order compares character codes, so uppercase letters sort before
		// lowercase ones.
		Collections.sort(teams);
		SettingsAdapter adapter = new SettingsAdapter(this, teams.toArray(new String[teams.size()]));
		ListView lv = (ListView)findViewById(R.id.listView);
		lv.setAdapter(adapter);
	}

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
