/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.engine.options;

public enum ScreenOrientation {
	/**
	 * Only PORTRAIT_FIXED exists here. AndEngine also has landscape and sensor values.
	 */
	PORTRAIT_FIXED
}
