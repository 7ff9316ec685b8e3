/*
 * Builds and animates the panel shown between puzzle levels. An upper panel carries the score,
 * stars, exit and repeat controls, and a shadow sprite. A lower panel holds a thumbnail of the
 * upcoming puzzle background. The constructor creates every entity once, calls create() to fill
 * the thumbnail and score, and then freezes updates. attachChilds() puts everything in the scene
 * and registers the touch areas, and showAll() slides the panels in and reveals the stars.
 * Touching the lower panel or the repeat button runs doAnimationsOut, whose finish handler changes
 * the level, rebuilds through create() and freezes updates again.
 */
package com.alralio.thepuzz.resources;

import javax.microedition.khronos.opengles.GL10;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.graphics.GraphicBackgroundPuzzle;
import com.alralio.thepuzz.utils.UtilPositions;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseQuartOut;

public class ResourceEntreFases 
{
	private final ActivityGamePlaying activity;
	/**
	 * Its texture feeds the thumbnail, and create() reinitializes it for the level that follows
	 * the current one.
	 */
	private GraphicBackgroundPuzzle backgroundPuzzle;
	
	
	/**
	 * Replaced on every create() call; the previous thumbnail is disposed on the update thread.
	 */
	private GUtilsGraphicsSpriteAndEngine backgroundMini;
	private GUtilsGraphicsSpriteAndEngine sombra_sup;
	private GUtilsGraphicsSpriteAndEngine superior;
	private GUtilsGraphicsSpriteAndEngine inferior;
	private GUtilsGraphicsSpriteAndEngine botonExit;
	private GUtilsGraphicsSpriteAndEngine flechaExit;
	private GUtilsGraphicsSpriteAndEngine lineas;
	private GUtilsGraphicsSpriteAndEngine repeat;
	private GUtilsGraphicsSpriteAndEngine botonRepeatCircular;
	private Text textCompleted;
	private Text textPoints;

	private Text textNext;

	
	/**
	 * STAR_NUM gold stars kept at alpha 0 until showAll fades in the first getNumStars() of them.
	 */
	private GUtilsGraphicsSpriteAndEngine[] stars;
	public ResourceEntreFases(final ActivityGamePlaying activity)
	{
		this.activity		=	activity;
		
		// Starts off-screen to the left by its own width, and superior and inferior copy this x,
		// so all three begin hidden.
		sombra_sup = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("sombra_superior"),499);
		sombra_sup.setPosition(-sombra_sup.getWidth(),20);
		
		
		superior = new GUtilsGraphicsSpriteAndEngine(activity,sombra_sup.getX(),65,
				activity.getTexture("superior"),500);
		
