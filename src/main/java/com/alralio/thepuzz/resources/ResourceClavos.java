/*
 * Holds the clavos of the current level, read from strings of the form "x,y" or "x,y,type", and
 * answers whether the one on a given cell is active.
 */
package com.alralio.thepuzz.resources;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.graphics.GraphicClavo;

public class ResourceClavos {
	private String[] s_clavos;	
	private GraphicClavo [] clavos;
	
	private final ActivityGamePlaying activity;
	
	public ResourceClavos(ActivityGamePlaying activity) {
		this.activity=activity;
	}
	
	public void initialize() {
		s_clavos=activity.getLevel().getClavos();
		if(s_clavos!=null) {
			clavos= new GraphicClavo[s_clavos.length];
			for (int i = 0; i < s_clavos.length; i++) {
				String[] coord=s_clavos[i].split(",");
				int celdaX=Integer.parseInt(coord[0]);
				int celdaY=Integer.parseInt(coord[1]);
				String type=null;
				// The type is optional; entries with only two fields get "n".
				if(coord.length<3) {
					type="n";
				} else {
					type=coord[2];
				}
				
				clavos[i]=new GraphicClavo(activity, activity.getTexture("muelle_rojo"), celdaX, celdaY);
				clavos[i].initialize(type);
			}
		}		
	}
	
	/**
	 * With no clavos in the level the answer is false. Otherwise a cell with no match gives true,
	 * and when several entries match, the last one decides.
	 */
	public boolean isActive(int posX, int posY) {
		boolean active=true;
		
		if(s_clavos!=null) {
			for(int i=0;i<s_clavos.length;i++) {			
				if(clavos[i].isClavoXY(posX,posY)) {
					active=clavos[i].isActive();					
				}			
			}
			return active;
		}
		return false;
	}
	
	public void detach() {
		if(s_clavos!=null) {
			for (int i = 0; i < s_clavos.length; i++) {
				clavos[i].doDettach();
			}
			clavos=null;
		}
	}
	
}
