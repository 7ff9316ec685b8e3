/*
 * Runs one puzzle level on the AndEngine scene. onCreateEngineOptions reads the level and world
 * from the intent and computes the swipe threshold. onCreateResources then builds every sprite,
 * text, font and helper, and onCreateScene attaches them to mGameScene, sorts them by Z index and
 * installs this activity as the touch listener. A finger-down picks and enlarges the grid object
 * under it; the finger-up either drags it or turns the finger's travel into a direction for
 * doCheckColisions. Level changes go through doCheckEndLevel, doEntrefases and doLevelPlus, which
 * reload the level data and reinitialize the existing helpers instead of rebuilding the scene.
 */
package com.alralio.thepuzz.activities;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alralio.gameutilsanengine.GUtilsAdvancedBitmapTextures;
import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.gameutilsanengine.ads.GUtilsAdsRemote;
import com.alralio.thepuzz.constants.ConstantsDirections;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.graphics.GraphicBackground;
import com.alralio.thepuzz.graphics.GraphicBackgroundPuzzleSmall;
import com.alralio.thepuzz.graphics.GraphicLaunchToken;
import com.alralio.thepuzz.graphics.GraphicLifes;
import com.alralio.thepuzz.graphics.GraphicObjectGenericGame;
import com.alralio.thepuzz.graphics.GraphicScreenTexts;
import com.alralio.thepuzz.graphics.GraphicTime;
import com.alralio.thepuzz.resources.ResourceBackgroundPuzzleBig;
import com.alralio.thepuzz.resources.ResourceCheats;
import com.alralio.thepuzz.resources.ResourceClavos;
import com.alralio.thepuzz.resources.ResourceDoors;
import com.alralio.thepuzz.resources.ResourceEntreFases;
import com.alralio.thepuzz.resources.ResourceGameOver;
import com.alralio.thepuzz.resources.ResourceItemsInteractions;
import com.alralio.thepuzz.resources.ResourceMuelles;
import com.alralio.thepuzz.resources.ResourceMuros;
import com.alralio.thepuzz.resources.ResourceObjectsGame;
import com.alralio.thepuzz.resources.ResourcePoints;
import com.alralio.thepuzz.resources.ResourceRightScreen;
import com.alralio.thepuzz.resources.ResourceScreen;
import com.alralio.thepuzz.resources.ResourceSounds;
import com.alralio.thepuzz.resources.ResourceStars;
import com.alralio.thepuzz.utils.UtilCells;
import com.alralio.thepuzz.utils.UtilCola;
import com.alralio.thepuzz.utils.UtilHelps;
import com.alralio.thepuzz.utils.UtilHiscoresManagement;
import com.alralio.thepuzz.utils.UtilLevels;
import com.alralio.thepuzz.utils.UtilPositions;
import com.alralio.thepuzz.utils.UtilTexturePath;
import com.alralio.thepuzz.utils.Utils;

import java.text.DecimalFormat;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.util.modifier.ease.EaseBackInOut;

/**********************************************************************************************************
 * PLAYING                                                                                                *
 **********************************************************************************************************/
public class ActivityGamePlaying extends ActivityGameBasic implements IOnSceneTouchListener{
	// --------------------------------------------------------------------------------
	//                                 	Intance Fields
	// ---------------------------------------------------------------------------------
	// El nivel en que se encuentra
	private int actualLevel=0;
	/**
	 * World index used with Utils.loadWorldNames and worldNames; doEntrefases advances it and
	 * doLevelPlus can step it back.
	 */
	private int actualWorld=0;
	
