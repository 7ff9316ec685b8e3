/*
 * Shows the life counter as an icon with an "x N" label and changes the count. Losing a life while
 * some remain updates the label, shows a message and restarts the timer; losing one at zero ends
 * the game instead. initialize must run for the pieces to appear, since the constructor does not
 * attach them to the scene.
 */
package com.alralio.thepuzz.graphics;

import android.content.Context;
import android.os.Vibrator;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicLifes {
	private int numLifes = ConstantsGeneric.NUM_LIFES;
	private final ActivityGamePlaying activity;
	private final GUtilsGraphicsSpriteAndEngine spritesLifes;
	private Text textVidas;
	private float posXFinal;
	private Vibrator vibrator;
	
	public GraphicLifes(ActivityGamePlaying activity, TextureRegion pTextureRegion){
		this.activity = activity;
		this.spritesLifes = new GUtilsGraphicsSpriteAndEngine(activity, ConstantsGeneric.POS_X_COL_DER, 664, pTextureRegion, 300);
		// The 5 is the text's character capacity, enough for labels such as "x 10".
		textVidas = new Text(spritesLifes.getX() + spritesLifes.getWidth() + 5, 0, activity.getFont().getFont(), "x"+numLifes, 5, activity.getVertexBufferObjectManager());
		textVidas.setPosition(spritesLifes.getX() + spritesLifes.getWidth(), spritesLifes.getY() - 9);
		textVidas.setZIndex(300);
		// Measured once from the initial label, so later label changes do not move it.
		posXFinal = textVidas.getX() + textVidas.getWidth();
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void initialize(){
		activity.getScene().attachChild(spritesLifes);
		activity.getScene().attachChild(textVidas);
	}
	
	public float getPosXFinal(){
		return posXFinal;
	}
	
	public void doMinusLife(String text, boolean vibrate){
		if(numLifes > 0){
			numLifes--;
			setVidas(numLifes);
			activity.getScreenTexts().showTextBad(text);
			activity.getTiempo().initialize();
		}else{
			activity.doGameOver();
		}
		// Vibration runs on both branches, the game-over one included: no delay, 400 ms on, 100 ms
		// off, 400 ms on, and -1 means no repeat.
		if(vibrate){
			activity.getBackgroundGame().vibrateItems();
			vibrator.vibrate(new long[]{0,400,100,400}, -1);
		}
	}
	
	public void doMinusLife(boolean vibrate){
		doMinusLife(activity.getString(R.string.lostlife), vibrate);
	}
	
	public void doPlusLife(){
		// Capped at 10, so a gain at 10 is ignored.
		if(numLifes < 10){
			numLifes++;
			setVidas(numLifes);
		}
	}
	
    private void setVidas(int vidas) {
    	textVidas.setText("x "+vidas);
    }
}
