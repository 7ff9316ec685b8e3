/*
 * Creates and attaches the top, bottom and left walls only in classic game mode; both methods
 * check the mode, so in other modes nothing is built or attached. Positions come from
 * UtilPositions.getCoordsMuro with indices 0, 2 and 3, and all walls use z-index 201.
 */
package com.alralio.thepuzz.resources;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.utils.UtilPositions;

public class ResourceMuros {
	private GUtilsGraphicsSpriteAndEngine muroSup,muroInf,muroIzq;
 
	private final ActivityGamePlaying activity;

	public ResourceMuros(ActivityGamePlaying activity){
		this.activity=activity;
		
		if(ConstantsGeneric.getTypeGame()==ConstantsGeneric.TYPE_GAME_CLASSIC){
			muroSup=new GUtilsGraphicsSpriteAndEngine(activity,UtilPositions.getCoordsMuro(0)[0],UtilPositions.getCoordsMuro(0)[1],activity.getTexture("muro_sup"),201);
			muroInf=new GUtilsGraphicsSpriteAndEngine(activity,UtilPositions.getCoordsMuro(2)[0],UtilPositions.getCoordsMuro(2)[1],activity.getTexture("muro_inf"),201);
			muroIzq=new GUtilsGraphicsSpriteAndEngine(activity,UtilPositions.getCoordsMuro(3)[0],UtilPositions.getCoordsMuro(3)[1],activity.getTexture("muro_izq"),201);
		}
	}
	
	public void attachChilds(){	
		if(ConstantsGeneric.getTypeGame()==ConstantsGeneric.TYPE_GAME_CLASSIC){
			activity.getScene().attachChild(muroSup);
			activity.getScene().attachChild(muroInf);
			activity.getScene().attachChild(muroIzq);
		}
	}	
}