	// -------------------------------------------------------------------    Graficos
	// FUENTES 
	private GUtilsGraphicsTrueType fuenteHelp;
	private GUtilsGraphicsTrueType fontBomba;
	// FONDO Y TODO LO QUE SEA TEXTURAS
	private ResourceBackgroundPuzzleBig backgroundGame;
	/**
	 * Grid object picked by the last finger-down; null when that touch fell outside the grid or
	 * the cell was empty.
	 */
	private GraphicObjectGenericGame objPulsado;
	private GraphicLaunchToken launchToken;
	private ResourceStars stars;
	/**
	 * numTv counts how many callers want the snow overlay; doPlusTv and doMinusTv adjust it and
	 * clearTv resets it to zero.
	 */
	private AnimatedSprite nieve; private int numTv=0;
	// MENSAJES Y OTROS TIPO BOTONES
	private ResourceEntreFases entreFases;
	private GraphicScreenTexts message;
	private ResourceGameOver gameOver;
	// ---------------------------------------------------------------    Funcionalidad 
	// RESOURCES Y UTILS	
	private ResourceScreen screen;
	private ResourceItemsInteractions interaccionesItems;
	private ResourceObjectsGame objetos;
	private ResourcePoints puntos;
	private ResourceRightScreen rightScreen;
	private UtilHelps helps;
	// TIEMPO
	private GraphicTime tiempo;
	private GraphicLifes lifes;
	// WORLD Y LEVEL
	private UtilLevels level;
	private UtilHiscoresManagement hiscores;
	/**
	 * Set true by createObjectGame when the last queued background item is dequeued, and reset to
	 * false by doLevelPlus when a level is reloaded.
	 */
	private boolean allImagesOnScreen=false;
	// ------------------------------------------------------------------    Sonidos 
	private ResourceSounds sounds;
	// -------------------------------------------------------------------    Trucos 
	private boolean trucos=false;
	// --------------------------------------------------------------------   Coordenadas 
	private ResourceClavos clavos;
	private ResourceMuelles muelles;
	private ResourceMuros muros;
	private AnimatedSprite flecha;
	private Text textHelp;
	/**
	 * Cell of the last finger-down; the drag path on finger-up passes these to mueve again.
	 */
	private int celdaX; private int celdaY;
	/**
	 * Scene coordinates of the finger-down, compared with the finger-up coordinates to find the
	 * swipe direction.
	 */
	private float touchedX; private float touchedY;
	private ResourceDoors door;
	/**
	 * Queue of background item indices; createObjectGame dequeues one per call and initializes
	 * that item.
	 */
	private UtilCola<Integer> cola;
	/**
	 * Two-digit pattern, so level 7 is shown as "07" and level 12 as "12".
	 */
	private DecimalFormat formateador;
	// ------------------------------------------------------------------    Sprites de relleno
	private GUtilsGraphicsSpriteAndEngine screenInf;
	private GUtilsGraphicsSpriteAndEngine marcaSuelo;
	private GUtilsGraphicsSpriteAndEngine screenSup;
	private GUtilsGraphicsSpriteAndEngine screenSupSup;
	private GUtilsGraphicsSpriteAndEngine shadows;
	// --------------------------------------------------------------   Textos 
	private Text textLevelNumber;
	// --------------------------------------------------------------   Fondos 
	private GraphicBackgroundPuzzleSmall backgroundMiniature;
	//---------------------------------------------------------------------------	
	private GraphicBackground background;
	//---------------------------------------------------------------------------
	private int precisionSlide;
	/**
	 * While true, onSceneTouchEvent ignores every event but still reports it as handled.
	 */
	private boolean paused = false;

