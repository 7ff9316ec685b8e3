/*
 * Base carousel that shows one object centred at full size and opacity, with neighbours scaled
 * down and faded in the left and right slots. Subclasses must fill opciones, numObjetos and type.
 * init must run after opciones is filled and placed, because it reads widths and the current Y.
 * showNext and showPrevious step by one through mueve, guarded by moviendo. mueve sets moviendo
 * and only setMoviendo clears it. For the "world" type, the activity's current world is updated
 * too.
 */
package com.alralio.thepuzz.resources.menus;

import com.alralio.thepuzz.activities.ActivityGameWorldSelection;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;

public class ResourceMenuOptionsGeneric {
	
	protected final ActivityGameWorldSelection activity;

	protected int actual=0;
	protected int numObjetos;

	protected float radiusPlaneta;
	protected float sizePlaneta;

	protected float posXLeft;
	protected float posXCentral;
	protected float posXRight;

	protected float yMax, yMin;

	protected float radiusPlanetaScaled;
	protected GraphicsMenuOptionsObjeto[] opciones;
	
	protected float tramoX=120f;
	
	protected String type="normal";
	
	protected boolean moviendo=false;

	public ResourceMenuOptionsGeneric(ActivityGameWorldSelection activity){
		this.activity=activity;
	}
	
	public void init(){
		this.opciones[actual].setScale(1f);
		this.opciones[actual].setAlpha(1f);

		// With tramoX 120, the slots sit at X 120, 240 and 360.
		this.posXCentral=tramoX*2f;
		this.posXLeft=tramoX;
		this.posXRight=tramoX*3f;
		this.sizePlaneta=this.opciones[0].getWidth();
		this.radiusPlaneta=sizePlaneta/2f;
		this.radiusPlanetaScaled=radiusPlaneta*ConstantsGeneric.SCALE_PLANETAS;

		this.yMin=this.opciones[actual].getY();
		
		// yMax adds the height of element 1 to the current Y; a single-element list gives yMax
		// equal to yMin.
		if(this.opciones.length>1){
			this.yMax=this.opciones[actual].getY()+this.opciones[1].getHeight();
		}else{
			this.yMax=this.opciones[actual].getY();
		}
	}

	public void showNext(){
		if(!moviendo){
			// The slide sound plays even at the end of the list, where nothing moves.
			if(type.equals("world")){
				activity.getSounds().playSlideFase();
			}else if(type.equals("phase")){
				activity.getSounds().playSlidePlaneta();
			}
			if(type.equals("world") && actual<numObjetos-1){
				activity.setActualWorld(actual+1);
			}
			// mueve receives the old index before actual advances.
			if(actual<numObjetos-1){
				this.mueve(actual, -1);
				actual++;
			}
		}
	}

	public void showPrevious(){
		if(!moviendo){
			if(type.equals("world")){
				activity.getSounds().playSlideFase();
			}else if(type.equals("phase")){
				activity.getSounds().playSlidePlaneta();
			}
			if(type.equals("world") && actual>0){
				activity.setActualWorld(actual-1);
			}
			if(actual>0){
				this.mueve(actual, 1);
				actual--;
			}
		}
	}
	
	/**
	 * Only sets the index; nothing is animated.
	 */
	public void goToLevel(int level){
		this.actual=level;
	}

	public void attachChilds() {
		for(int i=0; i<this.opciones.length; i++){
			this.opciones[i].attachChilds();
			final int it=i;
			float scale=1f;
			if(i!=actual){
				scale=ConstantsGeneric.SCALE_PLANETAS;
			}
			// Each object grows from scale 0.01 to its target in 0.2 s and becomes visible when
			// the growth starts.
			this.opciones[i].registerEntityModifier(new ScaleModifier(0.2f, 0.01f, scale){

				@Override
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
					opciones[it].setVisible(true);
				}
				
			});
		}
	}

	/**
	 * planeta is the index before the move; direction -1 shifts the row left. X targets subtract
	 * the radius so an object's centre lands on its slot. For example, moving forward from 2:
	 * object 2 goes to the left slot at alpha 0.3, object 3 to the centre at full alpha, and
	 * object 4 to the right slot.
	 */
	protected void mueve(int planeta, int direction){
		this.moviendo=true;
		for(int i=0; i<this.numObjetos; i++){
			float fX=0f;
			float alphaFin=0f;
			float scaleFin=1f;
			if(direction==-1){
				if(i==planeta){
					alphaFin=0.3f;
					fX=this.posXLeft-radiusPlaneta;
					scaleFin=ConstantsGeneric.SCALE_PLANETAS;
				}else if(i==planeta+1){
					alphaFin=1f;
					fX=this.posXCentral-radiusPlaneta;
				}else if(i==planeta+2){
					alphaFin=0.3f;
					fX=this.posXRight-radiusPlaneta;
					scaleFin=ConstantsGeneric.SCALE_PLANETAS;
				}else{
					alphaFin=0f;
					// Objects outside the three visible slots keep their X and fade to alpha 0 at
					// scale 0.1.
					fX=this.opciones[i].getX();
					scaleFin=0.1f;
				}
			}else if(direction==1){
				if(i==planeta){
					alphaFin=0.3f;
					fX=this.posXRight-radiusPlaneta;
					scaleFin=ConstantsGeneric.SCALE_PLANETAS;
				}else if(i==planeta-1){
					alphaFin=1f;
					fX=this.posXCentral-radiusPlaneta;
				}else if(i==planeta-2){
					alphaFin=0.3f;
					fX=this.posXLeft-radiusPlaneta;
					scaleFin=ConstantsGeneric.SCALE_PLANETAS;
				}else{
					alphaFin=0f;
					fX=this.opciones[i].getX();
					scaleFin=0.1f;
				}
			}
			// moviendo stays true after this call until setMoviendo(false) is called.
			this.opciones[i].mueve(fX, scaleFin, alphaFin);
		}
	}

	public float getYMin() {
		return yMin;
	}

	public float getYMax() {
		return yMax;
	}
	
	public int getActual(){
		return this.actual;
	}

	public String getNombreActual() {
		// Combines the index, an underscore and the object's name, for example "2_" followed by
		// the name.
		return this.actual+"_"+this.opciones[actual].getNombre();
	}

	public void setMoviendo(boolean moviendo) {
		this.moviendo = moviendo;
	}
}
