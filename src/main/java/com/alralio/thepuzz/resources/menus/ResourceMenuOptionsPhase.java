/*
 * Builds the row of level thumbnails for one world in the level-selection menu, placing each one
 * horizontally by its distance from the current level and fading all but that level and its two
 * neighbours. The constructor reads the saved progress for the world and builds the row at once.
 * `initFases(w, true)` shrinks the old thumbnails, frees their textures on the update thread, and
 * then rebuilds through `afterInitFases`, which also attaches the new children. `loadLevel` fades
 * and enlarges the current thumbnail, then starts the gameplay activity with the world and level
 * as extras.
 */
package com.alralio.thepuzz.resources.menus;

import android.content.Intent;

import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.thepuzz.activities.ActivityGameWorldSelection;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.utils.Utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;

public class ResourceMenuOptionsPhase extends ResourceMenuOptionsGeneric
{
	private int numFases;
	private int world;
	/**
	 * True only during a clean rebuild, so that `afterInitFases` attaches the new thumbnails
	 * itself.
	 */
	private boolean doAttachs;

	public ResourceMenuOptionsPhase(ActivityGameWorldSelection activity, int world) 
	{
		super(activity);
		this.world = world;
		
		actual = activity.getShared().getVariableInt("maxLevels_" + world) - 1;
		
		initFases(world, false);
		type = "phase";
	}
	
	
	public void initFases(int world, boolean clean)
	{
		doAttachs = false;
		
		if(clean)
		{
			this.world = world;
			doAttachs = true;
			
			// This value only holds during the shrink animation; `afterInitFases` recomputes
			// `actual` from the saved progress once the animation ends.
			actual = 0;
			
			// `limpiaFases` works on the old `opciones` array; the rebuild happens in its
			// animation callback.
			limpiaFases();
		}
		else
		{
			afterInitFases(); 
		}
			
	}
	
	
	public void afterInitFases()
	{
		actual = activity.getShared().getVariableInt("maxLevels_" + world) - 1;
		// A stored count of 0 (no level reached) gives -1, which is clamped to the first level.
		if(actual < 0)
		{
			actual = 0;
		}
	
		
		numFases = activity.getNumLevels(activity.getWorldNames()[world]);
		numObjetos = numFases;
		opciones = new GraphicsMenuOptionsObjeto[numFases];
		cargaFase();

		if(doAttachs)
		{
			attachChilds();
		}
	}
	
	
	public void cargaFase()
	{
		for(int i=0;i<opciones.length;i++)
		{
			float px;
			
			// This simplifies to 240 + (i - actual) * tramoX, so the current level sits centred at
			// x = 240. With actual = 2: i = 2 gives 240, i = 3 gives 240 + tramoX, and i = 0 gives
			// 240 - 2*tramoX.
			px = 240 - (((actual+1) - (i))*tramoX) + tramoX; 
			
			// Each thumbnail gets its own 128x128 texture, loaded from that level's small
			// background image.
			GUtilsAdvancedBitmapTextures utilTextures = new GUtilsAdvancedBitmapTextures(activity, 128, 128);
	    	
	    	utilTextures.loadTextures(new String[]
	    	    	          {"grf/backgrounds/game" + Utils.getSufix() + "/small/world_" + world + "/level_" + i + ".jpg"},
	    	    	          new int[][]{{0,0}});
			
			opciones[i] = new GraphicsMenuOptionsObjetoPhase(activity, utilTextures.getTextureRegion(0), "", i, world);
			
			float alphaItem;
			float alphaFondo;
			float alphaCadenas;
			
			alphaItem = 0f;
			alphaFondo = 0f;
			alphaCadenas = 0f;
			
			// The current level keeps its default alpha. For actual = 2: i = 1 gets item 0.3 with
			// background and chains at 0; i = 3 gets all three at 0.3; i = 0 and i = 4 get all
			// three at 0.
			if(i != actual)
			{
				if(i <= (actual+1) && i >= (actual-1))
				{
					alphaItem = 0.3f;
					
					if(i > actual)
					{
						alphaFondo = 0.3f;
						alphaCadenas = 0.3f;
					}
				}
				
				opciones[i].setAlpha(alphaItem);
				opciones[i].getFondoFase().setAlpha(alphaFondo);
				opciones[i].getCadenasPhase().setAlpha(alphaCadenas);
			}
			
			// Every thumbnail starts hidden.
			opciones[i].setVisible(false);
			
			// Subtracting half the width centres the thumbnail on `px`.
			opciones[i].setPosition(px - opciones[i].getWidth()/2, ConstantsGeneric.POS_Y_FASES);
		}
		
		pintaEstrellas();
	}
	
	
	/**
	 * Star alpha follows the same window as the thumbnails: 1 for the current level, 0.3 for its
	 * neighbours, and 0 otherwise. Only the first N stars, where N is the saved star count for
	 * that level, are made visible and updating. For example, a saved count of 2 turns on stars 0
	 * and 1; the other stars keep whatever visibility they already had.
	 */
	public void pintaEstrellas()
	{
		for(int i=0;i<opciones.length;i++)
		{
			float alphaItem;
			
				alphaItem = 0f;
				if(i == actual)
				{
					alphaItem = 1f;
				}
				else if(i <= (actual+1) && i >= (actual-1))
				{
					alphaItem = 0.3f;
				}
				
				for(int is=0;is<ConstantsGeneric.STAR_NUM;is++)
				{
					if(is < activity.getShared().getVariableInt("stars_" + world + "_" + i))
					{
						opciones[i].getStar(is).setVisible(true);
						opciones[i].getStar(is).setIgnoreUpdate(false);
						
					}
					
					opciones[i].getStar(is).setAlpha(alphaItem);
				}
		}
	}
	
	
	public void refreshCadenas() 
	{
		for(int i=0;i<opciones.length;i++)
		{
			opciones[i].refreshCadenas(activity.getMaxLevel());
		}
	}
	
	
	public void loadLevel(final int fase) 
	{
		// Both animations last 0.5 s: alpha goes from 1 to 0, and scale goes from the current
		// value to 5.
		AlphaModifier alpha = new AlphaModifier(0.5f, 1, 0);

		ScaleModifier scale = new ScaleModifier(0.5f, opciones[actual].getScaleX(), 5); 
		
		opciones[actual].getFondoFase().registerEntityModifier(alpha.deepCopy());
		
		// A copy of the AlphaModifier is registered on the background, so both fade in step.
		opciones[actual].registerEntityModifier(new ParallelEntityModifier(alpha, scale)
		{
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);

				// Starting from the application context rather than the activity requires
				// FLAG_ACTIVITY_NEW_TASK. The class name is built from the package name.
				Intent myIntent = new Intent();
           	 	myIntent.setClassName(activity.getApplicationContext().getPackageName(), activity.getApplicationContext().getPackageName() + ".activities.ActivityGamePlaying");
           	 	myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           	 	myIntent.putExtra("world", world);
           	 	myIntent.putExtra("level", fase);
           	 	
           	 	activity.getApplicationContext().startActivity(myIntent);
				
			}
		});
	
	}


	/**
	 * Puts back the scale and alpha that the `loadLevel` animation changed on the current
	 * thumbnail.
	 */
	public void initItem()
	{
		opciones[actual].setScale(1);
		opciones[actual].setAlpha(1f);
		opciones[actual].getFondoFase().setAlpha(1f);
	}


	/**
	 * All thumbnails shrink over the same 0.2 s, so the callback on the last one fires when the
	 * whole row has shrunk. This needs at least one thumbnail, because the last index is
	 * `opciones.length - 1`.
	 */
	private void limpiaFases()
	{
		for(int i=0;i<(opciones.length - 1);i++)
		{
			opciones[i].registerEntityModifier(new ScaleModifier(0.2f, opciones[i].getScaleX(), 0.01f));
		}
			
		opciones[(opciones.length - 1)].registerEntityModifier(new ScaleModifier(0.2f, opciones[(opciones.length - 1)].getScaleX(), 0.01f)
		{
			@Override
			protected void onModifierFinished(IEntity pItem)
			{
				super.onModifierFinished(pItem);

				// The old thumbnails leave the scene and free their textures on the update thread,
				// out of the engine's pass over the scene's children.
				final GraphicsMenuOptionsObjeto[] anteriores = opciones;
				activity.runOnUpdateThread(new Runnable()
				{
					@Override
					public void run()
					{
						for(GraphicsMenuOptionsObjeto anterior : anteriores)
						{
							anterior.doGarbage();
							activity.getTextureManager().unloadTexture(anterior.getTextureRegion().getTexture());
						}
					}
				});
				// This runs immediately, while the freeing of the old thumbnails is only queued.
				// The captured `anteriores` keeps the old array reachable even though this call
				// replaces `opciones`.
				afterInitFases();
			}
		});
	}
	
	
	
}
