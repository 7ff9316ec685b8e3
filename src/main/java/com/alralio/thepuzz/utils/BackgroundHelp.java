/*
 * Shows a translucent help panel that slides in from the left after a delay, pauses the game, and
 * moves a hand sprite to a target point where it bobs up and down. Tapping the panel slides it
 * back out and unpauses the game. For the "inicial" type it then shows the next initial tip, or
 * after the last tip records the tutorial as shown and sends the hand away; for any other type it
 * sends the hand away directly. `actual` holds the tip index that decides which branch runs.
 */
package com.alralio.thepuzz.utils;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGamePlaying;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackInOut;

class BackgroundHelp extends GUtilsGraphicsSpriteAndEngine
{
	private final ActivityGamePlaying activity;
	private final GUtilsGraphicsSpriteAndEngine mano;
	private String type;
	/**
	 * Index of this tip within the initial help list, set by `setActual` and compared with the
	 * list's last index.
	 */
	private int actual;
	
	public BackgroundHelp(ActivityGamePlaying activity, int zIndex, String type)
	{
		super(activity, activity.getTexture("help_background_2"), zIndex);
		
		this.activity = activity;
		this.type = type;
		
		// The panel starts fully off-screen to the left.
		setPosition(-getWidth() - 100, 200);
		
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		setAlpha(0.6f);
		
		mano = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("mano"), zIndex+1);
		mano.setPosition(-100f, 0);
		mano.setAlpha(0.7f);
	}
	
	
	public void setActual(int actual)
	{
		this.actual = actual;
	}
	

	@Override
	  public boolean onAreaTouched(TouchEvent e, float pX, float pY)
	  {
		// Only a finger lift starts the exit, but returning true consumes every touch event on the
		// panel.
		if(e.getAction() == TouchEvent.ACTION_UP)
		{
			// Slides out to 40 px past the left edge over 0.6 s, keeping the current y position.
			final MoveModifier mover = new MoveModifier(0.6f, getX(), -getWidth() - 40, getY(), getY(), EaseBackInOut.getInstance())
			{
				@Override
				protected void onModifierFinished(IEntity pItem)
				{
					super.onModifierFinished(pItem);
					
					activity.setPaused(false);
					
					if(type.equals("inicial"))
					{
						// With three initial tips, index 0 shows tip 1, while index 2 saves the
						// flag and sends the hand away.
						if(actual < (activity.getHelps().getHelpListInicial().size()-1))
						{
							activity.getHelps().showHelpInitials((actual+1));
						}
						else
						{
							activity.getShared().setVariableBoolean("tutorialInitialShowed", true);
							
							sacarMano();
						}
					}
					else
					{
						sacarMano();
					}
				}
			};
		
			registerEntityModifier(mover);
		}
		
		return true;
	  }
	
	
	private void sacarMano()
	{
		// The infinite bobbing loop from `doEntrar` must be cleared first, or it keeps moving the
		// hand.
		mano.clearEntityModifiers();
		
		mano.registerEntityModifier(new MoveModifier(2f, mano.getX(), -mano.getWidth(), mano.getY(), mano.getY(), EaseBackInOut.getInstance()));
	}
	
	
	public void doEntrar(final float xObjeto, final float yObjeto, float pause)
	{
		
		float py = this.getY();
		// Centres the panel horizontally on x = 240.
		float px = 240 - this.getWidth()/2;
		
		final MoveModifier entrar = new MoveModifier(1.2f, -this.getWidth(), px, py, py, EaseBackInOut.getInstance())
		{
			@Override
			protected void onModifierStarted(IEntity pItem)
			{
				super.onModifierStarted(pItem);
				
				// The game pauses when the slide-in begins, not when `doEntrar` is called, so it
				// keeps running through the delay.
				activity.setPaused(true);
				
				// The hand's resting y is the target y plus half the hand's width.
				float manoY = yObjeto + mano.getWidth()/2;
				
				mano.clearEntityModifiers();
				
				MoveModifier manoArriba = new MoveModifier(0.2f, xObjeto, xObjeto, manoY, manoY-10);
				
				MoveModifier manoAbajo = new MoveModifier(0.2f, xObjeto, xObjeto, manoY-10, manoY);
				
				// The hand first glides for 1 s from its current position to the target. It then
				// bobs 10 px up and back, 0.2 s each way, forever.
				SequenceEntityModifier secuencia = new SequenceEntityModifier(
						new MoveModifier(1f, mano.getX(), xObjeto, mano.getY(), manoY, EaseBackInOut.getInstance()),
						new LoopEntityModifier(
						new SequenceEntityModifier(manoArriba, manoAbajo)));
				
				mano.registerEntityModifier(secuencia);
				
			}
		};
		
		// Equal start and end points make this modifier a plain delay of `pause` seconds before
		// the slide-in.
		MoveModifier pauseMod = new MoveModifier(pause, getX(), getX(), getY(), getY());
		
		registerEntityModifier(new SequenceEntityModifier(pauseMod, entrar));
		
	}


	public GUtilsGraphicsSpriteAndEngine getMano()
	{
		return mano;
	}

}
