/*
 * Converts between board cell indices and pixel positions, and tests whether a piece at a position
 * moving in a direction meets a door, ray or spike on the board edge. `getPosByCeldaX` and
 * `getPosByCeldaY` add the `UtilPositions` screen offset, whereas `getCeldaX` and `getCeldaY`
 * subtract only the margin. `getCeldaYTouch` also subtracts `POS_TOP`. The edge checks read "x,y"
 * strings from the level and only count a feature lying on the edge the piece is moving toward.
 */
package com.alralio.thepuzz.utils;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsDirections;
import com.alralio.thepuzz.constants.ConstantsGeneric;

public class UtilCells 
{
	// Board cells start at 22 px and are 87 px apart
	public static final boolean isCeldaX0(float posX)
	{
		boolean celdaX0 = false;
		
		// This uses exact float equality, so a position even slightly off the first column returns
		// false.
		if(posX == ConstantsGeneric.MARGEN_SCREEN_X)
		{
			celdaX0 = true;
		}
		
		return celdaX0;
	}
	
	public static final boolean isCeldaY0(float posY)
	{
		boolean celdaY0 = false;
		
		if(posY == ConstantsGeneric.MARGEN_SCREEN_Y)
		{
			celdaY0 = true;
		}
		
		return celdaY0;
	}
	
