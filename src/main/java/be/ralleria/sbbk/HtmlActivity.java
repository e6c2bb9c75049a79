/*
 * Displays an HTML fragment in a WebView under a given title; both come from the launching
 * intent's "title" and "html" extras.
 */
package be.ralleria.sbbk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class HtmlActivity extends Activity
{
	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_html);
        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.barColor));

		// Extras are required; this screen has no content of its own.
		Bundle bundle = getIntent().getExtras();

		// set the title
		this.setTitle(bundle.getString("title"));

		// get the web view
		WebView myWebView = (WebView) findViewById(R.id.web);
		// There is no base URL, and UTF-8 is declared so that non-ASCII names display correctly.
		myWebView.loadDataWithBaseURL(null, bundle.getString("html"), "text/html", "UTF-8", null);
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

}
