package com.alralio.gameutilsanengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alralio.thepuzz.R;

/**
 * Dialogs of the game screens.
 */
public class GUtilsDialogs {

	/**
	 * Asks before leaving: yes finishes the activity, no closes the dialog.
	 */
	public static void doDialogExit(final Activity activity) {
		// Posted to the UI thread, since an AlertDialog is built there, so callers can be on any
		// thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setMessage(activity.getString(R.string.exit) + "?")
						.setPositiveButton(android.R.string.yes,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										activity.finish();
									}
								}).setNegativeButton(android.R.string.no, null)
						.show();
			}
		});
	}
}
