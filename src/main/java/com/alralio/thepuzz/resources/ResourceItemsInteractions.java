/*
 * Decides what happens when the items in two grid cells meet. checkInteraccion checks both cells,
 * orders the two item codes so each pair needs testing in one order only, and matches them against
 * fixed combinations. A match usually removes both items through doChoque with a sound, changes
 * points, lives, time or the TV count, and shows a message; a pair not listed changes nothing.
 * killObjeto and killObjetoAndReduce are also public for clearing a single cell.
 */
package com.alralio.thepuzz.resources;

import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

public class ResourceItemsInteractions {
	

	private final ActivityGamePlaying activity;

	public ResourceItemsInteractions(ActivityGamePlaying activity) {
		this.activity = activity;
	}

	public void checkInteraccion(int celdaX1,int celdaY1,int celdaX2, int celdaY2){		
		int[][] screen=activity.getScreen().getScreen();	
		// A second cell of (0,0) ends the call before any other check, so that cell is never
		// treated as a target.
		if(celdaX2==0 && celdaY2==0)return;
		// Both cells must lie inside the grid; the y bound is taken from the first column's
		// length.
		if(celdaX1>=0 && celdaX2>=0 && celdaX1<screen.length && celdaX2<screen.length && celdaY1>=0 && celdaY2>=0 && celdaY1<screen[0].length && celdaY2<screen[0].length){
			// Empty cells and background objects never take part.
			if(activity.getScreen().getObjeto(celdaX1,celdaY1)==null || activity.getScreen().getObjeto(celdaX2,celdaY2)==null){
				return;
			}
			if(activity.getScreen().getObjeto(celdaX1,celdaY1).isBackgroundObjeto()==true || activity.getScreen().getObjeto(celdaX2,celdaY2).isBackgroundObjeto()==true){
				return;
			}
			int valor1=activity.getScreen().getScreen()[celdaX1][celdaY1];
			int valor2=activity.getScreen().getScreen()[celdaX2][celdaY2];
			int aux;
			// Swap so valor1 holds the smaller code: codes 7 and 3 become valor1 3, valor2 7
			// whichever cell came first; each branch below tests a single order.
			if(valor1>valor2){
				aux=valor1;
				valor1=valor2;
				valor2=aux;
			}
			if(valor1==ConstantsGeneric.OBJETO_PISTOLA && valor2==ConstantsGeneric.OBJETO_CARGADOR){			
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_1);
				activity.getScreenTexts().showTextGood("+"+" "+ConstantsGeneric.PUNTOS_1+" "+activity.getString(R.string.points));					
			}else if(valor1==ConstantsGeneric.OBJETO_BOMBA && valor2==ConstantsGeneric.OBJETO_ALICATES){
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_2);
				activity.getScreenTexts().showTextGood(activity.getString(R.string.deactivated));
			}else if(valor1==ConstantsGeneric.OBJETO_CERRADURA && valor2==ConstantsGeneric.OBJETO_LLAVE){//+1 vida
				activity.getLifes().doPlusLife();
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_3);
				activity.getScreenTexts().showTextGood(activity.getString(R.string.extralife));
			}else if(valor1==ConstantsGeneric.OBJETO_PISTOLA && valor2==ConstantsGeneric.OBJETO_SPOCK){
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				//coger extra de tiempo
				activity.getTiempo().addTime();	
				activity.getScreenTexts().showTextGood(activity.getString(R.string.fulltime));				
			}else if(valor1==ConstantsGeneric.OBJETO_SPOCK && valor2==ConstantsGeneric.OBJETO_MANO_SPOCK){
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_2);
				activity.getScreenTexts().showTextGood("+"+" "+ConstantsGeneric.PUNTOS_2+" "+activity.getString(R.string.points));					
			}else if(valor1==ConstantsGeneric.OBJETO_CARGADOR && valor2==ConstantsGeneric.OBJETO_CARGADOR){
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_EXPLOSION);
				//-1 vida
				activity.getLifes().doMinusLife(true);
				
				activity.getScreenTexts().showTextBad(activity.getString(R.string.overload));					
			}else if(valor1==ConstantsGeneric.OBJETO_SPOCK && (valor2==ConstantsGeneric.OBJETO_TV||valor2==ConstantsGeneric.OBJETO_TV_2) ){		
				activity.doMinusTv();
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_4);
				activity.getScreenTexts().showTextGood("+"+" "+ConstantsGeneric.PUNTOS_4+" "+activity.getString(R.string.points));					
			}else if(valor1==ConstantsGeneric.OBJETO_MANO_SPOCK && (valor2==ConstantsGeneric.OBJETO_TV || valor2==ConstantsGeneric.OBJETO_TV_2) ){		
				activity.doMinusTv();
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_4);
				activity.getScreenTexts().showTextGood("+"+" "+ConstantsGeneric.PUNTOS_4+" "+activity.getString(R.string.points));
			}else if(valor1==ConstantsGeneric.OBJETO_STAR && valor2==ConstantsGeneric.OBJETO_STAR){		
				//coger estrella	
				doStarCollected(celdaX1,celdaY1,celdaX2,celdaY2);
			}else if( (valor1==ConstantsGeneric.OBJETO_TV && valor2==ConstantsGeneric.OBJETO_TV_2) || (valor1==ConstantsGeneric.OBJETO_TV_2 && valor2==ConstantsGeneric.OBJETO_TV)||(valor1==ConstantsGeneric.OBJETO_TV && valor2==ConstantsGeneric.OBJETO_TV)||(valor1==ConstantsGeneric.OBJETO_TV_2 && valor2==ConstantsGeneric.OBJETO_TV_2) ){		
				activity.doMinusTv();				
				activity.doMinusTv();				
				doChoque(celdaX1,celdaY1,celdaX2,celdaY2,ConstantsGeneric.SONIDO_GOOD);
				activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_4);
				activity.getLifes().doPlusLife();
				activity.getScreenTexts().showTextGood(activity.getString(R.string.extralife));
			}
		}	
	}		
	/**
	 * A star pair removes both stars and reveals the next star in the star bar.
	 */
	private void doStarCollected(int celdaX1,int celdaY1,int celdaX2, int celdaY2) {
		doChoque(celdaX1, celdaY1, celdaX2, celdaY2,ConstantsGeneric.SONIDO_GOOD);
		activity.getStars().showNextStar();
		activity.getPuntos().addPoints(ConstantsGeneric.PUNTOS_4);
		activity.getScreenTexts().showTextGood(activity.getString(R.string.starcollected));			
	}
	/**
	 * For each cell reduceItem runs first because killObjeto then clears the object slot, after
	 * which the object can no longer be reached through the grid.
	 */
	private void doChoque(int celdaX1,int celdaY1,int celdaX2, int celdaY2,int sonido){	
		activity.getSounds().play(sonido);				
		activity.getScreen().getObjeto(celdaX1,celdaY1).reduceItem(celdaX1, celdaY1);
		killObjeto(celdaX1, celdaY1);
		activity.getScreen().getObjeto(celdaX2,celdaY2).reduceItem(celdaX2, celdaY2);
		killObjeto(celdaX2, celdaY2);		
	}

	/**
	 * Clears the cell in the grid and its object slot, without checking that an object is there.
	 */
	public void killObjeto(int celdaX,int celdaY){
		activity.getScreen().borraCelda(celdaX, celdaY);
		activity.getScreen().setObjeto(celdaX, celdaY, null);		
	}
	/**
	 * Variant that does nothing on an empty cell and otherwise reduces the item before clearing
	 * it.
	 */
	public void killObjetoAndReduce(int celdaX,int celdaY){
		if(activity.getScreen().getObjeto(celdaX, celdaY)==null)return;
		activity.getScreen().getObjeto(celdaX,celdaY).reduceItem(celdaX, celdaY);
		killObjeto(celdaX, celdaY);		
	}

}
