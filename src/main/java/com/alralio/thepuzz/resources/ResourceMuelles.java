/*
 * Manages the level's springs. initialize reads one entry per slot from the level: "0" leaves the
 * slot empty, otherwise "x,y" or "x,y,type" gives the cell and an optional type, and a spring
 * graphic is built for it. The other methods find springs by cell, so initialize must run first;
 * after detach it must run again.
 */
package com.alralio.thepuzz.resources;

import android.content.Context;
import android.os.Vibrator;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.graphics.GraphicMuelle;

public class ResourceMuelles {
	private GraphicMuelle [] muelles;
	private String[] s_muelles;
	private Vibrator vibrator;
	
	private final ActivityGamePlaying activity;
	
	public ResourceMuelles(ActivityGamePlaying activity){
		this.activity=activity;
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}
	public void initialize(){
		s_muelles=activity.getLevel().getRays();	
		muelles=new GraphicMuelle[s_muelles.length];
		for(int i=0;i<s_muelles.length;i++){	
			if(!s_muelles[i].equals("0")){
				String[] coord=s_muelles[i].split(",");
				int celdaX=Integer.parseInt(coord[0]);
				int celdaY=Integer.parseInt(coord[1]);
				String type;
				// Two fields mean the default type "n": "3,5" becomes cell (3,5) type "n", while
				// "3,5,v" keeps type "v".
				if(coord.length<3)type="n";
				else type=coord[2];
				muelles[i]=	new GraphicMuelle(activity,activity.getTexture("muelle_abierto"),activity.getTexture("muelle_cerrado"),celdaX,celdaY);				
				muelles[i].initialize(type);
			}
		}
	}	
	public void animaMuelle(int posX,int posY){
		for(int i=0;i<s_muelles.length;i++){
			// A "0" entry leaves muelles[i] null, so it is skipped, as in detach().
			if(muelles[i]!=null && muelles[i].isMuelleXY(posX,posY)){
				muelles[i].animate();
				 // Each spring matching the cell vibrates the device for 100 ms.
				 vibrator.vibrate(100);
			}
		}
	}
	
	/**
	 * A cell with no spring counts as active; if several springs share the cell, the last one in
	 * the array decides.
	 */
	public boolean isActive(int posX,int posY){
		boolean activo=true;
		for(int i=0;i<s_muelles.length;i++){
			if(muelles[i]!=null && muelles[i].isMuelleXY(posX,posY))activo=muelles[i].isActive();
		}
		return activo;
	}

	
	public void detach(){
		for(int i=0;i<s_muelles.length;i++){
			if(muelles[i]!=null)muelles[i].doDettach();
		}
		muelles=null;
	}	

}
