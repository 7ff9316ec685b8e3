/*
 * Builds the main menu buttons, each with a centred label. Premium packages get seven entries;
 * other packages get eight, with donate inserted before exit. The buttons are laid out two per
 * row, and the doors are opened once everything is built. Callers add the buttons with
 * attachChilds, run the entrance with startAnimations, and on a selection call reduceAllExcept to
 * shrink the other buttons. cerrarPuerta is a flag held for callers.
 */
package com.alralio.thepuzz.resources.menus;

import android.graphics.Color;

import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGameMainMenu;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;

public class ResourceMenuOptions {

	private final ActivityGameMainMenu activity;

	private Text[] textos;
	private String[] menus;

	private boolean cerrarPuerta=true;

	private GraphicsMenuOptions[] menuOptions;

	public ResourceMenuOptions(ActivityGameMainMenu activity, TextureRegion boton){
		this.activity=activity;

		if(this.activity.getPaquete().isPremium()){
			menus=new String[]{
					activity.getString(R.string.start),
					activity.getString(R.string.tutorial),
					activity.getString(R.string.rateus),
					activity.getString(R.string.hiscores),
					activity.getString(R.string.follow),
					activity.getString(R.string.soundon),
					activity.getString(R.string.exit)
			};
		}else{
			menus=new String[]{
					activity.getString(R.string.start),
					activity.getString(R.string.tutorial),
					activity.getString(R.string.rateus),
					activity.getString(R.string.hiscores),
					activity.getString(R.string.follow),
					activity.getString(R.string.soundon),
					activity.getString(R.string.donate),
					activity.getString(R.string.exit)
			};
		}

		textos=new Text[menus.length];
		menuOptions=new GraphicsMenuOptions[menus.length];

		for(int i=0; i<menus.length; i++){
			menuOptions[i]=new GraphicsMenuOptions(activity, menus[i], i, boton);
			// Each label gets its own font instance, and its Text is created with room for 16
			// characters.
			textos[i]=new Text(0, 0, new GUtilsGraphicsTrueType(this.activity, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_MENU, Color.rgb(164, 255, 95), 512, 128).getFont(), menus[i], 16, this.activity.getVertexBufferObjectManager());
			this.textos[i].setZIndex(250);
		}
		
		// Positions are computed before the doors open; activity.getPuertas() must already return
		// the doors.
		initializePositions();
		
		activity.getPuertas().openDoors();
	}
	
	private void initializePositions(){
		
		// Even indices start a new row at the left X, and odd indices shift right by the button
		// width. So buttons 0 and 1 share the first row, button 2 starts a row one button height
		// plus INTER_MENU_Y lower, and so on.
		float pay=ConstantsGeneric.POS_Y_MENU,pax=ConstantsGeneric.POS_X_BOTONES;
		
		for(int i=0; i<menus.length; i++){
			if(i>0 && i%2==0){
				pax=ConstantsGeneric.POS_X_BOTONES;
				pay+=menuOptions[i].getHeight()+ConstantsGeneric.INTER_MENU_Y;
			}else if(i%2!=0){
				pax+=menuOptions[i].getWidth();
			}
			if(i==4){
				pay+=ConstantsGeneric.INTER_MENU_Y_TRIPLE;//Para que haya más espacio antes de la fila de follow us
			}
			this.menuOptions[i].setPositionOrig(pax, pay);
			// Label coordinates are relative to the button, because attachChilds makes each label
			// a child of its button.
			this.textos[i].setPosition(this.menuOptions[i].getWidth()/2f-this.textos[i].getWidth()/2f, this.menuOptions[i].getHeight()/2f-this.textos[i].getHeight()/2f);
		}
	}

	public void startAnimations(){
		for(int i=0; i<menus.length; i++){
			// Only the last button is passed true.
			menuOptions[i].initializePosition(i==menus.length-1);
		}
	}
	
	public void attachChilds() {
		for(int i=0; i<menus.length; i++){
			activity.getScene().attachChild(menuOptions[i]);
			menuOptions[i].attachChild(textos[i]);
			activity.getScene().registerTouchArea(menuOptions[i]);
		}
		
		
	}

	/**
	 * value is the index of the button that is kept; an index outside the array shrinks every
	 * button.
	 */
	public void reduceAllExcept(final int value){
		// Only the first button being shrunk carries the flag, so initializePositions runs once,
		// when its 0.2-second shrink to 0.01 ends.
		boolean primero=true;
		boolean initialize;
		for(int i=0; i<this.menuOptions.length; i++){
			if(value!=i){
				initialize=false;
				if(primero){
					primero=false;
					initialize=true;
				}
				final boolean ini=initialize;
				ScaleModifier reducir=new ScaleModifier(0.2f, 1, 0.01f){

					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						if(ini){
							initializePositions();
						}
					}

				};
				menuOptions[i].registerEntityModifier(reducir);
			}
		}
	}

	public boolean isCerrarPuerta() {
		return cerrarPuerta;
	}

	public void setCerrarPuerta(boolean cerrarPuerta) {
		this.cerrarPuerta = cerrarPuerta;
	}

	public Text getText(int i) {
		return this.textos[i];
	}

}
