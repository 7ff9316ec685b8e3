/*
 * One floating message entity is shared by the whole game screen. showText puts a line centred on
 * x 240, floats it up 120 px and fades it in, holds it and fades it out, then hides it. When
 * several strings are passed, they play one after another. The three presets only fix the colour.
 */
package com.alralio.thepuzz.graphics;

import android.graphics.Color;

import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class GraphicScreenTexts extends Text {
	private final ActivityGamePlaying activity;

	public GraphicScreenTexts(ActivityGamePlaying activity) {
		// The text has room for 20 characters, and its z-index of 1000 keeps it above the pieces.
		// The alpha blend lets the fades show.
		super(0, 0, new GUtilsGraphicsTrueType(activity, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_MESSAGES, Color.WHITE, 512, 256).getFont(), "", 20, activity.getVertexBufferObjectManager());
		setVisible(false);
		setIgnoreUpdate(true);
		setZIndex(1000);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.activity = activity;
	}

	public void showText(final float r, final float g, final float b, final String... text) {
		// Clearing the modifiers cuts off any message still on screen, so the new one restarts
		// from full position and alpha.
		clearEntityModifiers();
		setText(text[0]);
		setHorizontalAlign(HorizontalAlign.CENTER);
		final float pX = 240 - getWidth() / 2;
		final float pY = 400 - getHeight() + 66;
		setPosition(pX, pY);
		setVisible(true);
		setIgnoreUpdate(false);
		setColor(r, g, b);

		// The fades last 0.3 + 1.5 + 0.2 = 2.0 s and the move lasts 1.8 s, so the finish callback
		// runs at 2.0 s, after the text has stopped.
		final MoveModifier mover = new MoveModifier(1.8f, pX, pX, pY, pY - 120, EaseBackInOut.getInstance());
		final AlphaModifier alpha1 = new AlphaModifier(0.3f, 0, 1);
		final AlphaModifier alpha2 = new AlphaModifier(1.5f, 1, 1);
		final AlphaModifier alpha3 = new AlphaModifier(0.2f, 1, 0);

		ParallelEntityModifier paralelo = new ParallelEntityModifier(mover, new SequenceEntityModifier(alpha1, alpha2, alpha3)) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				setVisible(false);
				setIgnoreUpdate(true);
				if (text.length > 1) {
					// For example, ("A", "B", "C") shows A, then calls again with (B, C) and then
					// with (C), which stops because it has length 1.
					final String[] siguientes = Arrays.copyOfRange(text, 1, text.length);
					// The next message starts on the update thread, out of the engine's pass over
					// this text's modifiers, which would drop a modifier registered during it.
					activity.runOnUpdateThread(new Runnable() {
						public void run() {
							showText(r, g, b, siguientes);
						}
					});
				}
			}
		};
		registerEntityModifier(paralelo);
	}

	public void showTextGood(final String... text) {
		showText(0.6431373f, 1f, 0.37254903f, text);
	}

	public void showTextBad(final String... text) {
		showText(0.9647059f, 0.06666667f, 0.06666667f, text);
	}

	public void showTextObject(final String... text) {
		showText(0.101960786f, 0.7254902f, 0.9882353f, text);
	}
}
