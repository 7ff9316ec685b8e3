/*
 * Builds the game-over screen: two door panels that slide in from above and below the camera, a
 * score line and title on the top door, a strip with an exit button and a store link on the bottom
 * door, and a row of stars. The constructor creates everything hidden and frozen, attachChilds
 * links it into the scene graph, and showAll refreshes the score, unhides it and starts the entry
 * animation. When the top door finishes, the earned stars pop in one after another, touch areas
 * are registered and the button strip slides in, so taps reach these buttons only from then on.
 */
package com.alralio.thepuzz.resources;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCircularIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class ResourceGameOver {
	private GUtilsGraphicsSpriteAndEngine botonExit, flechaExit;
	private GUtilsGraphicsSpriteAndEngine [] stars;
	private GUtilsGraphicsSpriteAndEngine botones_inf,superior, inferior;
	private final ActivityGamePlaying activity;
	private Text textCompleted, textPoints;
	private GUtilsGraphicsSpriteAndEngine textDonate;
	/**
	 * Entities whose touch areas are registered once the doors close; they are also hidden and
	 * shown together with the list below.
	 */
	private ArrayList<RectangularShape> spritesTouchabled;
	/**
	 * Entities that are only hidden and shown, never registered for touch: the stars, the top door
	 * and its two texts.
	 */
	private ArrayList<RectangularShape> sprites;

	
    public ResourceGameOver(ActivityGamePlaying activity){
		this.activity=activity;
	
		// Font used only for the game-over title.
		final GUtilsGraphicsTrueType fuente = new GUtilsGraphicsTrueType(activity,ConstantsGeneric.FONT_MENU,56,Color.rgb(164, 255, 95));
		
		sprites=new ArrayList<RectangularShape>(20);
		spritesTouchabled=new ArrayList<RectangularShape>(20);
		
		// The top door starts exactly one height above the camera and the bottom door just below
		// it, so both are off screen until animated.
		superior=new GUtilsGraphicsSpriteAndEngine(activity,activity.getTexture("puerta_sup"),3500);
		superior.setPosition(0,-superior.getHeight());
		inferior=new GUtilsGraphicsSpriteAndEngine(activity,activity.getTexture("puerta_inf"),3500);
		inferior.setPosition(0,ConstantsGeneric.CAMERA_HEIGHT);
		// Pressing down on the exit button ends the activity; returning true consumes the event.
		botonExit=new GUtilsGraphicsSpriteAndEngine(activity,activity.getTexture("boton_exit"),3500){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {		          
				super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX, pTouchAreaLocalY);
		        if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN){		
		        	activity.finish();		    
		        }
		        return true;
			}		
		};
		flechaExit=new GUtilsGraphicsSpriteAndEngine(activity,activity.getTexture("flecha_exit"),3500);
		botones_inf=new GUtilsGraphicsSpriteAndEngine(activity,activity.getTexture("botones_inf"),3500);
		
		// The strip starts one full width to the left of its parent's origin; doAnimationBotones
		// later slides it to x 0.
		botones_inf.setPosition(-botones_inf.getWidth(),110);
		
		// Coordinates are relative to the strip, since the button is attached to it: vertically
		// centred on the strip, then raised by 10.
		botonExit.setPosition(95, botones_inf.getHeight()/2 - botonExit.getHeight()/2 - 10);
		// The arrow starts one width left of the button and is centred on it vertically; the loop
		// in doAnimationsIn moves it right by its width and back.
		flechaExit.setPosition(-flechaExit.getWidth(), botonExit.getHeight()/2 - flechaExit.getHeight()/2);
		
		textCompleted= new Text(0,0, fuente.getFont(), 
    			activity.getString(R.string.gameover),  				
    			activity.getVertexBufferObjectManager());	
		textCompleted.setZIndex(3500);
		// Centred around x 240 in the top door's coordinates, which is its parent.
		textCompleted.setPosition(240-textCompleted.getWidth()/2,124);
		
		// Tapping opens the store page through an ACTION_VIEW intent.
		textDonate=new GUtilsGraphicsSpriteAndEngine(activity,activity.getTexture("text_donate"),3500){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float x, final float y) {		          
				super.onAreaTouched(pSceneTouchEvent,x, y);
		        if(pSceneTouchEvent.isActionDown()){		
		        	  
		        	try {
		        	 activity.startActivity(
		        		     new Intent(Intent.ACTION_VIEW,
		        		     Uri.parse("market://details?id=com.example.puzzlepremium")));
		        	} catch (ActivityNotFoundException e) {
		        		// No app store on this device: the tap does nothing.
		        	}
		        }			        
		        return true;
			}	
		};
		textDonate.setZIndex(3500);
		// Placed 30 below the exit button's top; both live in the strip's coordinates.
		textDonate.setPosition(320, botonExit.getY()+30);	
		 
		stars=new GUtilsGraphicsSpriteAndEngine[ConstantsGeneric.STAR_NUM];
		// Stars are laid out left to right from x 167 with a 23-pixel gap: with a star width w,
		// star i sits at 167 + i*(w+23), all at y 312.
		float px=167;	
		for(int i=0;i<ConstantsGeneric.STAR_NUM;i++){
			stars[i]=new GUtilsGraphicsSpriteAndEngine(activity,activity.getTexture("star"),3510);	
			stars[i].setPosition(px,312);
			px+=stars[i].getWidth()+23;
			// Alpha blending lets the AlphaModifier fade take effect; starting at alpha 0 keeps
			// stars that are never animated invisible even after showAll.
			stars[i].setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			stars[i].setAlpha(0);
			
			sprites.add(stars[i]);
		}	
				
		// The 20 passed here is the character capacity reserved for later setText calls.
		textPoints= new Text(0,0, activity.getFontSmall().getFont(), 
				activity.getString(R.string.score)+" "+activity.getPuntos().getText(), 20,				
    			activity.getVertexBufferObjectManager());	
		// Centred horizontally on the top door and placed 1.3 text heights above its middle, then
		// moved down by 10.
		textPoints.setPosition(superior.getWidth()/2-textPoints.getWidth()/2,superior.getHeight()/2-textPoints.getHeight()*1.3f+10);
		
		spritesTouchabled.add(inferior);
		spritesTouchabled.add(botonExit);
		spritesTouchabled.add(textDonate);

		
		sprites.add(superior);
		sprites.add(textCompleted);
		sprites.add(textPoints);
		
		// Everything starts invisible with updates ignored, so no modifier runs until showAll.
		for(int i=0;i<spritesTouchabled.size();i++){
			spritesTouchabled.get(i).setIgnoreUpdate(true);
    		spritesTouchabled.get(i).setVisible(false);
		}
		for(int i=0;i<sprites.size();i++){
			sprites.get(i).setIgnoreUpdate(true);
    		sprites.get(i).setVisible(false);
		}
		
	}

	public void showAll(){			
		// The score is rebuilt here from getPoints because the text set in the constructor
		// reflects the score at construction time.
		textPoints.setText(activity.getString(R.string.score)+" "+activity.getPuntos().getPoints());
		
		for(int i=0;i<spritesTouchabled.size();i++){
			spritesTouchabled.get(i).setIgnoreUpdate(false);
    		spritesTouchabled.get(i).setVisible(true);
		}
		for(int i=0;i<sprites.size();i++){
			sprites.get(i).setIgnoreUpdate(false);
    		sprites.get(i).setVisible(true);
		}	
		doAnimationsIn();
	}
	private void registerTouchAreas(){
		for(int i=0;i<spritesTouchabled.size();i++){
			activity.getScene().registerTouchArea(spritesTouchabled.get(i));
		}
	}

	/**
	 * Slides the strip from its starting x to 0 over one second, keeping y.
	 */
	private final void doAnimationBotones(){
		//recoger botones
		MoveModifier mover=new MoveModifier(1,botones_inf.getX(),0,botones_inf.getY(),botones_inf.getY(),EaseCircularIn.getInstance());
		botones_inf.registerEntityModifier(mover);
	}
	
	public void doAnimationsIn(){			
		// mover puertas
		MoveModifier mover1=new MoveModifier(3,superior.getX(),superior.getX(),superior.getY(),0,EaseCircularIn.getInstance()){
			@Override	
			protected void onModifierStarted(IEntity item){	
				super.onModifierStarted(item);						
				activity.getSounds().playSlideFase();										
			}				
			@Override	
			protected void onModifierFinished(IEntity pItem){		
				//animacion de estrellas
				float dura=0.7f;
				// Only the first ns stars are animated, so ns must not exceed STAR_NUM; the rest
				// stay at alpha 0.
				int ns=activity.getStars().getNumStars();
				for(int i=0;i<ns;i++){
					// A move with equal start and end points acts as a delay of 0.1 + i*(0.7/1.5)
					// seconds: about 0.1 s for star 0, 0.57 s for star 1, 1.03 s for star 2; its
					// end plays the star sound.
					MoveModifier espera = new MoveModifier(0.1f+i*(dura/1.5f), stars[i].getX(), stars[i].getX(), stars[i].getY(), stars[i].getY()){
						@Override
						protected void onModifierFinished(IEntity pItem) {							
							super.onModifierFinished(pItem);	
							activity.getSounds().playStar();							
						}				
					};			
					   
					// Each star then fades in over 0.2 s, shrinks from 9x to 1x with a bounce over
					// 0.7 s, and turns once over about 0.23 s.
					AlphaModifier tAparecer = new AlphaModifier(0.2f,0, 1);
					ScaleModifier reducir=new ScaleModifier(dura,9,1,EaseBounceOut.getInstance());
					RotationModifier rotar=new RotationModifier(dura/3,0,360);
					
					SequenceEntityModifier secuencia = new SequenceEntityModifier(espera,new ParallelEntityModifier(tAparecer,reducir,rotar));
					stars[i].registerEntityModifier(secuencia);
				}	
				// Touch areas and the button strip come in only after the top door has closed.
				registerTouchAreas();
				doAnimationBotones();
			}						
		};
		// The bottom door rises over the same three seconds until its lower edge meets the bottom
		// of the camera.
		MoveModifier mover2=new MoveModifier(3,0,0,inferior.getY(),ConstantsGeneric.CAMERA_HEIGHT-inferior.getHeight(),EaseCircularIn.getInstance());
		superior.registerEntityModifier(mover1);
		inferior.registerEntityModifier(mover2);
		
		 //movimiento de la flecha en bucle
	    	flechaExit.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveModifier(0.5f,flechaExit.getX(),flechaExit.getX()+flechaExit.getWidth(),flechaExit.getY(),flechaExit.getY(),EaseExponentialOut.getInstance()),
	    			new MoveModifier(0.5f,flechaExit.getX()+flechaExit.getWidth(),flechaExit.getX(),flechaExit.getY(),flechaExit.getY(),EaseExponentialOut.getInstance())		
	    	)));
	}

	/**
	 * Builds the hierarchy so child positions are relative to their parents: the arrow moves with
	 * the exit button, which with the store link moves with the strip, which moves with the bottom
	 * door.
	 */
	public void attachChilds(){
		activity.getScene().attachChild(superior);
		activity.getScene().attachChild(inferior);
		for(int i=0;i<ConstantsGeneric.STAR_NUM;i++)activity.getScene().attachChild(stars[i]);
		superior.attachChild(textPoints);	
		superior.attachChild(textCompleted);	
		botonExit.attachChild(flechaExit);
		botones_inf.attachChild(botonExit);
		inferior.attachChild(botones_inf);
		botones_inf.attachChild(textDonate);
	}
	

}
