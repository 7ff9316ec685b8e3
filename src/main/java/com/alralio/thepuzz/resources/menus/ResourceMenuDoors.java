/*
 * Builds an upper and a lower door sprite for the main menu. The doors slide 65 units apart to
 * open and back together to close. The constructor fixes each door's rest and open Y, and
 * openDoors and closeDoors animate between these with 0.4-second eased moves, recording the
 * requested state in opened. Closing can also launch the chosen menu entry once the lower door
 * finishes moving. Callers attach the sprites through the getters, and stopDoors cancels any
 * running slide.
 */
package com.alralio.thepuzz.resources.menus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGameMainMenu;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class ResourceMenuDoors {

	private final ActivityGameMainMenu activity;

	private final GUtilsGraphicsSpriteAndEngine puertaSup;
	private final GUtilsGraphicsSpriteAndEngine puertaInf;

	private float pYSupOrig;
	private float pYSupFin;
	private float pYInfOrig;
	private float pYInfFin;

	private boolean opened=false;

	public ResourceMenuDoors(ActivityGameMainMenu activity, TextureRegion puertaSup, TextureRegion puertaInf){
		this.activity=activity;
		pYSupOrig=ConstantsGeneric.POS_PUERTA_MENU_Y;
		// The upper door's open position is 65 units above its rest Y.
		pYSupFin=pYSupOrig-65f;

		this.puertaSup=new GUtilsGraphicsSpriteAndEngine(activity, 0, pYSupOrig,  puertaSup, 13);
		// The lower door starts just under the upper one and overlaps it by 10 units. For example,
		// an upper door at Y 100 with height 200 puts the lower door's rest at 290 and its open
		// position at 355.
		this.pYInfOrig=pYSupOrig+this.puertaSup.getHeight()-10f;
		this.pYInfFin=pYInfOrig+65f;
		this.puertaInf=new GUtilsGraphicsSpriteAndEngine(activity, 0, pYInfOrig,  puertaInf, 13);
	}

	public Sprite getPuertaSup(){
		return this.puertaSup;
	}
	
	public Sprite getPuertaInf(){
		return this.puertaInf;
	}
	
	public void stopDoors(){
		this.puertaSup.clearEntityModifiers();
		this.puertaInf.clearEntityModifiers();
	}
	
	public void openDoors(){
		this.opened=true;
		// Each move starts from the stored rest Y, not the current Y, so a door that is still
		// sliding jumps to its rest position before opening.
		this.puertaSup.registerEntityModifier(new MoveModifier(0.4f, this.puertaSup.getX(), this.puertaSup.getX(), this.pYSupOrig, this.pYSupFin, EaseBackInOut.getInstance()));
		this.puertaInf.registerEntityModifier(new MoveModifier(0.4f, this.puertaInf.getX(), this.puertaInf.getX(), this.pYInfOrig, this.pYInfFin, EaseBackInOut.getInstance()));
	}

	public void closeDoors(final String texto, final String paquete, final Context context, final boolean newIntent){
		this.opened=false;
		
		this.puertaSup.registerEntityModifier(new MoveModifier(0.4f, this.puertaSup.getX(), this.puertaSup.getX(), this.pYSupFin, this.pYSupOrig, EaseBackInOut.getInstance()));
		// Only the lower door's modifier carries the finish callback. Both moves take 0.4 s, so
		// the callback runs when both doors are shut.
		this.puertaInf.registerEntityModifier(new MoveModifier(0.4f, this.puertaInf.getX(), this.puertaInf.getX(), this.pYInfFin, this.pYInfOrig, EaseBackInOut.getInstance()){

			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				// When newIntent is false the doors only close and nothing is launched.
				if(newIntent){
					Intent myIntent = new Intent();
					String activity_final="";
					// texto is compared with localized string resources, so the label passed in
					// must match the displayed menu string exactly.
					if(texto.equals(activity.getString(R.string.start))){
						activity_final="activities.ActivityGameWorldSelection";
					}else if(texto.equals(activity.getString(R.string.hiscores))){
						// High scores open the name-entry screen when the stored user name is
						// empty, and the score list otherwise.
						String userName=activity.getShared().getVariable(ConstantsGeneric.PARAM_USER_NAME);
						Log.d("USERNAME", "ES "+userName+" - "+userName.equals(""));
						if(!userName.equals("")){
							activity_final="activities.ActivityGameHiscores";
						}else{
							activity_final="activities.ActivityGameHiscoresName";
						}
					}else if(texto.equals(activity.getString(R.string.more))){
						activity_final="views.WebViews";
					}
					// The follow, exit, rate and donate entries act directly on the activity.
					// Every other label falls through to launching the class chosen above.
					if(texto.equals(activity.getString(R.string.follow))){
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/SampleStudio")));
					}else if(texto.equals(activity.getString(R.string.exit))){
						activity.finish();
					}else if(texto.equals(activity.getString(R.string.rateus))){
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+activity.getApplicationContext().getPackageName())));
						} catch (ActivityNotFoundException e) {
							// No app store on this device: the entry does nothing.
						}
					}else if(texto.equals(activity.getString(R.string.donate))){
						try {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.alba.thepuzzpremium")));
						} catch (ActivityNotFoundException e) {
							// No app store on this device: the entry does nothing.
						}
					}else{
						// The class name is the package name, a dot, then activity_final. It is
						// started through context with FLAG_ACTIVITY_NEW_TASK.
						myIntent.setClassName(paquete, paquete+"."+activity_final);
						myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(myIntent);
					}
				}
			}});
	}
	
	/**
	 * Reflects the last requested state, which is set when a slide starts rather than when it
	 * ends.
	 */
	public boolean isOpened() {
		return opened;
	}
}
