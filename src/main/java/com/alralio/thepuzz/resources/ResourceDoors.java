/*
 * Builds the doors of a level from strings of the form "x,y,flag", where the flag "c" keeps a door
 * always closed, and looks them up by cell. The same strings, in the same order, must be passed
 * again to initializeModifiers to reset each door to closed. initialize puts the doors on the
 * scene only in the classic game type.
 */
package com.alralio.thepuzz.resources;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.graphics.GraphicDoor;

import org.andengine.opengl.texture.region.TextureRegion;

public class ResourceDoors {
	private final ActivityGamePlaying activity;
	private final GraphicDoor[] doors;

	public ResourceDoors(ActivityGamePlaying activity,  String[] aDoors, TextureRegion[] texture) {
		doors=new GraphicDoor[aDoors.length];
		for (int i = 0; i < aDoors.length; i++) {
			String[] coord=aDoors[i].split(",");
			//evaluar direccion
			TextureRegion textureDoor1 = null;
			TextureRegion textureDoor2 = null;
			//texture representa el item doorV1 doorH1 doorV2 doorH2 doorV3 doorH3;
			int x=Integer.parseInt(coord[0]);
			int y=Integer.parseInt(coord[1]);
			// The texture pair is chosen by position, checked in this order: x 0 takes entries 0
			// and 1, then y 0 takes 2 and 3, then y 4 takes 4 and 5. Any other cell gets null for
			// both.
			if(x==0) {
				//izquierda vertical
				textureDoor1=texture[0];
				textureDoor2=texture[1];
			} else if(y==0) {
				//arriba horizontal
				textureDoor1=texture[2];
				textureDoor2=texture[3];
			} else if(y==4) {
				//abajo horizontal
				textureDoor1=texture[4];
				textureDoor2=texture[5];
			} 
			boolean closedAllways=false;
			if(coord[2].equals("c"))
				closedAllways=true;
			doors[i]=new GraphicDoor(activity, textureDoor1, textureDoor2, Integer.parseInt(coord[0]), Integer.parseInt(coord[1]), activity.getLevel().getTimeDoorOpened(), activity.getLevel().getTimeDoorClosed(), closedAllways);
		}
		this.activity=activity;
	}
	
	/**
	 * Returns the first door on the given cell, or null when there is none.
	 */
	public GraphicDoor getDoor(int celdaX, int celdaY) {
		GraphicDoor door=null;
		for (int i = 0; i < doors.length; i++) {
			if(doors[i].getCeldaX()==celdaX && doors[i].getCeldaY()==celdaY) {
				door=doors[i]; 
				break;
			} 
		}
		return door;
	}
	
	public void initializeModifiers(String[] aDoors) {
		for(int i=0;i<doors.length;i++) {
			String[] coord=aDoors[i].split(",");
			boolean closedAllways=false;
				if(coord[2].equals("c"))
					closedAllways=true;
			doors[i].setClosedAllways(closedAllways);
			// Every door restarts as not open, whatever its state was before.
			doors[i].setAbierta(false);
			doors[i].initializeModifiers();
		}
	}
	
	public void initialize() {
		if(ConstantsGeneric.getTypeGame()==ConstantsGeneric.TYPE_GAME_CLASSIC) {
			for(int i=0;i<doors.length;i++) {
				activity.getScene().attachChild(doors[i].getDoor1());
				doors[i].getDoor1().setZIndex(200);
				activity.getScene().attachChild(doors[i].getDoor2());
				doors[i].getDoor2().setZIndex(200);
				doors[i].initializeModifiers();
			}
		}
	}

}