	public static final boolean isCeldaX(float posX, int celda)
	{
		boolean is = false;
		
		// Cell c matches only the exact position c * PIXELES_CELDA_X + MARGEN_SCREEN_X.
		if(posX == (celda * ConstantsGeneric.PIXELES_CELDA_X) + ConstantsGeneric.MARGEN_SCREEN_X)
		{
			is = true;
		}
		
		return is;
	}
	
	
	public static final float getPosByCeldaX(int celdaX)
	{
		return ((celdaX * ConstantsGeneric.PIXELES_CELDA_X) + ConstantsGeneric.MARGEN_SCREEN_X) + UtilPositions.getLeft();
	}
	
	
	public static final float getPosByCeldaY(int celdaY)
	{
		return ((celdaY * ConstantsGeneric.PIXELES_CELDA_Y) + ConstantsGeneric.MARGEN_SCREEN_Y) + UtilPositions.getTop();
	}
	
	
	public static final int getCeldaX(float x)
	{
		// The int cast truncates toward zero, so a position up to one cell width left of the
		// margin still gives column 0 rather than -1.
		return ((int) ((x - ConstantsGeneric.MARGEN_SCREEN_X) / ConstantsGeneric.PIXELES_CELDA_X));
	}
	
	
	public static final int getCeldaY(float y)
	{
		return ((int) ((y - ConstantsGeneric.MARGEN_SCREEN_Y) / ConstantsGeneric.PIXELES_CELDA_Y));
	}
	
	
	public static final int getCeldaYTouch(float y)
	{
		return ((int) ((y - ConstantsGeneric.MARGEN_SCREEN_Y - ConstantsGeneric.POS_TOP) / ConstantsGeneric.PIXELES_CELDA_Y));
	}
	
	
	public static final boolean isCeldaXY(float x, float y, int celdaX, int celdaY)
	{
		// This compares truncated cells, so any point inside the cell matches, unlike the exact
		// test in `isCeldaX`.
		return (getCeldaX(x) == celdaX && getCeldaY(y) == celdaY);
	}
	
	
	/**
	 * -1 is the marker for an empty cell.
	 */
	public static final boolean isValueCeldaEmpty(int value)
	{
		return (value == -1); 
	}
	
	
	public static final int getValueCeldaEmpty()
	{
		return -1;
	}
	
	
	public static boolean isPuertaAbierta(ActivityGamePlaying activity, UtilLevels level, float x, float y, ConstantsDirections direccion)
	{
		boolean abierta = false;
		
		String[] doors = level.getDoors();

		for(int door=0;door<doors.length;door++)
		{
			// A door "4,2" counts only when moving RIGHT with the position in cell (4,2). Because
			// of short-circuiting, `parseInt` only runs when the direction and edge already match.
			// The edges are matched by string, so "04" would not count as column 4.
			String[] coord = doors[door].split(",");
			
			if( (((direccion == ConstantsDirections.UP) && (coord[1].equals("0"))) ||
				 ((direccion == ConstantsDirections.RIGHT) && (coord[0].equals("4"))) ||
				 ((direccion == ConstantsDirections.DOWN) && (coord[1].equals("4"))) ||
				 ((direccion == ConstantsDirections.LEFT) && (coord[0].equals("0"))) )
				   
				   
				   &&
				   
				   isCeldaXY( x, y, Integer.parseInt(coord[0]), Integer.parseInt(coord[1]))
				   
				   )
			{
				// The door is looked up by the position's own cell, which equals the parsed cell
				// at this point. Once a match is found, `abierta` stays true for the rest of the
				// loop.
				if(activity.getDoors().getDoor(UtilCells.getCeldaX(x), UtilCells.getCeldaY(y)).isAbierta())
				{
					abierta = true;
				}
				
			}
		}
		
		return abierta;
	}
	
	
	public static boolean isRebote(UtilLevels level, float x, float y, ConstantsDirections direccion)
	{
		boolean rebote = false;
		
		String[] rays = level.getRays();

		if(rays != null)
		{
			for(int ray=0;ray<rays.length;ray++)
			{
				
				// An entry of "0" means no ray and is skipped before parsing.
				if(!rays[ray].equals("0"))
				{
					String[] coord = rays[ray].split(",");
					
					// Same edge-and-cell rule as for doors, but a match counts as a bounce without
					// any further state check.
					if( (((direccion == ConstantsDirections.UP) && (coord[1].equals("0"))) 	||
						 ((direccion == ConstantsDirections.RIGHT) && (coord[0].equals("4"))) ||
						 ((direccion == ConstantsDirections.DOWN) && (coord[1].equals("4"))) 	||
						 ((direccion == ConstantsDirections.LEFT) && (coord[0].equals("0"))) )
						 
						   && 
						   
						   isCeldaXY( x, y, Integer.parseInt(coord[0]), Integer.parseInt(coord[1]))
					   )
					{
						rebote = true;
					 
					}
				}
			}
		}
		
		return rebote;
	}
	
	
	public static boolean isClavo(UtilLevels level, float x, float y, ConstantsDirections direccion)
	{
		boolean pincha = false;
		
		String[] clavos = level.getClavos();

		if(clavos != null)
		{
			for(int clavo=0;clavo<clavos.length;clavo++)
			{
				String[] coord = clavos[clavo].split(",");
				
				// Any spike on the edge the piece is moving toward, in the piece's cell, counts as
				// a hit.
				if( (((direccion == ConstantsDirections.UP) && (coord[1].equals("0"))) ||
					 ((direccion == ConstantsDirections.RIGHT) && (coord[0].equals("4"))) ||
					 ((direccion == ConstantsDirections.DOWN) && (coord[1].equals("4"))) ||
					 ((direccion == ConstantsDirections.LEFT) && (coord[0].equals("0"))) )
				   
				   
				   &&
				   
				   isCeldaXY( x, y, Integer.parseInt(coord[0]), Integer.parseInt(coord[1]))
				   )
				{
					pincha = true;
				}
			}
		}
		
		return pincha;
	}
	
	
	public static float getCeldaXCuadradin(float width, int celdaX)
	{
		// Column positions on the miniature: the width is split into `NUM_CELDAS_X` equal parts,
		// offset by `POS_X_COL_INF_IZDA`.
		float sizeCell = (width / ConstantsGeneric.NUM_CELDAS_X);
		
		return ( (celdaX * sizeCell) + ConstantsGeneric.POS_X_COL_INF_IZDA );
	}
	
	
	public static float getCeldaYCuadradin(float height, int celdaY)
	{
		float sizeCell = (height / ConstantsGeneric.NUM_CELDAS_REALES_Y);
		// The extra `sizeCell` places row 0 one cell below the miniature's top coordinate.
		return ( (celdaY * sizeCell) + sizeCell + UtilPositions.getCoordsBackgroundMiniatureCuadrados()[1] );
	}
	
	
	public static int[] getCoordsByValue(int value)
	{
		// Inverse of value = y * NUM_CELDAS_X + x. The empty marker -1 yields {-1, 0}, because
		// Java's % keeps the sign of the dividend.
		int coordX = value % ConstantsGeneric.NUM_CELDAS_X;
		int coordY = (value - coordX)/ConstantsGeneric.NUM_CELDAS_X;
		
		return new int[]{coordX, coordY};
	}
	
	
}
