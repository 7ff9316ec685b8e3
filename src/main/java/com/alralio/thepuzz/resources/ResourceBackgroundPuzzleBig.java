/*
 * Prepares the picture puzzle for a level. initialize cuts the background atlas into 20 cell-sized
 * regions, wraps each one in a GraphicObjectBackgroundGame, and queues their indices in random
 * order on the activity's cola. doOutItem ends a level by sliding every piece on the board off to
 * the left with staggered delays. It detaches and kills each piece as it leaves, and starts the
 * next phase once the last one has gone.
 */
package com.alralio.thepuzz.resources;

import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.graphics.GraphicBackgroundPuzzle;
import com.alralio.thepuzz.graphics.GraphicObjectBackgroundGame;
import com.alralio.thepuzz.graphics.GraphicObjectGenericGame;
import com.alralio.thepuzz.utils.UtilCells;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class ResourceBackgroundPuzzleBig {
	private ArrayList<GraphicObjectBackgroundGame> itemsImagen;
	private int total=0;	
	private final ActivityGamePlaying activity;
	private final GraphicBackgroundPuzzle backgroundPuzzle;
		public ResourceBackgroundPuzzleBig(ActivityGamePlaying activity) {
			this.activity=activity;		
			backgroundPuzzle=new GraphicBackgroundPuzzle(activity);
		}
		
		public void initialize(int world, int level) {
			// Twenty regions are cut left to right, top to bottom. Region i sits at column
			// i%NUM_CELDAS_X and row i/NUM_CELDAS_X, so pX resets and pY moves down one cell
			// height each time a row fills.
			final TextureRegion[] mSelectionTextureRegion=new TextureRegion[20];	
			backgroundPuzzle.initialize(world, level);
			int pX=0;
			int pY=0;
			for (int iLoop=0;iLoop<mSelectionTextureRegion.length;iLoop++) {
				if(iLoop%ConstantsGeneric.NUM_CELDAS_X==0 && iLoop>0) {
					pX=0;
					pY+=ConstantsGeneric.PIXELES_CELDA_Y;
				}
				mSelectionTextureRegion[iLoop]=TextureRegionFactory
							.extractFromTexture(backgroundPuzzle.getTextureAtlas(), pX, pY, ConstantsGeneric.PIXELES_CELDA_X,ConstantsGeneric.PIXELES_CELDA_Y, false);
				pX+=ConstantsGeneric.PIXELES_CELDA_X;
			}
			
			activity.getEngine().getTextureManager().loadTexture(backgroundPuzzle.getTextureAtlas());
			this.itemsImagen= new ArrayList<GraphicObjectBackgroundGame>(mSelectionTextureRegion.length);
				ArrayList<Integer> listaTemp = new ArrayList<Integer>();
				// itemsImagen is rebuilt on each call and total stays 20. Item i holds region i;
				// only the queued order of the indices is shuffled.
				total=mSelectionTextureRegion.length;
				
				for (int iLoop=0;iLoop<mSelectionTextureRegion.length;iLoop++) {		
					itemsImagen.add(new GraphicObjectBackgroundGame(activity, mSelectionTextureRegion[iLoop],iLoop));
					listaTemp.add(iLoop);
				}
				Collections.shuffle(listaTemp);
				
				for (int x = 0; x < listaTemp.size(); x++) {
					activity.getCola().encolar(listaTemp.get(x));
				}
		}
		
		/**
		 * Looks an item up by the index it was given at creation; an index outside 0 to total-1
		 * throws IndexOutOfBoundsException.
		 */
		public GraphicObjectBackgroundGame getBackgroundItem(int item) {
			return itemsImagen.get(item);
		}
		
		public void vibrateItems() {
			for (int x = 0; x < ConstantsGeneric.NUM_CELDAS_X; x++) {
				for (int y = 0; y < ConstantsGeneric.NUM_CELDAS_Y; y++) {
					GraphicObjectGenericGame objeto=activity.getScreen().getObjeto(x, y);
					if(objeto!=null) {
						objeto.vibrate(false, 0, 0);						
					}
				}
			}
		}
		
		public void doOutItem(final int plus) {
			// Freezes play and resets the timer bar: initialize restarts its countdown, and
			// pauseTime at once clears that movement.
			activity.setPaused(true);
			activity.getTiempo().initialize();
			activity.getTiempo().pauseTime();

			float time=0.1f;
			// The last cell holding a piece, in the loop's order, has the longest delay; with no
			// piece on the board the next phase starts at once.
			int ultima=-1;
			for (int celda = 0; celda < ConstantsGeneric.NUM_CELDAS_X*ConstantsGeneric.NUM_CELDAS_Y; celda++) {
				if(activity.getScreen().getObjeto(celda/ConstantsGeneric.NUM_CELDAS_Y, celda%ConstantsGeneric.NUM_CELDAS_Y)!=null) ultima=celda;
			}
			final int ultimaCelda=ultima;
			if(ultimaCelda<0) activity.doEntrefases();
			for (int x = 0; x < ConstantsGeneric.NUM_CELDAS_X; x++) {
				for (int y = 0; y < ConstantsGeneric.NUM_CELDAS_Y; y++) {
					// The delay grows by 0.06 s for every cell visited, empty or not, so the k-th
					// cell in loop order waits 0.1+0.06(k+1) s. Cell 0 waits 0.16 s and cell 2
					// waits 0.28 s, and each slide then lasts as long again.
					time+=0.06f;
					final GraphicObjectGenericGame objeto=activity.getScreen().getObjeto(x, y);
					if(objeto!=null) {

						final float px=objeto.getX();
						final float py=objeto.getY();
						float pFinalX=-ConstantsGeneric.CAMERA_WIDTH+objeto.getX();
						final int celdaX=x;
						final int celdaY=y;					
						// The first MoveModifier keeps the piece in place and serves only as the
						// delay; the second moves it one camera width left with a back-in-out
						// ease.
						objeto.registerEntityModifier(new SequenceEntityModifier(
								new MoveModifier(time, px, px, py, py),
								new MoveModifier(time, px, pFinalX, py, py, EaseBackInOut.getInstance() )){
									@Override
									protected void onModifierFinished(IEntity pItem) {
										super.onModifierFinished(pItem);
										activity.doDetach(objeto);
										// The next phase starts when the last piece, the one with
										// the longest delay, has left.
										if(celdaX*ConstantsGeneric.NUM_CELDAS_Y+celdaY==ultimaCelda) {
											activity.doEntrefases();
										}
										// The cell to kill comes from the position saved before
										// the slide, not from where the piece ended.
										activity.getInteracciones().killObjeto(UtilCells.getCeldaX(px), UtilCells.getCeldaY(py));
									}
									@Override
									protected void onModifierStarted(IEntity pItem) {
										// When each piece's sequence starts, it picks the message;
										// the world-completed line is added when the current level
										// is the last of its world.
										if(activity.getLevelActual()+1>=activity.getNumLevels(activity.getWorldNames()[activity.getWorldActual()])) {
											activity.getScreenTexts().showTextGood(activity.getString(R.string.levelcompleted),activity.getString(R.string.worldcompleted));
										} else {
											activity.getScreenTexts().showTextGood(activity.getString(R.string.levelcompleted));
										}
									}
								});
					}
				}
			}
		}
				
		public ArrayList<GraphicObjectBackgroundGame> getItems() {
			return itemsImagen;
		}
		
		public int getTotal() {
			return total;
		}
		
}
