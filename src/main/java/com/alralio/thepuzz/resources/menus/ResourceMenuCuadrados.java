/*
 * Builds the animated title mosaic from a character grid stored in the assets. Each cell other
 * than "0" becomes a GraphicsMenuCuadrados tile, with the cell's character as its type. Each tile
 * starts at a random X to the left, in its own row, and flies into its column with a random fly-in
 * duration. doAttach adds the tiles to the scene and animates them. initializePositions followed
 * by doAnimation replays the effect.
 */
package com.alralio.thepuzz.resources.menus;

import android.content.res.AssetManager;
import android.util.Log;

import com.alralio.thepuzz.activities.ActivityGameMainMenu;
import com.alralio.thepuzz.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.andengine.opengl.texture.region.TextureRegion;

public class ResourceMenuCuadrados {
	private final ArrayList<GraphicsMenuCuadrados> cuadrados;
	private final ActivityGameMainMenu activity;
	private String[][] title;
	/**
	 * The grid is indexed as [column][row], 37 columns by 11 rows.
	 */
	private int totalX = 37; // Ancho
	private int totalY = 11; // Alto
	
	public ResourceMenuCuadrados(final ActivityGameMainMenu activity, final TextureRegion cuadrado, float origX, float origY){
		GraphicsMenuCuadrados pieza;

		this.activity = activity;
		cuadrados = new ArrayList<>();
		String[][] title = loadTitle(activity.getAssets());
		
		for(int y = 0; y < this.totalY; y++){
			for(int x = 0; x < this.totalX; x++){
				// The constructor reads every cell, so the asset must supply 11 lines of 37
				// characters.
				if(!title[x][y].equals("0")){
					pieza = new GraphicsMenuCuadrados(activity,0,0,cuadrado,title[x][y]);
					
					// Start X falls in [-500, -200), fully left of the origin.
					double randomX = (Math.random()*300+200)*-1.f;
					double randomY = Math.random()*200;
					// Fly-in duration in [0, 5) s. For example, randomY 120 gives 3 s.
					double randomLag = randomY/40;
					
					// Start and final Y are equal, so each tile moves only horizontally.
					pieza.setPositionInicial((float) randomX, y*pieza.getHeight()+origY);
					// With tile width 16 and origX 10, column 3 ends at X 58.
					pieza.setPositionFinal(x*pieza.getWidth()+origX, y*(pieza.getHeight())+ origY);
					pieza.setLag((float) randomLag);
					
					cuadrados.add(pieza);
				}
			}
		}
	}
	
	public void doAttach(){
		for( int i = 0; i < cuadrados.size(); i++ ){
			GraphicsMenuCuadrados pieza = cuadrados.get(i);
			this.activity.getScene().attachChild(pieza);
			pieza.doAnimation();
		}
	}
	
	/**
	 * Replays only from where the tiles stand, so call initializePositions first.
	 */
	public void doAnimation(){
		for( int i = 0; i < cuadrados.size(); i++ ){
			cuadrados.get(i).doAnimation();
		}
	}
	
	public void initializePositions(){
		for( int i = 0; i < cuadrados.size(); i++ ){
			GraphicsMenuCuadrados pieza = cuadrados.get(i);
			pieza.setPosition(pieza.getInitialPositionX(),pieza.getInitialPositionY());
		}
	}

	/**
	 * Each line of the file becomes a row, and each character becomes a column in that row.
	 */
	public String[][] loadTitle(AssetManager am){
		try {
		    InputStream fichero = am.open("grf/backgrounds/menu/main/title"+Utils.getSufix()+".txt");
		    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fichero));

		    int x = 0;
		    String linea="";
		    title = new String[totalX][totalY];
		    while (true) {
		    	linea = bufferedReader.readLine();
		    	if (linea == null){
		    		break;
		    	}

		    	for(int i = 0; i < linea.length(); i++){
		    		title[i][x] = linea.substring(i,i+1);
		    	}
		    	x++;
		    }
		    fichero.close();
		    bufferedReader.close();
		} catch (Exception e) {
		    Log.d("RULES","Error al cargar el archivo de rules");
		}
		return title;
	}
}
