/*
 * A base tile for the world-selection carousels, shared by world tiles and phase tiles. Subclasses
 * create its decorations (name text, chains, shadow, phase background, stars). mueve slides, fades
 * and scales the tile, and the same fade is replayed on whichever decorations match its type. When
 * the scale finishes, both carousels' moving flags are cleared. For a phase tile growing to scale
 * 1.0, it also refreshes the level label.
 */
package com.alralio.thepuzz.resources.menus;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGameWorldSelection;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class GraphicsMenuOptionsObjeto extends GUtilsGraphicsSpriteAndEngine {
	protected String nombre;
	protected Text nombreObjeto;
	protected GUtilsGraphicsSpriteAndEngine cadenas;
	protected GUtilsGraphicsSpriteAndEngine sombra;
	protected GUtilsGraphicsSpriteAndEngine fondoFase;
	protected GUtilsGraphicsSpriteAndEngine[] stars;

	/**
	 * Subclasses set "world" or "phase". Any value other than "world" takes the phase branch in
	 * mueve.
	 */
	protected String type = "normal";
	protected final ActivityGameWorldSelection activity;
	/**
	 * Index of the tile in its carousel. It is also used in the stars key and the level label.
	 */
	protected int value;
	protected int world;
	/**
	 * Half the width as it is at construction, before any later scaling.
	 */
	private float widthMedium;

	public GraphicsMenuOptionsObjeto(ActivityGameWorldSelection activity, TextureRegion texture, String nombre, int value, int world) {
		super(activity,texture,120);
		this.nombre = nombre;
		this.activity = activity;
		this.value = value;
		this.world = world;

		widthMedium = this.getWidth()/2;
	}

	public String getNombre(){
		return this.nombre;
	}

	public float getXMedium(){
		// Current X minus half the tile width.
		return this.getX()-widthMedium;
	}

	public float getWidthMedium(){
		return this.widthMedium;
	}

	public void setType(String type){
		this.type = type;
	}

	public  GUtilsGraphicsSpriteAndEngine getStar(int i){
		return this.stars[i];
	}

	/**
	 * Slides, fades and scales the tile over 0.4 s and copies of the alpha modifier drive its
	 * decorations.
	 */
	public void mueve(float fX, float scaleFin, float alphaFin){
		final MoveModifier mover = new MoveModifier(ConstantsGeneric.TIME_PLANETAS,this.getX(),fX,this.getY(),this.getY(),EaseBackInOut.getInstance());
		// Each decoration gets a deepCopy of this modifier, because a modifier carries its own
		// elapsed time and cannot drive several entities at once.
		final AlphaModifier alpha = new AlphaModifier(ConstantsGeneric.TIME_PLANETAS,this.getAlpha(),alphaFin);
		ParallelEntityModifier pmod = new ParallelEntityModifier(
				mover,
				alpha ,
				new ScaleModifier(ConstantsGeneric.TIME_PLANETAS,this.getScaleX(),scaleFin,EaseBackInOut.getInstance()){
					@Override
			    	protected void onModifierStarted(IEntity pItem) {
			    		   super.onModifierStarted(pItem);
			    		   if(type.equals("world")){
			    			   activity.getLineas().doModifierWorldSup();
			    			   activity.getLineas().doModifierWorldInf();
			    			   activity.getLineas().doModifierTextoSup();
			    			   activity.getLineas().doModifierTextoInf();
			    		   }

			    		   // An exact comparison, so only a call with scaleFin 1.0f updates the
			    		   // level label. For value 7, the text is "LEVEL-" plus the formatter's
			    		   // output for 7, centred over fondoLevel at its current Y.
			    		   if(scaleFin == 1.0f){
		    				if(type.equals("phase")){
			    					String texto = "LEVEL-" + activity.getFormateador().format(value);
			    					activity.getTextLevel().setText(texto);
			    					activity.getTextLevel().setPosition(activity.getFondoLevel().getX()+activity.getFondoLevel().getWidth()/2.0f-activity.getTextLevel().getWidth()/2.0f, activity.getTextLevel().getY());
			    					activity.getTextLevel().registerEntityModifier(alpha.deepCopy());
			    				}
			    		   }
			    	}
					@Override
			    	protected void onModifierFinished(IEntity pItem) {
			    		   super.onModifierFinished(pItem);
			    		   // Runs when the scale ends, which is the same moment the move and fade
			    		   // end, since all three share TIME_PLANETAS.
			    		   activity.getPlanetas().setMoviendo(false);
			    		   activity.getPhase().setMoviendo(false);
			    	}
				}
		);
		this.registerEntityModifier(pmod);
		if(type.equals("world")){
			this.nombreObjeto.registerEntityModifier(alpha.deepCopy());
			this.cadenas.registerEntityModifier(alpha.deepCopy());
			this.sombra.registerEntityModifier(alpha.deepCopy());
		}else{
			this.fondoFase.registerEntityModifier(alpha.deepCopy());
			this.cadenas.registerEntityModifier(alpha.deepCopy());
			// The earned-star count is read from the key "stars_"+world+"_"+value, for example
			// "stars_2_5". Only that many stars fade, and null slots are skipped.
			for( int is = 0; is < activity.getShared().getVariableInt("stars_"+world+"_"+value); is++ ){
				if(this.stars[is] != null){
					this.stars[is].registerEntityModifier(alpha.deepCopy());
				}
			}
		}
	}

	public void attachChilds(){
		// Subclasses extend this to attach their own children after the tile is on the scene.
		this.activity.getScene().attachChild(this);
	}

	/**
	 * Hides and freezes the chains when value is below max. It never shows them again.
	 */
	public void refreshCadenas(int max){
		if(this.value < max){
			cadenas.setIgnoreUpdate(true);
			cadenas.setVisible(false);
		}
	}

	public Text getNombreObjeto(){
		return this.nombreObjeto;
	}

	public GUtilsGraphicsSpriteAndEngine getCadenasWorld(){
		return this.cadenas;
	}

	public GUtilsGraphicsSpriteAndEngine getCadenasPhase(){
		// Returns the same field as getCadenasWorld.
		return this.cadenas;
	}

	public GUtilsGraphicsSpriteAndEngine getSombra(){
		return this.sombra;
	}

	public GUtilsGraphicsSpriteAndEngine getFondoFase(){
		return this.fondoFase;
	}

	/**
	 * Changes only the displayed text. getNombre still returns the constructor's name.
	 */
	public void setNombre(String nombre){
		this.nombreObjeto.setText(nombre);
	}
}
