/*
 * Loads one image per item type into a 512x512 texture atlas and spawns item objects from it,
 * announcing each by name. It also keeps two flags, moving and placing, that are only stored and
 * read here.
 */
package com.alralio.thepuzz.resources;

import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.graphics.GraphicObjectObjectGame;
import com.alralio.thepuzz.utils.Utils;

public class ResourceObjectsGame {	
	private final ActivityGamePlaying activity;
	private boolean moviendo=false, colocando=false;
	private final GUtilsAdvancedBitmapTextures utilTextures;
	public ResourceObjectsGame(ActivityGamePlaying activity) {
		this.activity=activity;
		utilTextures=new GUtilsAdvancedBitmapTextures(activity,512,512);		
		String[] strings=new String[Utils.getNumObjects(activity)];
		int[][] fichas=new int[strings.length][2];
		// Atlas slots are laid out by cell size W by H: object 0 sits at (0,0), then i%5==0 moves
		// to a new row, so objects 1 to 5 fill (0,H) to (4W,H) and object 6 starts (0,2H); the
		// first row therefore holds only object 0.
		int x=0,y=0;
		for(int i=0;i<strings.length;i++){
			strings[i]="grf/sprites/objetos/objeto_"+i+".png";
			fichas[i][0]=x;
			fichas[i][1]=y;
			if(i%5==0){
				x=0;
				y+=ConstantsGeneric.PIXELES_CELDA_Y;
			}else{
				x+=ConstantsGeneric.PIXELES_CELDA_X;
			}
		}
		utilTextures.loadTextures(strings, fichas);
		
	}

	/**
	 * tipo is the atlas index; the object's game code is tipo + OBJETO_INICIAL. Types 1 to 10 show
	 * their own name, type 0 shows nothing, and any other type shows the objeto_0 text.
	 */
	public void launchObjectGame(int tipo){
		GraphicObjectObjectGame objeto=new GraphicObjectObjectGame(activity,utilTextures.getTextureRegion(tipo),tipo+ConstantsGeneric.OBJETO_INICIAL);
		objeto.initialize();		
		switch(tipo){
			case 0:break;
			case 1:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_1));break;
			case 2:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_2));break;
			case 3:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_3));break;
			case 4:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_4));break;
			case 5:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_5));break;
			case 6:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_6));break;
			case 7:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_7));break;
			case 8:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_8));break;
			case 9:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_9));break;
			case 10:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_10));break;
			default:activity.getScreenTexts().showTextObject(activity.getString(R.string.objeto_0));break;
		}
	}
	public void setMoviendo(boolean moviendo) {
		this.moviendo=moviendo;
	}
	public void setColocando(boolean colocando) {
		this.colocando=colocando;
	}
	public boolean isColocando(){
		return colocando;
	}
	public boolean isMoviendo(){
		return moviendo;
	}
}
