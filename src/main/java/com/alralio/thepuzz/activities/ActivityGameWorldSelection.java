/*
 * Runs the world and level selection screen on a 512x1024 surface, with a planet carousel above a
 * level carousel. beforeAll sets the current world to the highest unlocked one and builds one
 * thumbnail per world name. onCreateResources builds the carousels and scenery, and onCreateScene
 * attaches them, sorts them and registers this activity for touches. Progress is read from the
 * shared variables "maxWorlds" and "maxLevels_<world>" on every call. A horizontal swipe inside a
 * carousel's band pages it; any other release asks the level carousel to load the selected level
 * if it is unlocked.
 */
package com.alralio.thepuzz.activities;

import android.graphics.Color;

import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.resources.menus.ResourceMenuFlechas;
import com.alralio.thepuzz.resources.menus.ResourceMenuLineas;
import com.alralio.thepuzz.resources.menus.ResourceMenuOptionsPhase;
import com.alralio.thepuzz.resources.menus.ResourceMenuOptionsWorld;
import com.alralio.thepuzz.utils.UtilTexturePath;

import java.text.DecimalFormat;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.IGameInterface;

public class ActivityGameWorldSelection extends ActivityGameBasic implements IOnSceneTouchListener{

	/**
	 * Forms the "maxLevels_" key, so getMaxLevel follows whichever world was set last.
	 */
	private int actualWorld;
	private ResourceMenuOptionsPhase fases;
	private ResourceMenuLineas lineas;
	private ResourceMenuFlechas flechas;
	/**
	 * The x recorded at touch-down for the planet band and for the level band, compared with the
	 * release x to detect swipes.
	 */
	private float touchXPlanetas,touchXFases;
	/**
	 * Pads level numbers to two digits; for example, 3 becomes "03".
	 */
	private DecimalFormat formateador=new DecimalFormat("00");
	private AutoParallaxBackground background;
	private TextureRegion []textures;
	private Text textoLevel;
	private ResourceMenuOptionsWorld planetas;
	private GUtilsGraphicsSpriteAndEngine spriteSuelo, spriteTecho, fondoLevel;
	private Text titulo;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.setSize(512, 1024);
		return super.onCreateEngineOptions();

	}
	
	private void loadDataWorlds(){
	    this.setActualWorld(this.getMaxWorld());
	}

    public void setActualWorld(int world){
		this.actualWorld=world;
		// World 0 with a stored count of 0 is raised to 1, so that level 0 passes the fase <
		// getMaxLevel() check in loadLevel.
		if ((actualWorld==0) && (getMaxLevel()==0)){
		    this.shared.setVariableInt("maxLevels_"+actualWorld, 1);
		}
		this.shared.setVariableInt("maxLevels_"+actualWorld, getMaxLevel());
	}
	
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
	    super.onCreateResources(pOnCreateResourcesCallback);			
		// Both carousels take actualWorld, which beforeAll has already set through loadDataWorlds.
		planetas=new ResourceMenuOptionsWorld(this, actualWorld);
		planetas.init();
		fases=new ResourceMenuOptionsPhase(this, actualWorld);
		// techo
		spriteTecho=new GUtilsGraphicsSpriteAndEngine(this, 0, 0, getTexture("techo"), 50);
		//titulo
		titulo=new Text(0, 0, new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU,ConstantsGeneric.SIZE_FONT_TITLE,Color.rgb(164,255,95)).getFont(), this.getString(R.string.choosedestinity), this.getVertexBufferObjectManager());
		// Centred on x = 240 and placed 20 px below the bottom edge of the ceiling.
		titulo.setPosition(240-(titulo.getWidth()/2), spriteTecho.getY()+spriteTecho.getHeight()+20);
		// suelo
		spriteSuelo=new GUtilsGraphicsSpriteAndEngine(this, getTexture("suelo"), 50);		
		// Pins the floor to the bottom edge: y = CAMERA_HEIGHT minus the floor height.
		spriteSuelo.setPosition(0, ConstantsGeneric.CAMERA_HEIGHT-(spriteSuelo.getHeight()));	
		// background
		background = new AutoParallaxBackground(0, 0, 0, 6);
		GUtilsGraphicsSpriteAndEngine sky = new GUtilsGraphicsSpriteAndEngine(this,0, spriteTecho.getY()+spriteTecho.getHeight(),	new GUtilsAdvancedBitmapTextures(this,512,512,"grf/backgrounds/menu/world/fondo.jpg").getTextureRegion(0));		
		// A parallax factor of 1 scrolls the sky at the full auto rate.
		background.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(1f, sky));		
		// lineas
		lineas=new ResourceMenuLineas(this);
		// fondo
		fondoLevel=new GUtilsGraphicsSpriteAndEngine(this,this.getTexture("fondo_level"),51);
		// Centred on x = 240 and placed 10 px above the level carousel's top, so fases must
		// already exist.
		fondoLevel.setPosition(240-(fondoLevel.getWidth()/2), fases.getYMin()-fondoLevel.getHeight()-10);	
		// TextoFase
		textoLevel=new Text(0, 0, this.getFont().getFont(), "LEVEL-00", this.getVertexBufferObjectManager());
		// Centres the label inside fondoLevel on both axes.
		textoLevel.setPosition((fondoLevel.getX()+(fondoLevel.getWidth()/2))-(textoLevel.getWidth()/2), (fondoLevel.getY()+(fondoLevel.getHeight()/2))-(textoLevel.getHeight()/2));
		textoLevel.setZIndex(52);
		// Flechas
		flechas=new ResourceMenuFlechas(this);
		// Shows the highest unlocked index; for example, a stored count of 5 displays "LEVEL-04".
		this.textoLevel.setText("LEVEL-"+formateador.format(getMaxLevel()-1));
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
		
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		 float x=pSceneTouchEvent.getX();
		 float y=pSceneTouchEvent.getY();			  
		 	 // A touch-down only records x for the band it falls in; the planet band is checked
		 	 // first.
		 	 if (pSceneTouchEvent.isActionDown()){			 
				    if ((y>planetas.getYMin()) && (y<planetas.getYMax())){
					     this.touchXPlanetas=x;
					}
				    else if ((y>fases.getYMin()) && (y<fases.getYMax())){
					    this.touchXFases=x;
				    }
			 }
			 else if (pSceneTouchEvent.isActionUp()){
				 boolean accion=false;
				if ((y>planetas.getYMin()) && (y<planetas.getYMax())){
				     // A positive difference means the finger moved left; from 300 to 200 gives
				     // 100, and if that exceeds PRECISION_SLIDE the next item is shown.
				     if ((this.touchXPlanetas-x)>ConstantsGeneric.PRECISION_SLIDE){
					  this.planetas.showNext();
					  accion=true;
				     }
				     else if ((this.touchXPlanetas-x)<-ConstantsGeneric.PRECISION_SLIDE){
					  this.planetas.showPrevious();
					  accion=true;
				     }
				}
				else if ((y>fases.getYMin()) && (y<fases.getYMax())){
				     if ((this.touchXFases-x)>ConstantsGeneric.PRECISION_SLIDE){
					accion=true;
					this.fases.showNext();
				     }
				     else if ((this.touchXFases-x)<-ConstantsGeneric.PRECISION_SLIDE){
					accion=true;
					this.fases.showPrevious();
				     }
				     else{			
					accion=true;
					loadLevel(planetas.getActual(),fases.getActual());
				     }
				}	
				// This is reached by a non-swipe release in the planet band or a release outside
				// both bands.
				if (!accion){
				   this.loadLevel(planetas.getActual(),fases.getActual());
				}
			 }	     
		 // Every touch is reported as handled.
		 return true;
	}

	private void loadLevel(int world,int fase){	
	  	// The level limit is the count for actualWorld, not for the world argument; with a count
	  	// of 3 only fases 0 to 2 load.
	  	if ((world<=this.getMaxWorld()) && (fase<this.getMaxLevel())){ 
		  	this.fases.loadLevel(fase);	
		}   
	}
	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)throws Exception {
	 	 super.onCreateScene(pOnCreateSceneCallback);

		 planetas.attachChilds();    
			
	     fases.init();
	     fases.attachChilds();
			
	     mGameScene.attachChild(spriteSuelo);
	     mGameScene.attachChild(spriteTecho);
	     mGameScene.attachChild(titulo);
	     mGameScene.attachChild(lineas.getLineaTextoInf());
	     mGameScene.attachChild(lineas.getLineaTextoSup());
	     mGameScene.attachChild(lineas.getLineaWorldInf());
	     mGameScene.attachChild(lineas.getLineaWorldSup());
	     mGameScene.attachChild(fondoLevel);
	     mGameScene.attachChild(textoLevel);
	     mGameScene.setBackground(background);
	     flechas.attachChilds();
	     // zindex y listener
	     mGameScene.sortChildren();
	     mGameScene.setOnSceneTouchListener(this);
			
	     pOnCreateSceneCallback.onCreateSceneFinished(mGameScene);
	}
	
	public ResourceMenuOptionsPhase getPhase() {
		return fases;
	}
	
	@Override
	protected void beforeAll() {
		super.beforeAll();
		texturePaths=UtilTexturePath.getWorldRutas();
		// Sets actualWorld here, before onCreateResources builds the carousels from it.
		loadDataWorlds();
		textures=new TextureRegion[worldNames.length];
		for (int n=0;n<worldNames.length;n++){	
				// The kids game uses each world's first-level background as its thumbnail, and
				// other game types use planet images.
				if (ConstantsGeneric.getTypeGame()==ConstantsGeneric.TYPE_GAME_KIDS){
	    	    textures[n]=new GUtilsAdvancedBitmapTextures(this,128,128,"grf/backgrounds/game_kids/small/world_"+n+"/level_0.jpg").getTextureRegion(0);
				}				
				else{
				textures[n]=new GUtilsAdvancedBitmapTextures(this,128,128,"grf/backgrounds/menu/world/planetas/planeta_"+n+".png").getTextureRegion(0);
	        	}
	    }												
	}
	
	@Override	
	protected void onResume() {
	       super.onResume();
	       // Reloads progress on resume and refreshes the carousels, unless onCreateResources has
	       // not built them yet.
	       loadDataWorlds();
			if (fases!=null){
				fases.refreshCadenas();
			    fases.initItem();
               
			}
			if (planetas!=null){
			    fases.pintaEstrellas();
				planetas.refreshCadenas();
			}	
	} 
    
	/**
	 * Returns the thumbnail for a world index, which must lie in 0 to worldNames.length - 1.
	 */
	public TextureRegion getTexture(int i) {		
		return textures[i];
	}

	public ResourceMenuLineas getLineas() {
		return lineas;
	}

	public DecimalFormat getFormateador() {
		return formateador;
	}

	public GUtilsGraphicsSpriteAndEngine getFondoLevel() {
		return fondoLevel;
	}

	public Text getTextLevel() {
		return textoLevel;
	}

	public ResourceMenuOptionsWorld getPlanetas() {
		return planetas;
	}

	public int getMaxWorld(){
		return this.shared.getVariableInt("maxWorlds");
	 }

	public int getMaxLevel(){
	    return this.shared.getVariableInt("maxLevels_"+actualWorld);
	}
  
}
