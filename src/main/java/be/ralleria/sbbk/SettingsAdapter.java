/*
 * Shows one row per team name with a checkbox whose state is stored in the default shared
 * preferences under the team name itself. A checked box stores true and an unchecked one removes
 * the key, so reading with a default of false, as ResultsActivity does, sees both states
 * correctly.
 */
package be.ralleria.sbbk;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * An array adapter with the teams from the teams array whereby checkboxes keep track of the teams to be watched
 *
 */
public class SettingsAdapter extends ArrayAdapter<String> {
	private String[] settingItems = null;
    private Context context = null;
        
    public SettingsAdapter(Context context, String[] settingItems) {
        super(context, R.layout.row_settings, settingItems);
        this.context = context;
        this.settingItems = settingItems;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_settings, parent, false);
        }
        ((TextView)convertView.findViewById(R.id.tvTeamName)).setText(settingItems[position]);
        final CheckBox cb = (CheckBox)convertView.findViewById(R.id.cbTeam);
        // Tapping the row outside the box flips the box in code, then stores its new state.
        convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				cb.setChecked(!cb.isChecked());
				if (cb.isChecked())
					PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(settingItems[position], cb.isChecked()).apply();
				else
					PreferenceManager.getDefaultSharedPreferences(context).edit().remove(settingItems[position]).apply();
			}
		});
        // Read back on every call because a recycled row would otherwise still show the previous
        // team's state.
        cb.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(settingItems[position], false));
        // The CheckBox has already flipped itself when this listener runs, so it only stores the
        // state.
        cb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (cb.isChecked())
					PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(settingItems[position], cb.isChecked()).apply();
				else
					PreferenceManager.getDefaultSharedPreferences(context).edit().remove(settingItems[position]).apply();
			}
		});
        return convertView;
    }
}
