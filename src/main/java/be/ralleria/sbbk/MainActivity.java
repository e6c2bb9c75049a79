package be.ralleria.sbbk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class MainActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("basketKalender", "onCreate");
		setContentView(R.layout.activity_main);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.barColor));
        // Every start downloads the feed; success with a body stores and shows it, anything else
        // falls back to the stored copy.
        VblTask.get(this.getString(R.string.url), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A successful response can still carry no body, which is treated like a failed
                // download.
                if (responseBody == null || responseBody.length == 0) {
                    showOffline();
                }
                else {
                    buildView(responseBody);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showOffline();
            }
        });
	}

    /**
     * Redirects the activity to the next: either the calendar or settings activities with the JSON data saved in the preferences
     */
    private void buildView(byte[] data) {
        Log.d("sbbk", "response = " + data.toString());
        // The raw response is cached under "VBL"; the other activities read this key and
        // showOffline falls back to it.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("VBL",new String(data)).apply();
        // Finishing first keeps this start screen off the back stack.
        finish();
        // Empty data leads to the settings screen.
        if (data == null || data.length == 0)
            startActivity(new Intent(this, SettingsActivity.class));
        else
            startActivity(new Intent(this, CalendarActivity.class));
    }

    /**
     * Gets the previous JSON data from the preferences and builds the activity. If there is no previous data, the error dialog is shown.
     */
    private void showOffline() {
        // Null means nothing was ever cached, the only case that ends in the fatal dialog.
        String vbl = PreferenceManager.getDefaultSharedPreferences(this).getString("VBL", null);
        if (vbl != null) {
            Toast.makeText(MainActivity.this, R.string.downloadWarning, Toast.LENGTH_SHORT).show();
            // The cached copy goes through buildView again and is rewritten under the same key.
            buildView(vbl.getBytes());
        }
        else {
            DialogGenerator.showDialog(R.string.downloadFailureFatal, R.string.error, R.drawable.error, this, true);
        }
    }
}
