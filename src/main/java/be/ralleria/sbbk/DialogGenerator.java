/*
 * Builds and shows every modal popup of the app from one place: the public overloads take a
 * message string or string resource and all funnel into one private builder. The builder makes
 * links, emails and phone numbers in the message clickable and shows nothing if the activity is
 * finishing or, on API 17 and later, destroyed. The dialog is created on the UI thread, so callers
 * on other threads can use it too. Close can finish the calling activity, and a non-null intent
 * adds a second button that launches it.
 */
package be.ralleria.sbbk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/* single location for the dialog generation */
public final class DialogGenerator
{
	/* no instances */
	private DialogGenerator()
	{
	}

	/**
	 * Show a popup
	 * 
	 * @param message
	 * @param caption
	 * @param icon
	 *            icon associated with this popup
	 * @param currentActivity
	 * @param finishThis
	 *            bool we need to finish the activity after a click on the ok button
	 */
	public static void showDialog(String message, int caption, final int icon, final Activity currentActivity, final boolean finishThis)
	{
		// A null intent means only the Close button is added.
		DialogGenerator.showDialog(message, caption, icon, null, currentActivity, finishThis);
	}

	/**
	 * Show a popup
	 * 
	 * @param message
	 * @param caption
	 * @param icon
	 *            icon associated with this popup
	 * @param i
	 *            intent if available - when null => standard
	 * @param currentActivity
	 * @param finishThis
	 *            bool we need to finish the activity after a click on the ok button
	 */
	private static void showDialog(String message, int caption, final int icon, final Intent i, final Activity currentActivity, final boolean finishThis)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(currentActivity);
		// set dialog message
		final SpannableString s = new SpannableString(message);
		// Linkify.ALL marks web URLs, email addresses, phone numbers and map addresses in the
		// message as spans.
		Linkify.addLinks(s, Linkify.ALL);

		boolean activityDestroyed = false;
		// Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
		// isFinishing alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			activityDestroyed = checkActivityIsDestroyed(currentActivity);
		}
		// Showing a dialog on an activity that is finishing or destroyed can fail with a window
		// token error, so in that case the popup is silently dropped.
		if (!currentActivity.isFinishing() && !activityDestroyed)
		{
			alertDialogBuilder.setMessage(s);
			// cancelable
			alertDialogBuilder.setCancelable(false);
			alertDialogBuilder.setIcon(icon);
			// set the caption of the dialog box
			alertDialogBuilder.setTitle(caption);

			// set up the button
			alertDialogBuilder.setNegativeButton(R.string.close, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.dismiss();
					// finish the current activity
					if (finishThis)
					{
						// When finishThis is true, closing the popup also closes the screen that
						// showed it.
						currentActivity.finish();
					}
				}
			});

			// set up the button
			if (i != null)
			{
				// This button, labelled OK so that it reads apart from Close, starts the given
				// intent before dismissing.
				alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						currentActivity.startActivity(i);
						dialog.dismiss();
					}
				});
			}

			currentActivity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
					// The message TextView exists only once the dialog is shown, so enabling link
					// clicks on it must come after show().
					alertDialog.show();
					((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
				}
			});
		}

	}

	/**
	 * The annotation only marks API 17 use for lint. The caller guards the version before calling.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private static boolean checkActivityIsDestroyed(Activity activity)
	{
		return (activity.isDestroyed());
	}

	/**
	 * Show a popup
	 * 
	 * @param messageRes
	 * @param caption
	 * @param icon
	 *            icon associated with this popup
	 * @param currentActivity
	 * @param finishThis
	 *            bool we need to finish the activity after a click on the ok button
	 */
	public static void showDialog(int messageRes, int caption, final int icon, final Activity currentActivity, final boolean finishThis)
	{
		// Resolves the string resource with the activity before delegating.
		DialogGenerator.showDialog(currentActivity.getString(messageRes), caption, icon, null, currentActivity, finishThis);
	}

	/**
	 * Show a popup
	 * 
	 * @param messageRes
	 * @param caption
	 * @param icon
	 *            icon associated with this popup
	 * @param i
	 *            intent if available - when null => standard
	 * @param currentActivity
	 * @param finishThis
	 *            bool we need to finish the activity after a click on the ok button
	 */
	public static void showDialog(int messageRes, int caption, final int icon, final Intent i, final Activity currentActivity, final boolean finishThis)
	{
		DialogGenerator.showDialog(currentActivity.getString(messageRes), caption, icon, i, currentActivity, finishThis);
	}

}
