/*
 * A main-menu option sprite. It starts hidden and frozen until initializePosition slides it in
 * from one screen-width to the left, with a delay set by its index. A press enlarges it and draws
 * it on top. On release, a sound label toggles the stored "sonido" setting and the shown text. Any
 * other label plays an exit: the other options shrink, the doors open, and the sprite drops to the
 * door row, swings right, then flies off left. After that it either starts the tutorial level or
 * has the doors close on the chosen option. setPositionOrig must be called before
 * initializePosition, because initX/initY are the resting spot.
 */
package com.alralio.thepuzz.resources.menus;

import android.content.Context;
import android.content.Intent;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGameMainMenu;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class GraphicsMenuOptions extends GUtilsGraphicsSpriteAndEngine {
	/**
	 * Resting position, set only through setPositionOrig.
	 */
	private float initX, initY;
	/**
	 * Index of this option in the menu. It selects the matching text in getMenuOptions and scales
	 * the entry delay.
	 */
	private int value;
	/**
	 * Current label. It is compared with string resources to pick the action and is passed to
	 * closeDoors.
	 */
	private String texto;
	private ResourceMenuDoors puertas;
	private final ActivityGameMainMenu activity;
	private final String paquete;
	private final Context context;
	/**
	 * Row the sprite travels along when entering and leaving. It is computed once from the upper
	 * door's height when the sprite is built.
	 */
	private float posYFinal;

	public GraphicsMenuOptions(ActivityGameMainMenu activity, String texto, int value, TextureRegion texture) {
		super(activity,texture,19);
		this.activity = activity;
		this.puertas = activity.getPuertas();
		this.value = value;
		this.paquete = activity.getPackageName();
		this.context = activity.getApplicationContext();
		this.texto = texto;
		this.setVisible(false);
		// Hidden and frozen until initializePosition shows it.
		this.setIgnoreUpdate(true);
		this.posYFinal = ConstantsGeneric.POS_PUERTA_MENU_Y+puertas.getPuertaSup().getHeight()-this.getHeight()/2;
	}

	@Override
	public boolean onAreaTouched( TouchEvent e, final float pX, final float pY ) {
		if( e.getAction() == TouchEvent.ACTION_DOWN ){
				ScaleModifier ampliar = new ScaleModifier(0.2f,1.0f,1.2f);
				// The raised Z index only takes effect after sortChildren, which lets the enlarged
				// option draw over its neighbours.
				this.setZIndex(1000);
				activity.getScene().sortChildren();
				this.registerEntityModifier(ampliar);
		}else if(e.getAction() ==  TouchEvent.ACTION_UP ){

			// The label and the stored "sonido" value flip together. The menu's text object at
			// this option's index is updated as well, so it matches.
			if(this.texto.equals(activity.getString(R.string.soundoff))){
				activity.getShared().setVariable("sonido", "on");
				this.texto = activity.getString(R.string.soundon);
				activity.getMenuOptions().getText(value).setText(texto);
				// Shrinks from the current scale, because the press animation may not have reached
				// 1.2 yet.
				final ScaleModifier reducir = new ScaleModifier(0.2f,this.getScaleX(),1.0f);
				this.registerEntityModifier(reducir);
			}else if(this.texto.equals(activity.getString(R.string.soundon))){
				activity.getShared().setVariable("sonido", "off");
				this.texto = activity.getString(R.string.soundoff);
				activity.getMenuOptions().getText(value).setText(texto);
				final ScaleModifier reducir = new ScaleModifier(0.2f,this.getScaleX(),1.0f);
				this.registerEntityModifier(reducir);
			}else{
				// Final so that the anonymous modifier below can read it when it finishes.
				final boolean goTutorial;
				if(this.texto.equals(activity.getString(R.string.tutorial))){
					// Clears the tutorial progress (the initial flag and the array of shown steps)
					// so the tutorial runs from the start.
					activity.getShared().setVariableBoolean("tutorialInitialShowed", false);
					activity.getShared().setVariableIntArray("tutorialShowed", new int[0]);
					goTutorial = true;
				}else{
					goTutorial = false;
				}
				activity.getMenuOptions().reduceAllExcept(value);
				// Clearing this flag stops an entry slide that is still running from closing the
				// doors when it finishes.
				activity.getMenuOptions().setCerrarPuerta(false);
				// Right-swing target, 40 px short of the sprite touching the right edge.
				float posXFinalD = ConstantsGeneric.CAMERA_WIDTH-this.getWidth()-40;
				puertas.stopDoors();
				puertas.openDoors();

				// Starts at 1.2, the press scale, rather than the current scale.
				final ScaleModifier reducir = new ScaleModifier(0.2f,1.2f,1.0f);
				final MoveModifier moverCentro = new MoveModifier(0.3f,this.getX(),this.getX(),this.getY(),posYFinal,EaseBackIn.getInstance()){
					@Override
			    	protected void onModifierStarted(IEntity pItem) {
			    		   super.onModifierStarted(pItem);
			    		   activity.getSounds().playSlideMenu();
			    	}
				};
				final MoveModifier moverDerecha = new MoveModifier(0.3f,this.getX(),posXFinalD,posYFinal,posYFinal,EaseBackIn.getInstance());
				final MoveModifier moverIzquierda = new MoveModifier(0.6f,posXFinalD,-this.getWidth()-20, posYFinal,posYFinal,EaseExponentialOut.getInstance()){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						if(goTutorial){
								Intent myIntent = new Intent();
								  myIntent.setClassName(activity.getApplicationContext().getPackageName(), activity.getApplicationContext().getPackageName()+".activities.ActivityGamePlaying");
								  myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								  myIntent.putExtra("world", 0);
								  myIntent.putExtra("level", 0);
								  activity.getApplicationContext().startActivity(myIntent);
						}else{
							puertas.closeDoors(texto,paquete,context,true);
						}
					}
					@Override
			    	protected void onModifierStarted(IEntity pItem) {
			    		   super.onModifierStarted(pItem);
			    		   activity.getSounds().playRebote();
			    		   activity.animateMuelle();
			    	}
				};
				// Total run is 0.2 + 0.3 + 0.3 + 0.6 = 1.4 s. The action chosen in moverIzquierda
				// fires only once the sprite is off-screen.
				SequenceEntityModifier sem = new SequenceEntityModifier(reducir,moverCentro,moverDerecha,moverIzquierda);
				this.registerEntityModifier(sem);
			}
		}
		return true;
	}

	/**
	 * Called to bring the option in. cierraPuerta asks for the doors to close once it has settled.
	 */
	public void initializePosition(final boolean cierraPuerta){
		this.setScale(1.0f);
		// One screen-width left of the rest X. For example, initX 100 with CAMERA_WIDTH 800 gives
		// -700.
		final float posIniX = -ConstantsGeneric.CAMERA_WIDTH+initX;
		this.setPosition(posIniX, posYFinal);
		this.setVisible(true);
		this.setIgnoreUpdate(false);

		// A zero-distance move that acts as a delay of value×0.2 s, so option 3 waits 0.6 s and
		// the options enter one after another.
		MoveModifier pausar = new MoveModifier(value*0.2f,posIniX,posIniX,posYFinal,posYFinal);
		MoveModifier moverSacar = new MoveModifier(0.2f,posIniX,initX,posYFinal,posYFinal){
			@Override
	    	protected void onModifierStarted(IEntity pItem) {
	    		   super.onModifierStarted(pItem);
	    		   activity.getSounds().playSlideMenu();
	    	}
		};
        // The last step lifts the sprite from the travel row to its resting Y.
        MoveModifier moverArriba = new MoveModifier(0.1f,initX,initX,posYFinal,this.initY);
        this.registerEntityModifier(new SequenceEntityModifier(pausar, moverSacar,moverArriba){
        	@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

				// The doors close only if the caller asked for it and no option has since cleared
				// the flag by starting its exit.
				if(cierraPuerta && activity.getMenuOptions().isCerrarPuerta()){
					puertas.closeDoors(texto,paquete,context,false);
				}
        	}
        	@Override
	    	protected void onModifierStarted(IEntity pItem) {
	    		   super.onModifierStarted(pItem);
	    	}
        });
	}

	/**
	 * Stores the resting spot without moving the sprite.
	 */
	public void setPositionOrig(float x, float y){
		this.initX = x;
		this.initY = y;
	}
}
