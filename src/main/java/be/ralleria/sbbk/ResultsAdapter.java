/*
 * Renders each game as a row with the home and visitor names, pool name and result, and a date
 * header above the first game of each day. Headers are decided by comparing a row with the one
 * before it, so games of the same day must be adjacent, which the date sort in ResultsActivity
 * provides. Tapping a row opens DetailActivity with that game's identifiers, names and start time
 * in its extras.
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

/**
 * Adapter with results from an SbbkResult array
 *
 */
public class ResultsAdapter extends ArrayAdapter<SbbkResult> {
	/**
	 * The pattern gives the abbreviated weekday, two-digit day, abbreviated month and four-digit
	 * year in the default locale; one instance is shared by every adapter.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("EE dd MMM yyyy");
	/**
	 * The same array given to ArrayAdapter; getView indexes it directly by position, also to look
	 * at the row before.
	 */
	private SbbkResult[] sbbkResults = null;
    private Context context = null;
        
    public ResultsAdapter(ResultsActivity context, SbbkResult[] sbbkResults) {
        super(context, R.layout.row_result, sbbkResults);
        this.context = context;
        this.sbbkResults = sbbkResults;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below, the header's visibility included, is set again
        // on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_result, parent, false);  
        }

        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(sbbkResults[position].getDatum());
        
        TextView tvHeader = (TextView)convertView.findViewById(R.id.tvHeader);
        // Row 0 always shows a header; later rows show one only when their day differs from the
        // row above, so games at 20:00 and 22:00 on one day share a single header.
        if (position == 0) { // beginning head
	        tvHeader.setVisibility(View.VISIBLE);
	        tvHeader.setText(sdf.format(sbbkResults[position].getDatum()));
        }
        else if (!isSameDay(sbbkResults[position].getDatum(),sbbkResults[position-1].getDatum())) { // new day, new header
	        tvHeader.setVisibility(View.VISIBLE);
	        tvHeader.setText(sdf.format(sbbkResults[position].getDatum()));
        }
        else // same day, no new header
            tvHeader.setVisibility(View.GONE);
        ((TextView)convertView.findViewById(R.id.tvHomeTeam)).setText(sbbkResults[position].gettTNaam());
        ((TextView)convertView.findViewById(R.id.tvVisitorsTeam)).setText(sbbkResults[position].gettUNaam());
        ((TextView)convertView.findViewById(R.id.tvPoule)).setText(sbbkResults[position].getPouleNaam());
        ((TextView)convertView.findViewById(R.id.tvResult)).setText(sbbkResults[position].getUitslag());
        // The listener is replaced on each call so a recycled row opens the game now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
		    	Intent intent = new Intent(context, DetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("ACC_GUID", sbbkResults[position].getAccGUID());
				bundle.putString("TGUID", sbbkResults[position].gettTGUID());
				bundle.putString("TNAAM", sbbkResults[position].gettTNaam());
				bundle.putString("UGUID", sbbkResults[position].gettUGUID());
				bundle.putString("UNAAM", sbbkResults[position].gettUNaam());
				bundle.putString("POULENAAM", sbbkResults[position].getPouleNaam());
				// TS carries the start time in milliseconds since the epoch, and EVENT_NAAM joins
				// the home and visitor names with " - ".
				bundle.putLong("TS", sbbkResults[position].getDatum().getTime());
				bundle.putString("EVENT_NAAM", sbbkResults[position].gettTNaam()+" - "+sbbkResults[position].gettUNaam());
	            intent.putExtras(bundle);
	            context.startActivity(intent);
			}
        	
        });
        

        return convertView;
    }
    
    /**
     * Checks if the dates are in the same day
     * @return true if the dates are in the same day
     */
    private boolean isSameDay(Date date1, Date date2) {
    	// Compares calendar year and day of year in the default time zone, so 23:30 and 00:15 the
    	// next day count as different days, and the same day of year in two different years does
    	// too.
    	GregorianCalendar cal1 = new GregorianCalendar();
    	cal1.setTime(date1);
    	GregorianCalendar cal2 = new GregorianCalendar();
    	cal2.setTime(date2);
    	return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
