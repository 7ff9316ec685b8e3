/*
 * Builds the row of world items for the selection menu, each labelled with the part of its world
 * name after the first underscore. Items are positioned and faded around the current world the
 * same way as the level row. Moving between worlds rebuilds the level row for the neighbouring
 * world and updates the level label, and only then lets the superclass perform the move.
 */
package com.alralio.thepuzz.resources.menus;

import com.alralio.thepuzz.activities.ActivityGameWorldSelection;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import javax.microedition.khronos.opengles.GL10;

public class ResourceMenuOptionsWorld extends ResourceMenuOptionsGeneric
{
	public ResourceMenuOptionsWorld(ActivityGameWorldSelection activity, int actual) 
	{
		super(activity);
		
		type = "world";
		
		this.actual = actual;
		
		numObjetos = activity.getWorldNames().length;
		opciones = new GraphicsMenuOptionsObjeto[numObjetos];
		
		
		
		String[] worldNames = activity.getWorldNames();
		
		
		for(int i=0;i<opciones.length;i++)
		{
			float px;
			
			// Equal to 240 + (i - actual) * tramoX, so the current world is centred at x = 240.
			px = 240 - (((actual+1) - (i))*tramoX) + tramoX; 
			
			// Every world name must contain an underscore, otherwise `partes[1]` is out of range.
			String[] partes = worldNames[i].split("_");
			opciones[i] = new GraphicsMenuOptionsObjetoWorld(activity, activity.getTexture(i), partes[1], i);
			
			// Neighbours get alpha 0.3; only the next world also fades its name and chains. Worlds
			// farther away are hidden entirely at alpha 0.
			if(i != actual)
			{
				if(i<=(actual+1) && i>=(actual-1))
				{
					opciones[i].setAlpha(0.3f);
					
					if(i>actual)
					{
						opciones[i].getNombreObjeto().setAlpha(0.3f);
						opciones[i].getCadenasWorld().setAlpha(0.3f);
					}
				}
				else
				{
					opciones[i].setAlpha(0f);
					opciones[i].getNombreObjeto().setAlpha(0f);
					opciones[i].getCadenasWorld().setAlpha(0f);
				}
			}
			
			opciones[i].setPosition(px - opciones[i].getWidth()/2, ConstantsGeneric.POS_Y_PLANETAS);
			opciones[i].setScale(ConstantsGeneric.SCALE_PLANETAS);
			// Source-alpha blending, so the alpha set above shows.
			opciones[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	
	public GraphicsMenuOptionsObjeto getPlaneta(int i)
	{
		return opciones[i];
	}
	

	@Override
	protected void mueve(int planeta, int direction)
	{
		// A positive direction moves to the previous world (`actual - 1`), any other direction to
		// the next one. `actual` still holds the old index here because `super.mueve` runs last.
		if(direction>0)
		{
			activity.getPhase().initFases((actual-1), true);
			
			// A stored count of 0 gives -1, which is clamped so the label shows the first level.
			float numLevel = activity.getShared().getVariableInt("maxLevels_" + (actual-1)) - 1;
			
			if(numLevel < 0)
			{
				numLevel = 0;
			}
			
			activity.getTextLevel().setText("LEVEL-" + activity.getFormateador().format(numLevel));
		}
		else
		{
			activity.getPhase().initFases((actual+1), true);
			
			float numLevel = activity.getShared().getVariableInt("maxLevels_" + (actual+1)) - 1;
			
			if(numLevel < 0)
			{
				numLevel = 0;
			}
			
			activity.getTextLevel().setText("LEVEL-" + activity.getFormateador().format(numLevel));
		}
		
		super.mueve(planeta, direction);
	}
	

	
	
	public float getPosYTexto(int i)
	{
		return opciones[i].getY()+opciones[i].getHeight()+ConstantsGeneric.POS_Y_DESPL_TEXTO_PLANETAS;
	}
	
	
	public float getHeight(int i)
	{
		return opciones[i].getHeight();
	}


	public void refreshCadenas()
	{
		// The limit passed to each item is one past `getMaxWorld()`.
		int max = activity.getMaxWorld() + 1;
		
		for(int i=0;i<opciones.length;i++)
		{
			opciones[i].refreshCadenas(max);
			opciones[i].setNombre(opciones[i].getNombre());
		}
	}
	

}
