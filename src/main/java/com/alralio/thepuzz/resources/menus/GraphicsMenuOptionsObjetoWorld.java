/*
 * A world tile in the planet carousel with chains, a shadow and a name label. A world up to
 * getMaxWorld shows its name, and its chains are hidden. A later world keeps its chains and shows
 * the locked string. The shadow is attached only when the game type is not the kids type.
 */
package com.alralio.thepuzz.resources.menus;

import javax.microedition.khronos.opengles.GL10;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.activities.ActivityGameWorldSelection;
import com.alralio.thepuzz.constants.ConstantsGeneric;

import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;

public class GraphicsMenuOptionsObjetoWorld extends GraphicsMenuOptionsObjeto {
	public GraphicsMenuOptionsObjetoWorld(ActivityGameWorldSelection activity, TextureRegion texture, String nombre, int value) {
		// A world tile uses its index as both value and world.
		super(activity,texture,nombre,value,value);
		this.type = "world";


		this.cadenas = new GUtilsGraphicsSpriteAndEngine(activity, -2, 32, activity.getTexture("cadenas_world"));
		this.sombra = new GUtilsGraphicsSpriteAndEngine(activity, activity.getTexture("planeta_sombra"));


		this.cadenas.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.sombra.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		String textoWorld = nombre;
		// With getMaxWorld 2, worlds 0 to 2 show their names, and world 3 shows the locked text
		// with chains.
		if(value <= activity.getMaxWorld()){
			this.cadenas.setIgnoreUpdate(true);
			this.cadenas.setVisible(false);
		}else{
			textoWorld = activity.getString(R.string.locked);
		}
		// The text buffer is sized for 15 characters, so later setNombre calls must fit in that.
		this.nombreObjeto = new Text( 0,0,activity.getFont().getFont(),textoWorld,15,activity.getVertexBufferObjectManager());
		// Centred under the tile, pushed down by POS_Y_DESPL_TEXTO_PLANETAS.
		this.nombreObjeto.setPosition(this.getWidth()/2-this.nombreObjeto.getWidth()/2, this.getHeight()+ConstantsGeneric.POS_Y_DESPL_TEXTO_PLANETAS);
		this.nombreObjeto.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.attachChild(nombreObjeto);
		this.attachChild(cadenas);

		if(ConstantsGeneric.getTypeGame() != ConstantsGeneric.TYPE_GAME_KIDS){
			this.attachChild(sombra);
		}
	}
}
