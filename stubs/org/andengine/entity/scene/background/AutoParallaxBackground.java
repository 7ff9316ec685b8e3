/*
 * Stand-in for the org.andengine engine (see README): entity state and clock only, nothing is drawn.
 */
package org.andengine.entity.scene.background;

/**
 * A parallax background whose parallax value changes by itself, at a rate per second.
 */
public class AutoParallaxBackground extends ParallaxBackground {
	/**
	 * The rate is stored but never applied here, unlike AndEngine, which moves the parallax value
	 * on each update.
	 */
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
}
