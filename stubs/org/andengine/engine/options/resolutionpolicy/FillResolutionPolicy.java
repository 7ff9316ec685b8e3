/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.engine.options.resolutionpolicy;

/**
 * The camera is stretched over the whole view: a view point maps to the camera by the two ratios.
 */
public class FillResolutionPolicy {
	public float toCameraX(final float pViewX, final float pViewWidth, final float pCameraWidth) {
		return pViewX * pCameraWidth / pViewWidth;
	}

	public float toCameraY(final float pViewY, final float pViewHeight, final float pCameraHeight) {
		return pViewY * pCameraHeight / pViewHeight;
	}
}
