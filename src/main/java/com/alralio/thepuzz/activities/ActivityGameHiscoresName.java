/*
 * Asks for a player name in a plain Android layout, saves it in shared variables stored under the
 * app name, then opens ActivityGameHiscores and closes itself.
 */
package com.alralio.thepuzz.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.utils.UtilPackage;

public class ActivityGameHiscoresName extends Activity {

	private GUtilsSharedVariables shared;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hiscoreslayout);
		final UtilPackage paquete = new UtilPackage(getApplicationContext());
		shared = new GUtilsSharedVariables(getApplicationContext(), paquete.getAppName());
		Button buttonAceptar = (Button) findViewById(R.id.buttonSubmit);
		View.OnClickListener myhandler = new View.OnClickListener() {
			public void onClick(View v) {
				final EditText texto = (EditText) findViewById(R.id.userName);
				// Concatenating with "" turns the Editable into a String, so empty input is saved
				// as an empty string.
				shared.setVariable(ConstantsGeneric.PARAM_USER_NAME, "" + texto.getText());
				Intent myIntent = new Intent();
				// The target class name is built from the package name plus
				// ".activities.ActivityGameHiscores".
				myIntent.setClassName(getApplicationContext().getPackageName(), getApplicationContext().getPackageName()
						+ ".activities.ActivityGameHiscores");
				// Android requires the new-task flag when an activity is started from the
				// application context rather than from an Activity.
				myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(myIntent);
				finish();
			}
		};
		buttonAceptar.setOnClickListener(myhandler);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding any menu items.
		return true;
	}

	public GUtilsSharedVariables getShared() {
		return shared;
	}

}
