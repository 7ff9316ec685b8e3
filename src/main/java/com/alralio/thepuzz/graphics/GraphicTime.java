package com.alralio.thepuzz.graphics;

import android.os.SystemClock;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicTime extends GUtilsGraphicsSpriteAndEngine {
	private final GUtilsGraphicsSpriteAndEngine barraTiempo;
	private final ActivityGamePlaying activity;
	private int clicksTrucos=0;
	
	private float posXBarraOrig;
	
	private long time;
	private float totalTime;

	private long timeTrucos, timeTrucosAnt;

	private float diffTime=0; 
	
	public GraphicTime(ActivityGamePlaying activity, TextureRegion textureTiempo, TextureRegion textureBarra) {
		super(activity, 0, activity.getScreenSup().getY()+activity.getScreenSup().getHeight()+4, textureTiempo, 250);
		// Centres the sprite horizontally on a 480-wide layout, just below the top screen area.
		setPosition(240-getWidth()/2, getY());
		this.activity=activity;
		barraTiempo=new GUtilsGraphicsSpriteAndEngine(activity, textureBarra, getZIndex()+1);
		posXBarraOrig=100;
		
	}
	
	// Several quick taps on the timer enable the cheats
	@Override 
	public boolean onAreaTouched(TouchEvent e, float pX, float pY) {
		switch(e.getAction()) {
			case TouchEvent.ACTION_DOWN:
				timeTrucos=System.currentTimeMillis();
				// Taps count only when under 300 ms apart; a slower tap starts the count again.
				if(timeTrucos-timeTrucosAnt<300) {
					// The check runs before the increment, so the cheats fire on the tap that
					// finds the count already above 4, then the count restarts at 1.
					if(clicksTrucos>4) {
						activity.activeTrucos();
						clicksTrucos=0;
					}
					clicksTrucos++;
				} else clicksTrucos=0;
				timeTrucosAnt=timeTrucos;
				break;
		} 
		return true;
		
	}
	public void attachChilds() {
		activity.getScene().attachChild(this);
		activity.getScene().attachChild(barraTiempo);
		initialize();
	}
	public void initialize() {
		this.totalTime=activity.getLevel().getTime();
		diffTime=0;
		barraTiempo.setPosition(posXBarraOrig, getY()+getHeight()/2-barraTiempo.getHeight()/2);
		startTime();

	}
	
	public void pauseTime() {
		// Seconds of the countdown used since it last started, on the engine's clock; startTime
		// takes them from totalTime.
		diffTime=(SystemClock.uptimeMillis()-time)/1000f;
		barraTiempo.clearEntityModifiers();
	}
	
	public void startTime() {
		this.totalTime-=diffTime;
		diffTime=0;
		time=SystemClock.uptimeMillis();
		barraTiempo.clearEntityModifiers();
		// The bar slides from where it is to one width left of its start over the time left; when
		// it finishes, a life is lost with the time-out message.
		barraTiempo.registerEntityModifier(new MoveModifier(totalTime, barraTiempo.getX(), posXBarraOrig-barraTiempo.getWidth(), barraTiempo.getY(), barraTiempo.getY()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				activity.getLifes().doMinusLife(activity.getString(R.string.fintiempo),true);
			}
		});
		
	}
	
	public void addTime() {
		barraTiempo.clearEntityModifiers();
		// Slides the bar back to posXBarraOrig in one unit of time, then initialize restarts the
		// countdown from the level's full time.
		barraTiempo.registerEntityModifier(new MoveModifier(1, barraTiempo.getX(), posXBarraOrig, barraTiempo.getY(), barraTiempo.getY()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				initialize();
			}
		});
		
	}
}
