/*
 * Builds and runs the main menu screen on a 1024x1024 surface. beforeAll selects the texture list.
 * onCreateResources builds the sprites and menu helpers from it, and onCreateScene attaches them
 * and sorts them by z-index. afterAll, and each onPause, arm a texture-manager listener that
 * starts the menu and title animations once incremental loading reports no textures left. onResume
 * reopens the doors. The back key opens an exit dialog unless backPressed is set.
 */
package com.alralio.thepuzz.activities;

import android.view.Gravity;
import android.view.KeyEvent;

import com.alralio.gameutilsanengine.GUtilsDialogs;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.thepuzz.resources.menus.ResourceMenuCuadrados;
import com.alralio.thepuzz.resources.menus.ResourceMenuDoors;
import com.alralio.thepuzz.resources.menus.ResourceMenuOptions;
import com.alralio.thepuzz.utils.UtilTexturePath;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.ui.IGameInterface;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class ActivityGameMainMenu extends ActivityGameBasic{
    /**
     * When true, the next back press goes to the base class instead of opening the exit dialog,
     * and the flag is cleared.
     */
    private boolean backPressed = false;
	private GUtilsGraphicsSpriteAndEngine sombra,fondo,pared, fondoTitulo,muelleCerrado,muelleAbierto;   
	private ResourceMenuOptions menuOptions;
	private ResourceMenuCuadrados titulo;
	private ResourceMenuDoors puertas;
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The size is set before delegating so it is already in place when the base implementation
		// runs.
		this.setSize(1024, 1024); 		
		return super.onCreateEngineOptions();

	}
	
		@Override
	protected void onSetContentView() {
		// Chooses the bottom banner position before the base class sets up the content view.
		this.banner_position=Gravity.BOTTOM;
		super.onSetContentView();
	}

    @Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		super.onCreateResources(pOnCreateResourcesCallback);
		// Sonido
		if ((this.getShared().getVariable("sonido").equals(""))){
			this.getShared().setVariable("sonido", "on");
		}
										
		fondo = new GUtilsGraphicsSpriteAndEngine(this, getTexture("fondo_menu"), 12);
		sombra = new GUtilsGraphicsSpriteAndEngine(this, getTexture("sombra"), 20);
		// The shadow shares the background's x and sits at a fixed y of 162.
		sombra.setPosition(fondo.getX(), 162f);
        fondoTitulo  = new GUtilsGraphicsSpriteAndEngine(this, getTexture("fondo_titulo"), 15);
		// Centres the title backdrop on x = 240; for example, a width of 400 gives x = 40.
		fondoTitulo.setPosition(240-(fondoTitulo.getWidth()/2),3f);
		pared = new GUtilsGraphicsSpriteAndEngine(this,0,260, getTexture("pared"), 14);
		puertas=new ResourceMenuDoors(this,getTexture("puerta_sup"), getTexture("puerta_inf"));
        menuOptions=new ResourceMenuOptions(this,getTexture("boton"));
        muelleAbierto=new GUtilsGraphicsSpriteAndEngine(this, 460f,426, getTexture("muelle_abierto"),150);
        muelleCerrado=new GUtilsGraphicsSpriteAndEngine(this, 460f,426, getTexture("muelle_cerrado"),160);
        // The title squares are offset by (30, 25) from the backdrop, so this must follow the
        // backdrop's setPosition call.
        titulo=new ResourceMenuCuadrados(this, getTexture("cuadrado"),fondoTitulo.getX()+30f,fondoTitulo.getY()+25f);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)throws Exception {
        super.onCreateScene(pOnCreateSceneCallback);

		//Atach sprites
		mGameScene.attachChild(fondo);
		mGameScene.attachChild(sombra);
		mGameScene.attachChild(fondoTitulo);
        menuOptions.attachChilds();
		mGameScene.attachChild(pared);
		mGameScene.attachChild(muelleAbierto);
		mGameScene.attachChild(muelleCerrado);
		mGameScene.attachChild(puertas.getPuertaSup());
		mGameScene.attachChild(puertas.getPuertaInf());
		// orden
		mGameScene.sortChildren();
		titulo.doAttach();
	
		pOnCreateSceneCallback.onCreateSceneFinished(mGameScene);
	}
	
	    @Override
	protected void afterAll() {
		super.afterAll();
		this.startAnimations();
	}

	@Override
	protected void beforeAll() {
		super.beforeAll();
		texturePaths=UtilTexturePath.getGameMainMenuRutas();		  
		
	}	
	@Override
	public void onResume() {
		super.onResume();
        this.checkVersiones();
		// These guards cover a resume that happens before onCreateResources has built these
		// objects.
		if (this.puertas!=null){
		this.puertas.openDoors();
		}
        if (menuOptions!=null){
           menuOptions.setCerrarPuerta(true);
        }
	}
	
	@Override
	public void onPause() {
	   super.onPause();
       // Re-arms the texture listener and resets the title squares, so both animations run again
       // once textures finish reloading.
       if (menuOptions!=null){
           this.startAnimations();
        }
         if (titulo!=null){
            titulo.initializePositions();
        }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
 	    boolean ret;
    	// The first back press is consumed and shows the exit dialog, and only a press made while
    	// backPressed is true reaches the base class.
    	if (keyCode == KeyEvent.KEYCODE_BACK){
		    if (this.backPressed  ){
		 	this.backPressed=false;		 	
		 	ret=super.onKeyDown(keyCode, event);
		  	}
		  	else{
			ret=true;
			GUtilsDialogs.doDialogExit(this);	
			}		
        }
    	else{
		ret=super.onKeyDown(keyCode, event);	
    	}	
    return ret;
    }	
	
	private void startAnimations() {
        	if (this.menuOptions!=null){
            // In incremental mode the listener is called as each texture loads, with the count
            // still pending.
            this.getTextureManager().setIncrementalMode(true);
           this.getTextureManager().setTextureManagerListener    (new TextureManager.TextureManagerListener() {
                      @Override
                       public void onTextureLoaded(int texturesRemaining) {
                           // Animations start only when the last texture has loaded, when the
                           // count reaches 0.
                           if (texturesRemaining==0){
                                 menuOptions.startAnimations();
                                 titulo.doAnimation();
                            }
                        }
					});
        	}
	}	
	
	public void animateMuelle(){	
		// The spring slides 20 px left and then returns from 24 px left to its start, each move
		// taking 0.15 s with an elastic ease; with x = 460 that is 460→440, then 436→460.
		MoveModifier sacar=new MoveModifier(0.15f, muelleCerrado.getX(),muelleCerrado.getX()-20,muelleCerrado.getY(),muelleCerrado.getY(),EaseElasticOut.getInstance());
		MoveModifier meter=new MoveModifier(0.15f, muelleCerrado.getX()-24,muelleCerrado.getX(),muelleCerrado.getY(),muelleCerrado.getY(),EaseElasticOut.getInstance());
		muelleCerrado.registerEntityModifier(new SequenceEntityModifier(sacar, meter));
	}

	public ResourceMenuOptions getMenuOptions() {
		return menuOptions;
	}

	public ResourceMenuDoors getPuertas() {
		return puertas;
	}

    
}
