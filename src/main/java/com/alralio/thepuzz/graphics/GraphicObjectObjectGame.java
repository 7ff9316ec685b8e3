/*
 * A board piece of type "Objeto". When its tag is the bomb, it carries a countdown text that ticks
 * down each update while the game is not paused. At the limit it explodes: sound, touch removed, a
 * life lost, a message, the piece killed at its cell, and the timer reset to 0.
 */
package com.alralio.thepuzz.graphics;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.utils.UtilCells;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicObjectObjectGame extends GraphicObjectGenericGame {
	private Text contador;
	private float time = 0;

	public GraphicObjectObjectGame(ActivityGamePlaying activity, TextureRegion pTextureRegion, int tag) {
		super(activity, pTextureRegion, tag);
		type = "Objeto";
		if (tag == ConstantsGeneric.OBJETO_BOMBA) {
			// The text shows whole seconds left by truncation, with room for two characters. For
			// example, 4.7 s left shows 4.
			contador = new Text(0, 0, activity.getFontBomba().getFont(), (int) (ConstantsGeneric.OBJETO_BOMBA_TIME - time) + "", 2, activity.getVertexBufferObjectManager());
			contador.setPosition(getX() + getWidth() / 2 - contador.getWidth() / 2, getY() + 5 - 66);
			contador.setZIndex(this.getZIndex() + 1);
			this.attachChild(contador);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (getTag() == ConstantsGeneric.OBJETO_BOMBA && !activity.isPaused()) {
			if (time < ConstantsGeneric.OBJETO_BOMBA_TIME) {
				time += pSecondsElapsed;
				contador.setText((int) (ConstantsGeneric.OBJETO_BOMBA_TIME - time) + "");
			} else {
				activity.getSounds().playExplosion();
				activity.getScene().unregisterTouchArea(this);
				activity.getLifes().doMinusLife(true);
				activity.getScreenTexts().showTextBad("Explosion");
				activity.getInteracciones().killObjetoAndReduce(UtilCells.getCeldaX(getX()), UtilCells.getCeldaY(getY()));
				// The reset restarts the countdown for as long as this sprite keeps updating.
				time = 0;
			}
		}
	}
}