		inferior =new GUtilsGraphicsSpriteAndEngine(activity,sombra_sup.getX(),440,
				activity.getTexture("inferior"),499)
				{
				// Any touch action is consumed by returning true, but only ACTION_DOWN starts the
				// exit, passing 1 where the repeat button passes 0.
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						doAnimationsOut(1);
						
					}
					return true;
				}
				};
		
		botonExit =new GUtilsGraphicsSpriteAndEngine(activity, 
				240+60, 250,activity.getTexture("boton_exit"),500)
				{
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						activity.finish();
					}
					return true;
				}
				};
		flechaExit = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("flecha_exit"),500);
		// Placed just left of the exit button and centered on it vertically; the loop added later
		// moves it right by its own width and back every second.
		flechaExit.setPosition((botonExit.getX()-flechaExit.getWidth()),
				botonExit.getY()+botonExit.getHeight()/2-flechaExit.getHeight()/2);
		

		lineas = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("boton_lineas"),500);
		lineas.setPosition(240-(lineas.getWidth()/2),  240);
		
		repeat =new GUtilsGraphicsSpriteAndEngine(activity, 			
				240-(100),botonExit.getY()+20, 
				activity.getTexture("boton_repeat"),500)
				{
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
				{
					super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN)
					{
						doAnimationsOut(0);
					}
					return true;
				}
				};
				
		botonRepeatCircular = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("boton_repeat_circular"),500);
		// Shares the repeat button's x of 140 and is lifted so its bottom sits 5 pixels below the
		// button's vertical middle.
		botonRepeatCircular.setPosition(240-(100),  repeat.getY()+repeat.getHeight()/2 - botonRepeatCircular.getHeight()+5);
		
		
			
		
		
		textCompleted = new Text(0,0,activity.getFontSmall().getFont(),
				activity.getString(R.string.levelcompleted),
				activity.getVertexBufferObjectManager());
		textCompleted.setZIndex(502);
		textCompleted.setPosition(240 - textCompleted.getWidth()/2, 124);
		
		stars = new GUtilsGraphicsSpriteAndEngine[ConstantsGeneric.STAR_NUM];
		float px1= 240;
		
		for (int i=0;i<ConstantsGeneric.STAR_NUM;++i)
		{
			stars[i]=new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("star_gold"),505);
			// The row starts one and a half star widths left of 240 and steps one width per star;
			// with three 40-pixel stars x is 180, 220, 260, so the row spans 180 to 300 and is
			// centered.
			if(i==0)px1=px1-(stars[i].getWidth())-stars[i].getWidth()/2;
			stars[i].setPosition(
					px1,
					textCompleted.getY()+textCompleted.getHeight()-(stars[i].getHeight()/5));
			px1+=stars[i].getWidth();	
			stars[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// Hidden here and again after each exit, so only stars faded in by showAll are
			// visible.
			stars[i].setAlpha(0);
		}		
							
		textNext = new Text(0,0,activity.getFont().getFont(),
				activity.getString(R.string.nextlevel),
				activity.getVertexBufferObjectManager());
		textNext.setZIndex(502);		
		textNext.setPosition(240 - textNext.getWidth()/2,230);		
		textNext.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		
		backgroundPuzzle	=	new GraphicBackgroundPuzzle(activity);
		
		
		// The 20 is the Text's character capacity, so later setText calls must fit the label plus
		// score in 20 characters.
		textPoints	=	new Text	(	0,0,activity.getFontSmall().getFont(),
				activity.getString(R.string.score)+" "+activity.getPuntos().getText(),20,
				activity.getVertexBufferObjectManager()
				);
		// Coordinates are relative to superior, to which the text is attached, placing it above
		// the panel's vertical middle.
		textPoints.setPosition	(	superior.getWidth()/2	-	textPoints.getWidth()/2,
				superior.getHeight()/2	-	(textPoints.getHeight()*1.3f)	);
		
		
		// Must come after backgroundPuzzle and textPoints exist, because create() uses both.
		create();
		

		// Añadiendo Modificadores
		flechaExit.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveModifier(0.5f, 
						flechaExit.getX(), 
						flechaExit.getX()+flechaExit.getWidth(),
						flechaExit.getY(),
						flechaExit.getY(),
						EaseExponentialOut.getInstance()),
						new MoveModifier(0.5f,
								flechaExit.getX()+flechaExit.getWidth(),
								flechaExit.getX(),
								flechaExit.getY(),
								flechaExit.getY(),
								EaseExponentialOut.getInstance())
						)));
		// Blinks forever: 0.4 s fully visible, a 0.4 s fade to 0, then a 0.1 s fade back in.
		textNext.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new AlphaModifier(0.4f, 1, 1), 
						new AlphaModifier(0.4f, 1, 0), 
						new AlphaModifier(0.1f, 0, 1)
						)));
		// Spins from 359 to 0 degrees every 4.8 s with a back-out ease, repeating.
		botonRepeatCircular.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new RotationModifier(4.8f, 359, 0,
						EaseBackOut.getInstance()))));
		
		
		// Freezes updates so the looping animations do not advance until showAll unfreezes them.
		setIgnore(true);
		
	}
	public void create()
	{
		int worldActual	=	activity.getWorldActual();
		int levelActual	=	activity.getLevelActual()	+	1;
		
		// Wraps past the world's last level: in a world of 10 levels, current level 9 gives
		// levelActual 10, so the thumbnail shows world+1, level 0.
		if(levelActual >= activity.getNumLevels(activity.getWorldNames()[activity.getWorldActual()]))
		{
			worldActual++;
			levelActual = 0;
		}
		backgroundPuzzle.initialize(worldActual, levelActual);			

		// Detaching is deferred to the engine's update thread so the scene graph is not changed
		// while it is being updated.
		if (backgroundMini != null)
		{
			final GUtilsGraphicsSpriteAndEngine anterior = backgroundMini;
			activity.runOnUpdateThread(new Runnable()
			{

				@Override
				public void run() 
				{
					// doGarbage detaches it from its parent, the lower panel.
					anterior.doGarbage();
				}
			});

		}
		

		backgroundMini	=	new	GUtilsGraphicsSpriteAndEngine(
				activity,
				UtilPositions.getCoordsBackgroundMiniatureCuadrados()[0],
				UtilPositions.getCoordsBackgroundMiniatureCuadrados()[1],				
				backgroundPuzzle.getTexture(),
				501);

		// Size and position override the constructor's coordinates and are local to the lower
		// panel.
		backgroundMini.setSize(168,134);
		backgroundMini.setPosition(154,95);
 
		
		inferior.attachChild(backgroundMini);
		

		// Uses getPoints(), while the constructor's initial text used getText().
		textPoints.setText(activity.getString(R.string.score)+" "+activity.getPuntos().getPoints());
		
		
	}
	/**
	 * Children take no updates while a listed parent ignores them, so the stars, the arrow and the
	 * thumbnail freeze with their panels.
	 */
	private void setIgnore(boolean ignore)
	{
		inferior.setIgnoreUpdate(ignore);
		botonExit.setIgnoreUpdate(ignore);
		repeat.setIgnoreUpdate(ignore);
		sombra_sup.setIgnoreUpdate(ignore);
		superior.setIgnoreUpdate(ignore);
		lineas.setIgnoreUpdate(ignore);
		botonRepeatCircular.setIgnoreUpdate(ignore);
		textNext.setIgnoreUpdate(ignore);
		textCompleted.setIgnoreUpdate(ignore);

		textPoints.setIgnoreUpdate(ignore);
	}
	public void showAll()
	{
		// Resets the lower panel to the left of the screen at y 440, the start point its entrance
		// slide expects.
		inferior.setPosition(-inferior.getWidth(),440);


		
		textPoints.setText(activity.getString(R.string.score)+" "+activity.getPuntos().getPoints());
		
		// Unfreezes before the modifiers are registered, otherwise they would not advance.
		setIgnore(false);
		
		activity.unlockLevel();
		
		// Slides the upper panel from off-screen left to centered over 1.5 s, playing the slide
		// sound as it starts.
		MoveModifier	moverSuperior	=	new MoveModifier(1.5f, 
				-superior.getWidth(),
				240-superior.getWidth()/2,
				superior.getY(),
				superior.getY(),
				EaseQuartOut.getInstance())
		{
			
			@Override
			protected void onModifierStarted(IEntity pItem) 
			{
				super.onModifierStarted(pItem);
				

				
				activity.getSounds().playSlidePlaneta();
			}
		};
		// Runs first in the lower panel's sequence: a 1 s slide to center, followed by a bouncing
		// 20-pixel drop.
		MoveModifier	moverInferiorDerecha	=	new MoveModifier(1.0f, 
				inferior.getX(),
				240-inferior.getWidth()/2,
				inferior.getY(),
				inferior.getY(),
				EaseQuartOut.getInstance());
		final MoveModifier caerInferior	=	new MoveModifier(1.0f, 
				240-inferior.getWidth()/2,
				240-inferior.getWidth()/2,
				440,
				460,
				EaseBounceOut.getInstance())
		{
			@Override
			protected void onModifierStarted(IEntity pItem) 
			{
				super.onModifierStarted(pItem);
				
				// numStars must not exceed STAR_NUM, or stars[i] goes out of bounds; stars beyond
				// numStars stay invisible.
				int numStars=activity.getStars().getNumStars();

				float distTimeStar = 0.7f;
				
				for(int i=0;i<numStars;++i)
				{
					
					// A move with equal start and end works as a delay of i*0.7/1.5+0.1 s: 0.1 s,
					// about 0.57 s and about 1.03 s for the first three stars.
					MoveModifier	pause	=	new MoveModifier(i*distTimeStar/1.5f+0.1f, 
							stars[i].getX(),
							stars[i].getX(),
							stars[i].getY(),
							stars[i].getY());
					
					
					AlphaModifier alphaaparecer = new AlphaModifier(0.2f, 0, 1);

					// Shrinks from 6x to 0.7x over 0.7 s and plays the star sound as it starts,
					// while the parallel fade (0.2 s) and quarter turn (about 0.23 s) run
					// alongside.
					ScaleModifier scalemod = new ScaleModifier(distTimeStar, 6, 0.7f,EaseBounceOut.getInstance())
					{
						@Override
						protected void onModifierStarted(IEntity pItem) 
						{
							super.onModifierStarted(pItem);
							activity.getSounds().playStar();
						}
					};
					
					RotationModifier	rotate = new RotationModifier(distTimeStar/3, 0, 90);
					
					SequenceEntityModifier 
					sq2=new SequenceEntityModifier(pause,new ParallelEntityModifier(alphaaparecer,scalemod,rotate));
					stars[i].registerEntityModifier(sq2);
					
				}
			}
		};
		SequenceEntityModifier	smoverInferior	=	new SequenceEntityModifier(moverInferiorDerecha, caerInferior);
		inferior.registerEntityModifier(smoverInferior);
		superior.registerEntityModifier(moverSuperior);
		// The shadow is given a copy of the upper panel's modifier, so both slide in together.
		sombra_sup.registerEntityModifier(moverSuperior.deepCopy());
		
		
		
		
	}
	
	public void	doAnimationsOut	(final int	next	)
	{

		// Stops any entrance or exit animation still running so the exit moves do not fight it.
		superior.clearEntityModifiers();
		inferior.clearEntityModifiers();
		sombra_sup.clearEntityModifiers();
		
		
		// Slides the upper panel from center to 50 pixels past its own width off the left edge;
		// only this instance, not the shadow's copy, carries the level-change handler.
		MoveModifier moverSuperior = new MoveModifier(1.5f, 240-superior.getWidth()/2,
				-superior.getWidth()-50,superior.getY(),superior.getY(),
				EaseQuartOut.getInstance())
		{
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				

				
				// Must come before create(), which reads the activity's level state to choose the
				// next thumbnail.
				activity.doLevelPlus(next);
				
				create();
				
				// Hides every star, including any never shown, so the next showAll starts clean.
				for (int i=0;i<ConstantsGeneric.STAR_NUM;++i)stars[i].setAlpha(0);
				
				activity.setPaused(false);
				activity.getTiempo().startTime();
				
				// Runs last so the panels stay frozen off-screen until the next showAll.
				setIgnore(true);

				
			}
			@Override
			protected void onModifierStarted(IEntity pItem) 
			{
				super.onModifierStarted(pItem);
				activity.getSounds().playSlidePlaneta();
			}
		};
		
		// Undoes the earlier drop to 460; the rise below starts at 460, so the panel jumps down
		// off-screen and bounces back to (-width, 440).
		inferior.setPosition(240-inferior.getWidth()/2,440);

		MoveModifier moverInferiorDerecha = new MoveModifier(1.0f, 
				240-inferior.getWidth()/2,
				-inferior.getWidth(),
				inferior.getY(),inferior.getY(),
				EaseQuartOut.getInstance());
		MoveModifier subirInferior = new MoveModifier(1.0f, 
				-inferior.getWidth(),
				-inferior.getWidth(),
				460,440,
				EaseBounceOut.getInstance());
		SequenceEntityModifier smoverInferior = 
				new SequenceEntityModifier(moverInferiorDerecha,subirInferior);
		
		inferior.registerEntityModifier(smoverInferior);
		superior.registerEntityModifier(moverSuperior);
		// The shadow takes a copy of the upper panel's exit modifier, without the finish handler
		// that drives the level change.
		sombra_sup.registerEntityModifier(moverSuperior.deepCopy());
		
	}
	/**
	 * Meant to be called once; the exit and repeat buttons are children of superior but their
	 * touch areas are registered on the scene.
	 */
	public void attachChilds()
	{
		activity.getScene().attachChild(superior);
		activity.getScene().attachChild(inferior);
		// Attached to the lower panel so the blinking text moves with it.
		inferior.attachChild(textNext);
		for(int i=0;i<ConstantsGeneric.STAR_NUM;++i)superior.attachChild(stars[i]);
		activity.getScene().attachChild(sombra_sup);
		superior.attachChild(botonRepeatCircular);

		superior.attachChild(textPoints);
		superior.attachChild(botonExit);
		superior.attachChild(flechaExit);
		superior.attachChild(lineas);
		superior.attachChild(repeat);
		superior.attachChild(textCompleted);
		activity.getScene().registerTouchArea(inferior);
		activity.getScene().registerTouchArea(botonExit);
		activity.getScene().registerTouchArea(repeat);
	}
	
	
	
}
