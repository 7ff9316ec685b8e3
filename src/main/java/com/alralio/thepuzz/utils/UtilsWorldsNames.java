/*
 * Counts, once at construction, the entries in each world's asset folder and keeps name-and-count
 * pairs. Later lookups read only that list, so assets added afterwards are not seen.
 */
package com.alralio.thepuzz.utils;

import android.content.res.AssetManager;

import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.ui.activity.BaseGameActivity;

public class UtilsWorldsNames {
	
	private final BaseGameActivity activity;
	private ArrayList<UtilsWorldsNameData> datos;
	
	public UtilsWorldsNames(BaseGameActivity activity, String [] allScreens){
		// Must be set before the loop, because getNumLevelsByWorld reads the activity's assets.
		this.activity = activity;
		datos = new ArrayList<UtilsWorldsNameData>();
		
		for(int i=0; i<allScreens.length; i++){
			datos.add(new UtilsWorldsNameData(allScreens[i], getNumLevelsByWorld(allScreens[i])));
		}
	}
	
	public int getNumLevelsByWorld(String world){
		String assetsIWant[] = null;
		AssetManager assetMgr = activity.getAssets();

		try {
			assetsIWant = assetMgr.list(ConstantsGeneric.getRutaScreens()+"/"+world);
		} catch (IOException e) {

		}

		return assetsIWant.length;
	}
	
	/**
	 * Obtiene el número de fases que tiene un mundo
	 */
	public int getNumPhases(String world){
		int size = 0;
		// Scans every entry without stopping, so with duplicate names the last match wins; an
		// unknown name returns 0.
		for(int i=0; i<datos.size(); i++){
			if(world.equals(datos.get(i).getName())){
				size = datos.get(i).getNumPhases();
			}
		}
		
		return size;
	}
	
	/**
	 * Obtiene el número de mundos del juego
	 */
	public int getNumWorlds(){
		return datos.size();
	}

}
