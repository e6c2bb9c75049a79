/*
 * Renders each agenda match as a list row and groups the rows under time headings: today, this
 * week, the next ten days, the next thirty days and later. getView fills a row and decides its
 * heading, while getZone turns a date into the codes 0 to 4 that getView compares between
 * neighbouring rows. The first row computes its heading inline with the same rules, so the two
 * code paths must change together. Tapping a row opens DetailActivity with the match's fields as
 * extras.
 */
package be.ralleria.sbbk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import be.ralleria.sbbk.beans.SbbkResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

//TODO Please refactor me
public class CalendarAdapter extends ArrayAdapter<SbbkResult> {

  /**
   * The same array given to the superclass, read directly by position in getView and in the click
   * listener.
   */
  private SbbkResult[] sbbkResults;
  /**
   * Static, so one formatter is shared by every adapter; it yields abbreviated weekday, two-digit
   * day, abbreviated month, year and hours.minutes with a dot, in the default locale.
   */
  private static SimpleDateFormat sdf = new SimpleDateFormat("EE dd MMM yyyy HH.mm");
  /**
   * The activity used to start DetailActivity when a row is tapped.
   */
  private Context context;

  /**
   * Constructor for a new CalendarAdapter
   *
   * @param context     an Activity-object that is the context in which this adapter will work
   * @param sbbkResults an array of SbbkResult-objects that will be listed inside a listview.
   */
  public CalendarAdapter(CalendarActivity context, SbbkResult[] sbbkResults) {
    super(context, R.layout.row_calendar, sbbkResults);
    this.context = context;
    this.sbbkResults = sbbkResults;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    // Recycled rows are reused; new ones are inflated without attaching, because the ListView
    // attaches them itself.
    if (convertView == null)
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar,
              parent, false);

    // The current time is taken afresh for every row, so headings follow the clock while the list
    // stays open.
    Date date = new Date();
    Calendar currentDateCalendar = new GregorianCalendar();
    currentDateCalendar.setTime(date);

    //TODO there's a more elegant way
    int currentWeek = currentDateCalendar.get(Calendar.WEEK_OF_YEAR);

    Calendar sbbkResultDate = new GregorianCalendar();
    sbbkResultDate.setTime(sbbkResults[position].getDatum());
    // Only the week numbers are compared here, not the years they fall in.
    int matchWeek = sbbkResultDate.get(Calendar.WEEK_OF_YEAR);

    boolean currentDay = false;
    if (currentDateCalendar.get(Calendar.YEAR) == sbbkResultDate.get(Calendar.YEAR)
            && currentDateCalendar.get(Calendar.DAY_OF_YEAR) == sbbkResultDate.get(Calendar.DAY_OF_YEAR)) {
      currentDay = true;
    }

    final TextView tvHeader = (TextView) convertView.findViewById(R.id.tvHeader);

    // The first row has no predecessor to compare with, so it always shows a heading.
    if (position == 0) {
      tvHeader.setVisibility(View.VISIBLE);

      // Checks run from narrowest to widest: a match two days away but in the current week gets
      // the current-week heading, not the ten-day one.
      if (currentDay) {
        tvHeader.setText(R.string.today);
      } else {
          if (currentWeek == matchWeek) {
            tvHeader.setText(R.string.currentWeek);
          } else {
              // 10 * 24 * 60 * 60 * 1000 = 864,000,000 still fits in an int; the gap is measured
              // from the current instant, not midnight, and a match already started gives a
              // negative gap that lands here.
              if (sbbkResultDate.getTimeInMillis() - currentDateCalendar.getTimeInMillis() < 10 * 24 * 60
                      * 60 * 1000) {
                  tvHeader.setText(R.string.comingTenDays);
              } else {
                  // The L suffix is needed because 30 days is 2,592,000,000 ms, beyond the int
                  // maximum of 2,147,483,647.
                  if (sbbkResultDate.getTimeInMillis() - currentDateCalendar.getTimeInMillis()
                  < 30L * 24 * 60 * 60 * 1000) {
                      tvHeader.setText(R.string.comingMonth);
                  } else {
                      tvHeader.setText(R.string.later);
                  }
              }
          }
      }

    } else {
        // Later rows show a header only where their zone differs from the previous row; zone 0
        // gets one here when it follows a game of late yesterday that is still in the calendar.
        if (getZone(sbbkResults[position].getDatum()) != getZone(sbbkResults[position - 1].getDatum())) {
            tvHeader.setVisibility(View.VISIBLE);
            // Each getZone call reads the clock again, and the codes map to headings as 0 today, 1
            // week, 2 ten days, 3 month, 4 later.
            if (getZone(sbbkResults[position].getDatum()) == 1) {
                tvHeader.setText(R.string.currentWeek);
            } else {
                if (getZone(sbbkResults[position].getDatum()) == 2) {
                    tvHeader.setText(R.string.comingTenDays);
                } else {
                    if (getZone(sbbkResults[position].getDatum()) == 3) {
                        tvHeader.setText(R.string.comingMonth);
                    } else if (getZone(sbbkResults[position].getDatum()) == 0) {
                        tvHeader.setText(R.string.today);
                    } else {
                        tvHeader.setText(R.string.later);
                    }
                }
            }
        } else {
            // A recycled row may still show an old heading, so it must be hidden explicitly.
            tvHeader.setVisibility(View.GONE);
        }
    }

    TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
    // The date is non-null because CalendarActivity only passes matches that have one.
    tvDate.setText(sdf.format(sbbkResults[position].getDatum()));

    TextView tvHomeTeam = (TextView) convertView.findViewById(R.id.tvHomeTeam);
    tvHomeTeam.setText(sbbkResults[position].gettTNaam());

    TextView tvVisitorsTeam = (TextView) convertView.findViewById(R.id.tvVisitorsTeam);
    tvVisitorsTeam.setText(sbbkResults[position].gettUNaam());

    TextView tvPoule = (TextView) convertView.findViewById(R.id.tvPoule);
    tvPoule.setText(sbbkResults[position].getPouleNaam());

    TextView tvLocation = (TextView) convertView.findViewById(R.id.tvLocation);
    tvLocation.setText(sbbkResults[position].getAccNaam());

    // The listener is set again on each bind so that a recycled row opens its current match;
    // position is final so the listener can capture it.
    convertView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle extras = new Bundle();
        extras.putString("ACC_GUID", sbbkResults[position].getAccGUID());
        extras.putString("TGUID", sbbkResults[position].gettTGUID());
        extras.putString("TNAAM", sbbkResults[position].gettTNaam());
        extras.putString("UGUID", sbbkResults[position].gettUGUID());
        extras.putString("UNAAM", sbbkResults[position].gettUNaam());
        extras.putString("POULENAAM", sbbkResults[position].getPouleNaam());
        // TS carries the match start as epoch milliseconds.
        extras.putLong("TS", sbbkResults[position].getDatum().getTime());
        // The event name is the home team, " - ", then the visitors.
        extras.putString("EVENT_NAAM", (sbbkResults[position].gettTNaam() + " - " + sbbkResults[position]
                .gettUNaam()));
        intent.putExtras(extras);
        context.startActivity(intent);
      }
    });
    return convertView;
  }

  /**
   * Determines match zone for grouping results
   *
   * @param date date of match in question
   * @return representative ID of the zone the match belongs to
   */
  private int getZone(Date date) {
    // Like getView, this takes the current time on every call, so two calls for one row can
    // straddle midnight.
    Date currentDate = new Date();
    Calendar currentDateCalendar = new GregorianCalendar();
    currentDateCalendar.setTime(currentDate);

    //TODO there's a more elegant way
    int currentWeek = currentDateCalendar.get(Calendar.WEEK_OF_YEAR);

    Calendar sbbkResultDate = new GregorianCalendar();
    sbbkResultDate.setTime(date);

    int matchWeek = sbbkResultDate.get(Calendar.WEEK_OF_YEAR);
    
    boolean currentDay = false;
    if (currentDateCalendar.get(Calendar.YEAR) == sbbkResultDate.get(Calendar.YEAR)
            && currentDateCalendar.get(Calendar.DAY_OF_YEAR) == sbbkResultDate.get(Calendar.DAY_OF_YEAR)) {
        currentDay = true;
    }

    // The order of tests sets the priority: same day first, then same week number, then the 10-day
    // and 30-day gaps.
    if (currentDay) {
        return 0; // Current day
    } else {
      if (currentWeek == matchWeek) {
          return 1; // Current week
      } else {
          // For example, a match 12 days ahead in another week fails the 10-day test
          // (1,036,800,000 ms) but passes the 30-day test, giving zone 3.
          if (sbbkResultDate.getTimeInMillis() - currentDateCalendar.getTimeInMillis() < 10 * 24 * 60
                  * 60 * 1000) {
              return 2; // Next 10 days
          } else {
              if (sbbkResultDate.getTimeInMillis() - currentDateCalendar.getTimeInMillis() < 30L * 24
                      * 60 * 60 * 1000) {
                  return 3; //Next month
              } else {
                  return 4; // Later
              }
          }
      }
    }
  }
}
