package com.alralio.gameutilsanengine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alralio.gameutilsanengine.ads.GUtilsAdsConnection;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * Checks with the web service whether a newer version of the application is
 * out.
 */
public class GUtilsDialogManagements {
	private final Context context;
	private final String appName;
	private final Activity activity;

	public GUtilsDialogManagements(Context context, String appName,
			Activity activity) {
		this.context = context;
		this.appName = appName;
		this.activity = activity;
	}

	/**
	 * Asks the web service for the newest version code and its message; when
	 * it is above the installed one, a dialog shows the message and offers the
	 * market page of the package.
	 */
	public void doChecks() throws Exception {
		// The request blocks the calling thread, so only the dialog is posted to the UI thread
		// below. A non-200 answer throws IOException; missing "data", "version" or "message"
		// throws JSONException.
		final JSONObject data = new JSONObject(GUtilsAdsConnection
				.read(GUtilsAdsConnection.SERVER + "version/version.php?app="
						+ URLEncoder.encode(this.appName, "UTF-8")))
				.getJSONObject("data");
		final int installed = this.context.getPackageManager().getPackageInfo(
				this.context.getPackageName(), 0).versionCode;
		// An equal or lower version shows nothing.
		if (data.getInt("version") > installed) {
			// Read before posting, so a bad message fails here on the calling thread, not inside
			// the UI runnable.
			final String message = data.getString("message");
			this.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(activity)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											activity.startActivity(new Intent(
													Intent.ACTION_VIEW,
													Uri.parse("market://details?id="
															+ context.getPackageName())));
										}
									})
							.setNegativeButton(android.R.string.cancel, null)
							.show();
				}
			});
		}
	}
}
