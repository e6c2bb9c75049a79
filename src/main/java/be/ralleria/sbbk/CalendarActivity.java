/*
 * Builds the agenda screen by parsing the results JSON stored under the "VBL" preference into
 * SbbkResult objects, keeping upcoming matches of the teams the user has switched on in
 * preferences, sorting them by date and handing them to a CalendarAdapter for the list view. The
 * navigate methods are click handlers that finish this screen before starting the chosen one, so
 * this screen is not left beneath the next.
 */
package be.ralleria.sbbk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import be.ralleria.sbbk.beans.SbbkResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Activity for displaying the user's agenda.
 */
public class CalendarActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calendar);
    getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.barColor));

    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    String vbl = sharedPrefs.getString("VBL", "defaultStringIfNothingFound");
    Log.d("sbbk", "HIER " + vbl);

    JsonMapper<SbbkResult[]> mapper = new JsonMapper<>(this);
    SbbkResult[] sbbkResults = mapper.read(vbl.getBytes(), SbbkResult[].class);
    // When nothing could be parsed the screen keeps its empty layout with no adapter, and the
    // empty-agenda dialog is not shown.
    if (sbbkResults == null)
      return;

    List<SbbkResult> sbbkFilteredResults = new ArrayList<SbbkResult>();

    for (int i = sbbkResults.length - 1; i >= 0; i--) {
      if (sbbkResults[i].getDatum() != null) {
        // A match stays listed until three hours (10,800,000 ms) after its start, so a game
        // starting at 18:00 disappears at 21:00.
        if (sbbkResults[i].getDatum().getTime() + 3 * 60 * 60 * 1000 > new Date().getTime()) {
          boolean found = false;
          // A side counts as one of ours when its name contains shortName; the preference key is
          // the name with its first longName-length characters removed.
          if (sbbkResults[i].gettTNaam().indexOf(getResources().getString(R.string.shortName)) != -1) {
            String team = sbbkResults[i].gettTNaam().substring(getResources()
                    .getString(R.string.longName).length());
            // The key is a boolean preference per team, false by default, so teams never switched
            // on are skipped.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(team, false)) {
              found = true;
              sbbkFilteredResults.add(sbbkResults[i]);
            }
          }
          // The found flag stops a match between two followed teams from being added twice.
          if (!found) {
            if (sbbkResults[i].gettUNaam().indexOf(getResources().getString(R.string.shortName)) != -1) {
              String team = sbbkResults[i].gettUNaam().substring(getResources()
                      .getString(R.string.longName).length());

              if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(team, false)) {
                sbbkFilteredResults.add(sbbkResults[i]);
              }
            }
          }
        }
      }
    }

    // Every kept match has a non-null date, so the comparison cannot fail; ascending order is what
    // the adapter's per-row header grouping depends on.
    Collections.sort(sbbkFilteredResults, new Comparator<SbbkResult>() {

      @Override
      public int compare(SbbkResult arg0, SbbkResult arg1) {
        return arg0.getDatum().compareTo(arg1.getDatum());
      }
    });

    // The adapter is still set afterwards, so the list shows empty behind the dialog.
    if (sbbkFilteredResults.size() == 0) {
      DialogGenerator.showDialog(R.string.noResultsCalendar, R.string.warning, R.drawable.question, this, false);
    }

    CalendarAdapter calendarAdapter = new CalendarAdapter(this,
            sbbkFilteredResults.toArray(new SbbkResult[sbbkFilteredResults.size()]));
    ListView lvCalendar = (ListView) findViewById(R.id.listView);
    lvCalendar.setAdapter(calendarAdapter);
  }

  /**
   * Close the screen and navigate to the screen of the user's calendar.
   *
   * @param view
   */
  public void navigateCalendar(View view) {
    // Finishing and restarting this same screen reruns onCreate, which rereads the stored results
    // and team choices.
    finish();
    Intent intent = new Intent(this, CalendarActivity.class);
    startActivity(intent);
  }

  /**
   * Close the screen and navigate to the screen showing all results.
   *
   * @param view
   */
  public void navigateResults(View view) {
    finish();
    Intent intent = new Intent(this, ResultsActivity.class);
    startActivity(intent);
  }

  /**
   * Close the screen and navigate to the screen with the app's settings.
   *
   * @param view
   */
  public void navigateSettings(View view) {
    finish();
    Intent intent = new Intent(this, SettingsActivity.class);
    startActivity(intent);
  }
}
