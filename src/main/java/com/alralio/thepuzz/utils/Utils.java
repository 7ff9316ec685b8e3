/*
 * Static helpers that list world folders and object sprites through the activity's AssetManager,
 * hash a string to MD5 hex, and map the current game type from ConstantsGeneric to a name suffix.
 */
package com.alralio.thepuzz.utils;

import android.content.res.AssetManager;
import android.util.Log;

import com.alralio.thepuzz.activities.ActivityGameBasic;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

	public static final String[] loadWorldNames(ActivityGameBasic activity){
		String[] worldNames = null;
		AssetManager assetMgr = activity.getAssets();

		try {
			worldNames = assetMgr.list(ConstantsGeneric.getRutaScreens());
		} catch (IOException e) {
			Log.d("WORLD", "error al cargar mundos "+e.getMessage());
		}
		// Stays null when listing throws, and the error is only logged, so callers must handle a
		// null array.
		return worldNames;
	}

	public static String md5(String s) {
		if (s==null)
			return null;
		MessageDigest digest;
		String hash=null;
		try {
			digest = MessageDigest.getInstance("MD5");
			// Every byte of the string in the platform charset is hashed.
			digest.update(s.getBytes());
			// Signum 1 reads the digest as a positive number, and toString(16) drops leading
			// zeros. A digest whose first byte is 0x0a therefore yields a string beginning with
			// 'a' that is shorter than 32 characters.
			hash = new BigInteger(1, digest.digest()).toString(16);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Null when s is null or when MD5 is unavailable.
		return hash;
	}

	public static final int getNumObjects(ActivityGameBasic activity){
		String[] objetos = null;
		AssetManager assetMgr = activity.getAssets();

		try {
			objetos = assetMgr.list("grf/sprites/objetos");
		} catch (IOException e) {

		}
		return objetos.length;
	}
	
	public static final String getSufix(){
		String sufix = "";
		if(ConstantsGeneric.getTypeGame() == ConstantsGeneric.TYPE_GAME_KIDS){
			sufix = "_kids";
		}else if(ConstantsGeneric.getTypeGame() == ConstantsGeneric.TYPE_GAME_SIMPLE){
			sufix = "_simple";
		}else if(ConstantsGeneric.getTypeGame() == ConstantsGeneric.TYPE_GAME_PUZZLER){
			sufix = "_puzzler";
		}
		// Any game type other than the three checked yields the empty suffix.
		return sufix;
	}
	
	/**
	 * Same as getSufix, except that the simple type gets no suffix, so it uses the default images.
	 */
	public static final String getSufixImages(){
		String sufix = "";
		if (ConstantsGeneric.getTypeGame() == ConstantsGeneric.TYPE_GAME_KIDS) {
			sufix = "_kids";
		}else if(ConstantsGeneric.getTypeGame() == ConstantsGeneric.TYPE_GAME_PUZZLER){
			sufix = "_puzzler";
		}
		
		return sufix;
	}

}
