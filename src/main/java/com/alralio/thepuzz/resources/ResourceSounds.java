/*
 * Loads nine named sounds from assets, snd/sound_<name>.ogg, at construction. play plays a sound
 * by index only when the shared setting sonido equals on. The named play methods map to fixed
 * positions in a_sonidos, so that list's order must stay in step with them and with the
 * ConstantsGeneric sound indices.
 */
package com.alralio.thepuzz.resources;

import android.util.Log;

import com.alralio.thepuzz.activities.ActivityGameBasic;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class ResourceSounds {
	private String a_sonidos[] = { 
			"slide",
			"crash",
			"good",
			"slide_1",
			"rebote",
			"slide_planeta",
			"slide_fase",
			"star",
			"explosion"
			};
	
	private final Sound[] sonidos;
	private final ActivityGameBasic activity;
	
	public ResourceSounds(ActivityGameBasic activity) {
		this.activity = activity;		
		
		this.sonidos = new Sound[this.a_sonidos.length];
		
		for (int i = 0; i < this.a_sonidos.length; i++) {
			try {
				this.sonidos[i] = SoundFactory.createSoundFromAsset(activity.getEngine().getSoundManager(), activity,"snd/sound_"+a_sonidos[i]+".ogg");
			} catch (final IOException e) {
				Log.d("ERROR", "Cargo mal el sonido");				
				e.printStackTrace();
			}			
		}
		
		
		// Indices 0, 4, 5 and 6 are turned down; these are slide, rebote, slide_planeta and
		// slide_fase.
		this.sonidos[0].setVolume(0.4f);
		this.sonidos[5].setVolume(0.2f);
		this.sonidos[4].setVolume(0.2f);
		this.sonidos[6].setVolume(0.2f);
		
	}	
	
	public void play(int sonido) {
		if(this.activity.getShared().getVariable("sonido").equals("on")){
			this.sonidos[sonido].play();
		}
	}

	public void playSlide() {
		 // Index 6 is slide_fase, the same sound that playSlideFase plays.
		 play(6);
	}

	public void playCrash() {
		play(1);
	}

	public void playGood() {
		play(ConstantsGeneric.SONIDO_GOOD);
	}

	public void playSlideMenu() {
		play(3);
	}

	public void playRebote() {
		play(4);
	}
	
	public void playSlidePlaneta(){
		play(5);
	}

	public void playSlideFase() {
		play(6);		
	}

	public void playStar() {
		play(7);
	}

	public void playExplosion() {
		play(ConstantsGeneric.SONIDO_EXPLOSION);		
	}
}