    /**
     * Builds the view tree by hand: a FrameLayout holds the render surface, and the ad helper adds
     * its banner into the same frame with Gravity.TOP.
     */
    protected void onSetContentView(){

        final FrameLayout frameLayout = new FrameLayout(this);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The renderer needs mEngine, so this must run after the engine exists.
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) ActivityGameBasic.createSurfaceViewLayoutParams());
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);


        final GUtilsAdsRemote publi = new GUtilsAdsRemote(this.getApplicationContext(), this.getPackageName());
        // The banner is added to frameLayout before setContentView, so the surface and the ad
        // appear together.
        publi.checkPubli(this, frameLayout, paquete.getIdAd(), paquete.getIdAdInterstitial(), paquete.getBannerSize(), Gravity.TOP);


        this.setContentView(frameLayout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));



    }
	// -------------------------------------------------------------------------
	//                                 Engine
	// -------------------------------------------------------------------------
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Computed here because the engine options are built from this point on; see
		// precisionSlide for a worked value.
		this.precisionSlide=this.getWindowManager().getDefaultDisplay().getWidth()*ConstantsGeneric.PRECISION_SLIDE/ConstantsGeneric.CAMERA_WIDTH;
		// Bundle.getInt returns 0 when the key is absent, so a missing extra starts world 0, level
		// 0.
		this.actualLevel=this.getIntent().getExtras().getInt("level");
		this.actualWorld=this.getIntent().getExtras().getInt("world");
		this.setSize(512, 1024);
		return super.onCreateEngineOptions();
	}
	protected void afterAll(){
		// Shows the initial help with index 0 once everything is in place.
		this.helps.showHelpInitials(0);
	}
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent){
		if(this.paused==false){
			final float pX=pSceneTouchEvent.getX();
			final float pY=pSceneTouchEvent.getY();
			if (pSceneTouchEvent.isActionDown()) {
				// Columns come from the raw x; rows use the touch-specific conversion for y.
				this.celdaX=UtilCells.getCeldaX(pX);
				this.celdaY=UtilCells.getCeldaYTouch(pY);
				// A touch outside the grid clears the selection, so the following up and move
				// events do nothing.
				if (this.celdaX>=ConstantsGeneric.NUM_CELDAS_X || this.celdaY>=ConstantsGeneric.NUM_CELDAS_Y || this.celdaX<0 || this.celdaY<0) {
					this.objPulsado=null;
				} else {
					if(this.screen!=null){
						this.objPulsado = this.screen.getObjeto(this.celdaX, this.celdaY);	
					}
					this.touchedY=pY; this.touchedX=pX;							
					// The enlarge effect only starts when no object is moving or being placed, but
					// objPulsado stays set either way and the finger-up still handles it.
					if (this.objPulsado!=null && !this.objetos.isMoviendo() && !this.objetos.isColocando()) {
						// Background pieces also light up their square on the miniature, at the
						// coordinates decoded from the piece's tag.
						if (this.objPulsado.isBackgroundObjeto()) {
							this.getBackgroundSmall().showCuadradin(
									UtilCells.getCoordsByValue(this.objPulsado.getTag())[0],
									UtilCells.getCoordsByValue(this.objPulsado.getTag())[1]);
						}
						// Grows the piece from its current scale to 1.5 over 0.2 seconds with a
						// back ease.
						this.objPulsado.registerEntityModifier(new ScaleModifier(
								0.2f,this.objPulsado.getScaleX(), 
								1.5f, EaseBackInOut.getInstance()));
						// Puts the piece just under the shadows layer; sortChildren is needed for
						// the new Z index to affect drawing order.
						this.objPulsado.setZIndex(this.shadows.getZIndex()-1);
						this.mGameScene.sortChildren();
					}
				}
			} else if(pSceneTouchEvent.isActionUp()){
				// A finger-up while objects are moving leaves the selection untouched.
				if(this.objPulsado!=null && !this.objetos.isMoviendo()){
					// Stops the scale-up in case the finger is lifted before it ends.
					this.objPulsado.clearEntityModifiers();
					// In the reduced version the piece is dropped where the finger ends, unless an
					// object is being placed; otherwise the touch is read as a swipe.
					if (ConstantsGeneric.isVersionReducida() && !this.objetos.isColocando()) {
						this.objPulsado.mueve(pX, pY, this.celdaX, this.celdaY);
					} else {
						this.objPulsado.reduceNormalSize();
						// The axis with the larger travel decides the direction, and a tie goes to
						// the horizontal axis. For example, down at (100,200) and up at (110,120)
						// gives difY 80 and difX 10; touchedY-pY is 80, so the direction is UP
						// when precisionSlide is at most 80. A shorter swipe stays NONE and is
						// still passed on.
						final float difY=Math.abs(this.touchedY-pY);
						final float difX=Math.abs(this.touchedX-pX);
						ConstantsDirections dir=ConstantsDirections.NONE;
						if (difY>difX) {
							if (this.touchedY-pY>=this.precisionSlide && this.objPulsado!=null) {
								dir=ConstantsDirections.UP;
							} else if (pY-this.touchedY>=this.precisionSlide && this.objPulsado!=null){
								dir=ConstantsDirections.DOWN;
							}
						} else {
							if (pX-this.touchedX>=this.precisionSlide && this.objPulsado!=null) {
								dir=ConstantsDirections.RIGHT;
							} else if (this.touchedX-pX>=this.precisionSlide && this.objPulsado!=null){
								dir=ConstantsDirections.LEFT;
							}						
						}
						this.objPulsado.doCheckColisions(dir);
						// Clearing the selection here makes a second finger-up without a new
						// finger-down do nothing.
						this.objPulsado=null;
					}
				}
			} else if (pSceneTouchEvent.isActionMove()) {
				// In the reduced version the piece follows the finger while it moves.
				if (ConstantsGeneric.isVersionReducida() && this.objPulsado!=null && !this.objetos.isColocando()) {
					this.objPulsado.mueve(pX, pY);
				}
			}
		}
		return true;
	}
	// ---------------------------------------------------------------------------
	//                                 Scene and Texture
	// ---------------------------------------------------------------------------	
	/**
	 * Construye todas las imágenes de fondo.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
	throws Exception {
		// The base class runs first; fuente, used for the level number below, is inherited rather
		// than declared here.
		super.onCreateResources(pOnCreateResourcesCallback);
		// -------------------------------------------------------------------	PUNTUACIONES
		this.hiscores=new UtilHiscoresManagement(this);
		// ------------------------------- ITEMS DE LA PARTE SUPERIOR DE LA PANTALLA -----------------------------
		final float baseX=UtilPositions.getCoordsBackgroundGame()[0];
		final float baseY=UtilPositions.getCoordsBackgroundGame()[1];
		// Utils.getSufix selects the variant of the image file.
		final String rutaScreenSup="grf/backgrounds/juego/screen_sup"+Utils.getSufix()+".png";
		TextureRegion texture=new GUtilsAdvancedBitmapTextures(this, 512, 512, rutaScreenSup).getTextureRegion(0);
		this.screenSup=new GUtilsGraphicsSpriteAndEngine(this, baseX, baseY, texture, 10);
		texture=this.getTexture("screen_inf");
		// Placed directly under screenSup: its y is screenSup's y plus its height. For example, y
		// 40 and height 300 put it at 340.
		this.screenInf=new GUtilsGraphicsSpriteAndEngine(this, this.screenSup.getX(), this.screenSup.getHeight()+this.screenSup.getY(), texture, 110);
		
		// --------------------------------------------------------------------------------------		Carga niveles
		final String nombreMundo=Utils.loadWorldNames(this)[this.actualWorld];
		// The world name is looked up by index, so actualWorld must be within the loaded name
		// list.
		this.level=new UtilLevels(nombreMundo, this.actualLevel,  this.getApplicationContext().getAssets());
		// --------------------------------------------------------------------------	 Anyade al tap
		 texture=this.getTexture("screen_start");
		this.launchToken=new GraphicLaunchToken(this, texture);
		// --------------------------------------------------------------------------------------		Objetos interacciones
		this.interaccionesItems=new ResourceItemsInteractions(this);
		// PUNTUACION Y ESTRELLAS
		this.screen=new ResourceScreen(this);
		this.interaccionesItems=new ResourceItemsInteractions(this);
		// OBJETOS
		this.objetos=new ResourceObjectsGame(this);
		// -------------------------------------------------------------------------------------	Creamos cola
		this.cola=new UtilCola<Integer>();
		// -------------------------------------------------------------------------------------	Anyadimos sombra a la celda
		this.background=new GraphicBackground(this);
		// -------------------------------------------------------------------------------------	Anyadimos fondo miniatura
		this.backgroundMiniature=new GraphicBackgroundPuzzleSmall(this);
		// -------------------------------------------------------------------------------------	Anyadimos letra tiempo y ugas
		texture=this.getTexture("screen_sup_sup");
		this.screenSupSup=new GUtilsGraphicsSpriteAndEngine(this, texture, 5000);
		// Moves the sprite up so that only its bottom POS_TOP pixels show. With height 300 and
		// POS_TOP 80, y becomes -220 and the bottom edge sits at 80.
		this.screenSupSup.setPosition(0, 0-(this.screenSupSup.getHeight()-ConstantsGeneric.POS_TOP));
		// -----------------------------------------------------------------------------------	Anyade muros
		this.muros=new ResourceMuros(this);
		// -----------------------------------------------------------------------------------	Anyade los muelles
		this.muelles=new ResourceMuelles(this);
		// -----------------------------------------------------------------------------------	Crea los clavos prueba
		this.clavos=new ResourceClavos(this);
		// ------------------------------------------------------------------------------------	Creamos la barra de tiempo
		TextureRegion textureTime=this.getTexture("screen_tiempo");
		TextureRegion textureTimeBar=this.getTexture("barraTiempo");
		this.tiempo=new GraphicTime(this, textureTime, textureTimeBar);
		// -------------------------------------------------------------------------------------
		textureTime=this.getTexture("life");  
		this.lifes=new GraphicLifes(this, textureTime); 
		// ---------------------------------------------------------------------------------------	PUERTAS
		final String[] puertas=this.level.getDoors();
		final TextureRegion[] doors={
				this.getTexture("door_izq_sup"), this.getTexture("door_izq_inf"), 
				this.getTexture("door_sup_izq"), this.getTexture("door_sup_der"),
				this.getTexture("door_inf_izq"), this.getTexture("door_inf_der")
		};
		this.door=new ResourceDoors(this, puertas, doors);
		// ---------------------------------------------------------------------------------------	Anyade esquinas de ataque
		texture=new GUtilsAdvancedBitmapTextures(this, 512, 512, "grf/backgrounds/juego/screen_shadow.png").getTextureRegion(0);
		this.shadows=new GUtilsGraphicsSpriteAndEngine(this, 0, ConstantsGeneric.POS_TOP, texture, 3000);
		// --------------------------------------------------------------------------------------	Sonidos
		this.sounds=new ResourceSounds(this);
		// ----------------------------------------------------------------------------------	Crea la flecha
		TiledTextureRegion tiledTexture= new GUtilsAdvancedBitmapTextures(this, 512, 64, 7, 1, "grf/sprites/flecha.png").getTiledTextureRegion(0);
	    this.flecha=new AnimatedSprite(14, 88, tiledTexture, this.getVertexBufferObjectManager());
	    this.flecha.setZIndex(250);
		// ---------------------------------------------------------------------------------------------------	Anyadimos puntuacion
		this.message=new GraphicScreenTexts(this);
		this.rightScreen=new ResourceRightScreen(this);
		// ---------------------------------------------------------------------------------------------------	Texto entreFases
		this.formateador=new DecimalFormat("00");
		// ----------------------------------------------------------------------------------------	Anyade al texto del nivel
		float x=this.rightScreen.getTextLevel().getX()+this.rightScreen.getTextLevel().getWidth()+ConstantsGeneric.SIZE_INTER;
		float y=this.rightScreen.getTextLevel().getY();
		Font font=this.fuente.getFont();
		// Capacity is 3 characters, so later setText calls are limited to three; the "00" pattern
		// fits levels 0 to 999.
		this.textLevelNumber=new Text(x, y, font, this.formateador.format(this.actualLevel), 3, this.getVertexBufferObjectManager());
		this.textLevelNumber.setZIndex(330);
		this.puntos=new ResourcePoints(this);
		// ---------------------------------------------------------------------------------------------------	Marca de suelo
		x=this.launchToken.getWidth();
		y=90;
		texture=this.getTexture("marca_suelo");
		this.marcaSuelo=new GUtilsGraphicsSpriteAndEngine(this, x, y, texture, 99);
		// --------------------------------------------------------------------------------------------------	Imagenes de fondo
		this.backgroundGame=new ResourceBackgroundPuzzleBig(this);
		this.stars=new ResourceStars(this);
		// ----------------------------------------------------------------------------------------------------	Creamos la nieve
		tiledTexture=new GUtilsAdvancedBitmapTextures(this, 1024, 256, 4, 1, "grf/backgrounds/juego/nieve.jpg").getTiledTextureRegion(0);
		this.nieve=new AnimatedSprite(0, 0, tiledTexture, this.getVertexBufferObjectManager());
		this.nieve.setVisible(false); 
		this.nieve.setIgnoreUpdate(true);
		this.nieve.setZIndex(301);
		// Placed just below the marker square of the miniature background.
		this.nieve.setPosition(UtilPositions.getCoordsBackgroundMiniatureCuadrados()[0], 
				UtilPositions.getCoordsBackgroundMiniatureCuadrados()[1]+this.backgroundMiniature.getCuadradin().getHeight());
		// --------------------------- IMAGENES DE PANELES GRANDES DE RELLENO ORDEN DE APARICIÓN --------------------------------------
		this.entreFases=new ResourceEntreFases(this);
		this.gameOver=new ResourceGameOver(this);
		this.helps=new UtilHelps(this);
		// ---------------------------------------------------------------------------------------------------------	TEXTO AYUDA
		final int color=Color.rgb(164, 255, 95);
		this.fuenteHelp=new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_HELP, color, 512, 512);
		font=this.fuenteHelp.getFont();
		// Starts off-screen at x -200, empty and hidden.
		this.textHelp=new Text(-200, 0, font, "", this.getVertexBufferObjectManager());
		this.textHelp.setVisible(false);
		this.textHelp.setZIndex(900);
		// -------------------------------------------------------------------------------------------	Fuentes de bomba
		this.fontBomba=new GUtilsGraphicsTrueType(this, ConstantsGeneric.FONT_BOMBA, 50, Color.RED);
		// The callback must come last, after every resource field has been assigned.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	
	/**
	 * Argument 0 launches a random object from the level's inclusive range. For example,
	 * getNumObjects of {"3","7"} gives numObjetos 5, a random 0 to 4, and after the offset an
	 * object from 3 to 7. Argument 1 launches object 0. Any other value dequeues the next
	 * background item and marks all images on screen once the queue becomes empty; if the queue is
	 * already empty it only plays the crash sound.
	 */
	public void createObjectGame(int objeto) {
		if(objeto==0 || (this.cola.colaVacia() && this.cola.getSize()>0)){
			final int numObjetos=Integer.parseInt(this.level.getNumObjects()[1])-Integer.parseInt(this.level.getNumObjects()[0])+1;
			int objetoLanzar=(int) (Math.random()*numObjetos);
			objetoLanzar+=Integer.parseInt(this.level.getNumObjects()[0]);
			this.objetos.launchObjectGame(objetoLanzar);	
		} else if(objeto==1 || (this.cola.colaVacia() && this.cola.getSize()>0)){
			this.objetos.launchObjectGame(0);
		} else if (!this.cola.colaVacia()) {
			this.backgroundGame.getBackgroundItem(this.cola.desencolar()).initialize();
			if (this.cola.colaVacia()) {
				this.allImagesOnScreen=true;
			}
		} else {
			this.sounds.playCrash();
		}
	}
	
	// rand={0,1,2,3,4}
	public void createObjectRandom() {
		// Values 0 and 1 launch objects; 2 to 4 go to the queue branch of createObjectGame. The
		// reduced version always uses 3.
		int rand=(int)(Math.random()*5);
		if (ConstantsGeneric.isVersionReducida()) {
			rand=3;
		} 
		this.createObjectGame(rand);
	}
	
	@Override
	protected void beforeAll() {
		// The base setup runs first, then the texture paths are replaced with the ones this screen
		// uses.
		super.beforeAll();
		super.texturePaths=UtilTexturePath.getGamePlayingRutas();
	}
	/**
	 * Realiza la comprobación final por si se ha acabado el nivel.
	 */
	public void doCheckEndLevel(){
		// Walks the grid row by row, numbering the cells in visiting order with conta. The first
		// five cells are skipped. From then on a cell's value plus 5 must equal its number, so the
		// sixth cell must hold 0 and the seventh 1. The loops stop at the first mismatch.
		// screen.getScreen() is indexed [column][row].
		int conta=0;
		boolean correcto=true;
		for (int j = 0; j < ConstantsGeneric.NUM_CELDAS_Y && correcto; j++) {
			for (int i = 0; i < ConstantsGeneric.NUM_CELDAS_X && correcto; i++) {
				if(conta>4){
					final int valor=this.screen.getScreen()[i][j]+5;
					if (conta!=valor) {
						correcto=false;
					}
				}
				conta++;
			}
		}
		// On success, input and the timer are paused before the puzzle item leaves the screen.
		if (correcto) {
			this.setPaused(true);
			this.backgroundGame.doOutItem(1);
		}
	}
	/**
	 * Metodo para acabar la partida.
	 */
	public void doGameOver(){
		// The score is stored before the game-over panel appears.
		this.hiscores.saveHiscore(this.puntos.getPoints());
		this.gameOver.showAll();
	}
	/**
	 * Se ejecuta cuando el juego ya está creado.
	 */
	public void onGameCreated(){
		super.onGameCreated();
		// The kids mode prepares the screen only after the base class has finished creating the
		// game.
		if (ConstantsGeneric.getTypeGame()==ConstantsGeneric.TYPE_GAME_KIDS) {
			this.screen.initializeKids();
		}
	}
	/**
	 * Se llama para crear la escena.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
	throws Exception {
		// Initializes the helpers and attaches the sprites. sortChildren at the end reorders them
		// by Z index, so the Z values set in onCreateResources, not the attach order, decide what
		// is drawn on top.
		super.onCreateScene(pOnCreateSceneCallback);
		// ------------------------------------	Anyadimos los muelles
		this.muelles.initialize();
		// ------------------------------------	Anyadimos los clavos
		this.clavos.initialize();
		this.lifes.initialize();
		// ------------------------------------	Anyadimos fondo
		this.background.initialize(this.level.getBackground());
		// ------------------------------------	Anyadimos fondo pequenyo
		this.backgroundMiniature.initialize(this.actualWorld, this.actualLevel);
		// ------------------------------------	Puertas
		this.door.initialize();
		// ------------------------------------	Anyadimos los screen
		this.mGameScene.attachChild(this.screenSup);
		this.mGameScene.attachChild(this.screenInf);
		// ------------------------------------	Anyadimos las sombras
		this.mGameScene.attachChild(this.shadows);
		// ------------------------------------	Fondo grande del puzzle
		this.backgroundGame.initialize(this.actualWorld, this.actualLevel);
		// ------------------------------------	Muros virtuales
		this.muros.attachChilds();
		// ------------------------------------	Todo lo que lleva la parte derecha de la pantalla
		this.rightScreen.attachChilds();
		// ------------------------------------	Anyadimos the letra tiempo y ugas
		this.tiempo.attachChilds();
		// ------------------------------------	Texto de ayuda
		this.helps.initialize();
		// ------------------------------------	Texto de moverse
		this.mGameScene.registerTouchArea(this.launchToken);
		this.mGameScene.registerTouchArea(this.tiempo);
		// ------------------------------------	Texto nivel numero
		this.mGameScene.attachChild(this.textLevelNumber);
		// ------------------------------------	Puntos
		this.mGameScene.attachChild(this.puntos);
		// ------------------------------------	Mensaje inicial de la caja
		this.mGameScene.attachChild(this.launchToken);
		// ------------------------------------	Flecha
		this.mGameScene.attachChild(this.flecha);
		this.mGameScene.attachChild(this.screenSupSup);
		// ---------------------------------------------------	El item activo
		this.mGameScene.attachChild(this.marcaSuelo);
		// ---------------------------------------------------	nieve
		this.mGameScene.attachChild(this.nieve);
		// ---------------------------------------------------	Panel de entreFases
		this.entreFases.attachChilds();
		this.gameOver.attachChilds();
		// ---------------------------------------------------	Texto de ayuda
		this.mGameScene.attachChild(this.textHelp);
		// --------------------------------------------------- MENSAJE INICIO COLOCAR OBJETO
		this.mGameScene.attachChild(this.message);
		// --------------------------------------------------- ESTRELLAS ENTRE FASES
		this.stars.attachChilds();
		this.helps.attachChilds();
		// -------------------------------------------------- TAP TAP
		this.flecha.animate(new long[] {1000,40,40,40,40,40,150,40,40,40,40,40},
				new int[] {0,1,2,3,4,5,6,5,4,3,2,1},-1,null);
		this.mGameScene.sortChildren();
		// The listener is installed only after everything that onSceneTouchEvent uses has been
		// created.
		this.mGameScene.setOnSceneTouchListener(this);
		pOnCreateSceneCallback.onCreateSceneFinished(this.mGameScene);
	}
	// ------------------------------------------------	GETS
	public ResourceScreen getScreen() {
		return this.screen;
	}
	public UtilCola<Integer> getCola() {
		return this.cola;
	}
	public ResourceItemsInteractions getInteracciones() {
		return this.interaccionesItems;
	}
	public ResourceObjectsGame getObjetos() {
		return this.objetos;
	}
	public ResourcePoints getPuntos() {
		return this.puntos;
	}
	public Sprite getScreenSup(){
		return this.screenSup;
	}
	public boolean isAllImagesOnTheScreen(){
		return this.allImagesOnScreen;
	}
	public void setAllImagesOnTheScreen(boolean pallImagesOnTheScreen){
		this.allImagesOnScreen=pallImagesOnTheScreen;
	}
	public GraphicLifes getLifes() {return this.lifes;}
	public UtilLevels getLevel() {return this.level;}
	public ResourceDoors getDoors() {return this.door;}
	public ResourceBackgroundPuzzleBig getBackgroundGame() {return this.backgroundGame;}
	public ResourceSounds getSounds() {return this.sounds;}
	public GraphicScreenTexts getScreenTexts() {return this.message;}	
	public UtilHiscoresManagement getHiscores() {return this.hiscores;}
	public GraphicBackgroundPuzzleSmall getBackgroundSmall() {return this.backgroundMiniature;}
	public ResourceRightScreen getRightScreen() {return this.rightScreen;}
	public GraphicTime getTiempo() { return this.tiempo; }
	public ResourceMuelles getMuelles() { return this.muelles; }
	public ResourceClavos getClavos() { return this.clavos; }
	public ResourceStars getStars() { return this.stars; }
	public int getLevelActual() { return this.actualLevel; }
	public int getWorldActual() { return this.actualWorld; }
	public AnimatedSprite getNieve() {return this.nieve;}	
	// trucos
	public void activeTrucos() {
		// The cheats run at most once per activity instance; later calls do nothing.
		if (this.trucos==false) {
			this.trucos=true;
			final ResourceCheats resourceTrucos=new ResourceCheats(this);
			resourceTrucos.doCheats();
		}
		
	}
	
	// --------------------------------------------------	SETS
	private class SaveHiscoreTask  extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			ActivityGamePlaying.this.getHiscores().saveHiscore(ActivityGamePlaying.this.getPuntos().getPoints());
			return "Executed";
		}
	}
	public void doEntrefases(){
		// After the last level of a world, the game moves to level -1 of the next world.
		// doLevelPlus(1) then lands on level 0; after the last world it leaves the game.
		if((this.actualLevel+1)>=this.getNumLevels(this.worldNames[this.actualWorld])){
			this.actualLevel=-1;
			this.actualWorld++;
			// Stores the new world index under maxWorlds, at most the last world's, and never
			// lowers the stored one.
			this.getShared().setVariableInt("maxWorlds", Math.max(this.getShared().getVariableInt("maxWorlds"), Math.min(this.actualWorld, this.worldNames.length-1)));
		}
		// The panel appears at once while the score is written in the background.
		this.entreFases.showAll();
	    new SaveHiscoreTask().execute("");
	}
	// Metodo para desbloquear el siguiente nivel
	public void unlockLevel(){
		// Stores the current level plus 2, unless more is stored already. Finishing level 0 stores
		// 2 for the world, which with the 0-based levels here covers levels 0 and 1.
		getShared().setVariableInt("maxLevels_"+this.actualWorld, Math.max(getShared().getVariableInt("maxLevels_"+this.actualWorld), this.actualLevel+2));
	}
	// Avanza de nivel 
	public void doLevelPlus(int x){
		// The marker square and the snow are cleared on every path, including the early finish.
		this.getBackgroundSmall().hideCuadradin();
		this.clearTv();
		
		// Example: finishing the last level of world 0 leaves level -1 of world 1, so x 1 gives
		// level 0 of world 1. If world 1 does not exist, actualWorld equals worldNames.length, the
		// x==1 branch is skipped and the branch for negative levels handles it.
		if(x==-1){
			this.actualLevel--;
		} else if (x==1 && this.actualWorld<this.worldNames.length){
			this.actualLevel++;
		} else if (this.actualLevel<0){
			// Level -1 of the next world (doEntrefases): repeat goes back to the level just
			// played, and go-on after the last world leaves the game as the exit button does.
			this.actualWorld--;
			this.actualLevel=this.getNumLevels(this.worldNames[this.actualWorld])-1;
			if(x==1){
				this.finish();
				return;
			}
		}
		// A negative level (only x==-1 on level 0 gives one) skips the reload entirely and only
		// hides the marker square and re-sorts.
		if (this.actualLevel>=0) {
			// ------------------------------------------------------------------ CARGAMOS EL NUEVO NIVEL A PARTIR DEL NOMBRE
			this.level.loadScreen(Utils.loadWorldNames(this)[this.actualWorld], this.actualLevel, this.getApplicationContext().getAssets());
			// ----------------------------------------------- Cargamos estrellas
			this.stars.resetStars();
			// ---------------------------------------------------------- muelles
			this.muelles.detach();
			this.clavos.detach();
			this.muelles.initialize();
			this.clavos.initialize();
			// --------------------------------------------- BACKGROUND GRANDE FASE
			this.background.initialize(this.level.getBackground());
			this.backgroundGame.initialize(this.actualWorld, this.actualLevel);
			this.backgroundMiniature.initialize(this.actualWorld, this.actualLevel);
			// Puertas 
			this.door.initializeModifiers(this.level.getDoors());
			this.allImagesOnScreen=false;
			// --------------------------------------	 Anyade texto del nivel
			this.textLevelNumber.setText(this.formateador.format(this.actualLevel));
			// The timer restarts for the new level.
			this.tiempo.initialize();
			if (ConstantsGeneric.getTypeGame()==ConstantsGeneric.TYPE_GAME_KIDS) {
				this.screen.initializeKids();
			}
		}

		this.mGameScene.sortChildren();
	}
	// ---------------------------------------------------------------------------------
	//                                 Texturas
	// ---------------------------------------------------------------------------------
	@Override
	protected void creaBuildableTextures() {
		// The base textures are built first; these four atlases add the game's paths at the sizes
		// given.
		super.creaBuildableTextures();
		this.listaBuildable.addTexture(this,UtilTexturePath.getGameRutas1(), 512, 512);
		this.listaBuildable.addTexture(this, UtilTexturePath.getGameRutas2(), 1024, 1024);
		this.listaBuildable.addTexture(this, UtilTexturePath.getGameRutas3(), 512, 1024);
		this.listaBuildable.addTexture(this, UtilTexturePath.getGameRutas4(), 512, 1024);
	}
	public void onPause(){
		super.onPause();
		// A score of 0 is not saved when the activity pauses.
		if(this.getPuntos().getPoints()>0){
			this.hiscores.saveHiscore(this.getPuntos().getPoints());
		}
	}
	/**
	 * The key combines world and level, for example stars_1_4. The value only goes up: a stored 2
	 * becomes 3 when starsLocal is 3, and stays 2 when starsLocal is 1.
	 */
	public void saveStars(int starsLocal){
		final String variable="stars_"+this.getWorldActual()+"_"+this.getLevelActual();
		if(starsLocal>this.getShared().getVariableInt(variable)){
			this.getShared().setVariableInt(variable, starsLocal);
		}
	}
	/**
	 * The launch token and the timer are updated first, then the flag that gates touch input.
	 */
	public void setPaused(boolean x){
		this.launchToken.setPaused(x);
		if(x){
			this.tiempo.pauseTime();
		} else {
			this.tiempo.startTime();
		}
		this.paused=x;

	}
	public boolean isPaused() {
		return this.paused;
	}
	/**
	 * Forces the counter to 0 and hides and freezes the snow, whatever the count was.
	 */
	private void clearTv() {
		this.numTv=0;
		this.nieve.setIgnoreUpdate(true);
		this.nieve.setVisible(false);
	}
	public void doMinusTv() {
		// The snow is hidden only when the count drops to exactly 0.
		this.numTv--;
		if (this.numTv==0) {
			this.nieve.setIgnoreUpdate(true);
			this.nieve.setVisible(false);
		}
	}
	public void doPlusTv(){
		// Only counts; nothing in this method shows the snow.
		this.numTv++;
	}
	public boolean isTV() {
		// True while at least one doPlusTv has not been matched by a doMinusTv.
		return this.numTv>0;
	}	
	public UtilHelps getHelps() {
		return this.helps;
	}
	public GUtilsGraphicsTrueType getFontBomba() {
		return this.fontBomba;
	}
}
