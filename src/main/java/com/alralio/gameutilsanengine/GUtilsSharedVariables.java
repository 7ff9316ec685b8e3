package com.alralio.gameutilsanengine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's stored settings and progress, kept in the shared preferences
 * named after the application.
 */
public class GUtilsSharedVariables {
	private final SharedPreferences preferences;

	public GUtilsSharedVariables(Context context, String appName) {
		// Instances made with the same appName read and write the same values.
		this.preferences = context.getSharedPreferences(appName,
				Context.MODE_PRIVATE);
	}

	/**
	 * @return the stored text, or "" when unset
	 */
	public String getVariable(String name) {
		// A key stored with another type makes the getter throw ClassCastException.
		return this.preferences.getString(name, "");
	}

	public void setVariable(String name, String value) {
		// apply writes to disk later, but later gets on these preferences see the value at once.
		this.preferences.edit().putString(name, value).apply();
	}

	/**
	 * @return the stored number, or 0 when unset
	 */
	public int getVariableInt(String name) {
		return this.preferences.getInt(name, 0);
	}

	public void setVariableInt(String name, int value) {
		this.preferences.edit().putInt(name, value).apply();
	}

	/**
	 * @return the stored flag, or false when unset
	 */
	public boolean getVariableBoolean(String name) {
		return this.preferences.getBoolean(name, false);
	}

	public void setVariableBoolean(String name, boolean value) {
		this.preferences.edit().putBoolean(name, value).apply();
	}

	/**
	 * @return the stored numbers, or an empty array when unset
	 */
	public int[] getVariableIntArray(String name) {
		final String value = this.getVariable(name);
		// "" covers both an unset key and an array cleared with an empty array.
		if (value.equals("")) {
			return new int[0];
		}
		final String[] items = value.split(",");
		final int[] numbers = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			// Every item must parse as an int, else NumberFormatException; example "3,-1,7" gives
			// {3, -1, 7}.
			numbers[i] = Integer.parseInt(items[i]);
		}
		return numbers;
	}

	/**
	 * Stores the numbers joined by commas; an empty array clears them.
	 */
	public void setVariableIntArray(String name, int[] values) {
		// Example {3, -1, 7} is stored as "3,-1,7"; {} is stored as "".
		final StringBuilder value = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				value.append(',');
			}
			value.append(values[i]);
		}
		this.setVariable(name, value.toString());
	}
}
