/*
 * Places four line sprites on the world selection screen: one pair framing the current text and
 * one pair framing the current planet. Each lower line is rotated 180 degrees to mirror the upper
 * one. The planet lines idle in an endless one-second, 10-unit bob that the constructor starts
 * through doLoopWorld. The doModifier methods replace any running animation with a 0.2-second
 * outward kick and return. All positions come from the activity's planet menu, so getPlanetas()
 * must be ready before construction.
 */
package com.alralio.thepuzz.resources.menus;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.activities.ActivityGameWorldSelection;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class ResourceMenuLineas {

	private final GUtilsGraphicsSpriteAndEngine lineaTextoSup;
	private final GUtilsGraphicsSpriteAndEngine lineaTextoInf;

	private final GUtilsGraphicsSpriteAndEngine lineaWorldSup;
	private final GUtilsGraphicsSpriteAndEngine lineaWorldInf;

	private float lineaWorldSupY;
	private float lineaWorldInfY;
	
	public ResourceMenuLineas(ActivityGameWorldSelection activity){
		this.lineaTextoSup= new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("linea_world"));
		// Centred on X 240, at the text Y that the planet menu gives for its current index.
		this.lineaTextoSup.setPosition(240f-this.lineaTextoSup.getWidth()/2f, activity.getPlanetas().getPosYTexto(activity.getPlanetas().getActual()));

		this.lineaTextoInf= new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("linea_world"));
		// The lower text line sits 30 units below the upper line's bottom edge.
		this.lineaTextoInf.setPosition(240f-this.lineaTextoInf.getWidth()/2f, this.lineaTextoSup.getY()+this.lineaTextoSup.getHeight()+30f);
		this.lineaTextoInf.setRotation(180f);

		this.lineaWorldSup= new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("linea_planeta"));
		// lineaWorldSupY and lineaWorldInfY are the rest positions that every planet-line
		// animation returns to. The upper line's bottom edge touches the planets' top Y.
		this.lineaWorldSupY=activity.getPlanetas().getYMin()-this.lineaWorldSup.getHeight();
		this.lineaWorldSup.setPosition(240f-this.lineaWorldSup.getWidth()/2f, lineaWorldSupY);
		
		this.lineaWorldInf= new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("linea_planeta"));
		// The lower line starts at the planets' top Y plus the current planet's height, which is
		// that planet's bottom edge.
		this.lineaWorldInfY=activity.getPlanetas().getYMin()+activity.getPlanetas().getHeight(activity.getPlanetas().getActual());
		this.lineaWorldInf.setPosition(240f-this.lineaWorldInf.getWidth()/2f, this.lineaWorldInfY);
		this.lineaWorldInf.setRotation(180f);
		
		this.doLoopWorld();
	}
	
	public Sprite getLineaTextoSup() {
		return lineaTextoSup;
	}

	public Sprite getLineaTextoInf(){
		return lineaTextoInf;
	}

	public Sprite getLineaWorldSup() {
		return lineaWorldSup;
	}

	public Sprite getLineaWorldInf() {
		return lineaWorldInf;
	}

	public void doModifierWorldSup(){
		this.lineaWorldSup.clearEntityModifiers();

		// The kick moves up by one sprite height from the current Y, then back to rest. For
		// example, with rest 100 and height 20 the line goes 100 to 80 to 100 over 0.4 s.
		MoveModifier mover1=new MoveModifier(0.2f, this.lineaWorldSup.getX(), this.lineaWorldSup.getX(), this.lineaWorldSup.getY(), lineaWorldSupY-this.lineaWorldSup.getHeight(), EaseBackInOut.getInstance());
		MoveModifier mover2=new MoveModifier(0.2f, this.lineaWorldSup.getX(), this.lineaWorldSup.getX(), lineaWorldSupY-this.lineaWorldSup.getHeight(), lineaWorldSupY, EaseBackInOut.getInstance());
		// When the kick ends, the idle loop is registered again, since clearEntityModifiers above
		// removed it.
		this.lineaWorldSup.registerEntityModifier(new SequenceEntityModifier(mover1, mover2){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				doLoopWorld();
			}
		});
	}

	public void doModifierWorldInf(){
		this.lineaWorldInf.clearEntityModifiers();

		// Mirrors the upper kick downward by one sprite height. No finish callback is attached
		// here.
		this.lineaWorldInf.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.2f, this.lineaWorldInf.getX(), this.lineaWorldInf.getX(), this.lineaWorldInf.getY(), lineaWorldInfY+this.lineaWorldInf.getHeight(), EaseBackInOut.getInstance()),
																			new MoveModifier(0.2f, this.lineaWorldInf.getX(), this.lineaWorldInf.getX(), lineaWorldInfY+this.lineaWorldInf.getHeight(), lineaWorldInfY, EaseBackInOut.getInstance())));
	}

	public void doModifierTextoSup(){
		this.lineaTextoSup.clearEntityModifiers();

		// The text lines have no stored rest Y, so the kick returns to whatever Y the line has
		// when it is called.
		float posYLineaTextoSup=this.lineaTextoSup.getY();
		MoveModifier mover1=new MoveModifier(0.2f, this.lineaTextoSup.getX(), this.lineaTextoSup.getX(), posYLineaTextoSup, posYLineaTextoSup-this.lineaTextoSup.getHeight(), EaseBackInOut.getInstance());
		MoveModifier mover2=new MoveModifier(0.2f, this.lineaTextoSup.getX(), this.lineaTextoSup.getX(), posYLineaTextoSup-this.lineaTextoSup.getHeight(), posYLineaTextoSup, EaseBackInOut.getInstance());
		this.lineaTextoSup.registerEntityModifier(new SequenceEntityModifier(mover1, mover2));
	}

	public void doModifierTextoInf(){
		this.lineaTextoInf.clearEntityModifiers();

		float posYLineaTextoInf=this.lineaTextoInf.getY();
		this.lineaTextoInf.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(0.2f, this.lineaTextoInf.getX(), this.lineaTextoInf.getX(), posYLineaTextoInf, posYLineaTextoInf+this.lineaTextoInf.getHeight(), EaseBackInOut.getInstance()),
																			new MoveModifier(0.2f, this.lineaTextoInf.getX(), this.lineaTextoInf.getX(), posYLineaTextoInf+this.lineaTextoInf.getHeight(), posYLineaTextoInf, EaseBackInOut.getInstance())));
	}

	public void doLoopWorld(){
		MoveModifier mover1;
		MoveModifier mover2;
		
		// The first leg starts from the Y read at registration. After that the line moves 10 units
		// up from rest and back, each leg taking one second without easing.
		mover1=new MoveModifier(1f, this.lineaWorldSup.getX(), this.lineaWorldSup.getX(), this.lineaWorldSup.getY(), lineaWorldSupY-10f);
		mover2=new MoveModifier(1f, this.lineaWorldSup.getX(), this.lineaWorldSup.getX(), lineaWorldSupY-10f, lineaWorldSupY);
		this.lineaWorldSup.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(mover1, mover2)));

		// The lower line bobs 10 units downward instead, mirroring the upper one.
		mover1=new MoveModifier(1f, this.lineaWorldInf.getX(), this.lineaWorldInf.getX(), this.lineaWorldInf.getY(), lineaWorldInfY+10f);
		mover2=new MoveModifier(1f, this.lineaWorldInf.getX(), this.lineaWorldInf.getX(), lineaWorldInfY+10f, lineaWorldInfY);
		this.lineaWorldInf.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(mover1, mover2)));
	}
}
