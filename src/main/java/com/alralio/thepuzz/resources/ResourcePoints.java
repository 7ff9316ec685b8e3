/*
 * Shows the running score as a text entity placed just right of the SCORE label. addPoints adds a
 * signed amount, keeps the total at zero or more, and redraws it zero-padded to four digits.
 */
package com.alralio.thepuzz.resources;

import com.alralio.thepuzz.activities.ActivityGamePlaying;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import java.text.DecimalFormat;

import org.andengine.entity.text.Text;

public class ResourcePoints extends Text {
	
	private static String cadena = "0000";

	private int points = 0;
	private DecimalFormat formateador;
	
	public ResourcePoints(ActivityGamePlaying activity){
		// The text reserves as many characters as the pattern has.
		super(0,0, activity.getFont().getFont(), cadena, cadena.length(), activity.getVertexBufferObjectManager());

		// The right screen's SCORE text must already exist, because this position is read from it.
		this.setPosition(activity.getRightScreen().getTextScore().getX()+activity.getRightScreen().getTextScore().getWidth()+ConstantsGeneric.SIZE_INTER, activity.getRightScreen().getTextScore().getY());
		this.formateador = new DecimalFormat(cadena);		
		
		this.setZIndex(300);
	}

	public void addPoints(int puntos) {
		this.points+=puntos;
		// Example: a total of 5 with -8 added gives -3, which is clamped and shown as 0000.
		if(this.points<0){
			this.points=0;
		}
		this.setText(this.formateador.format(this.points));		
	}

	public int getPoints() {
		return points;
	}
}
