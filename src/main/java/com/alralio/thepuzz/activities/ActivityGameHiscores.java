/*
 * Shows a high-score board on an AndEngine scene: a sprite panel holds thirteen rows of rank, name
 * and score text that are filled on a background thread through UtilHiscores. Resources are built
 * in onCreateResources, attached and z-sorted in onCreateScene, and only when the texture manager
 * reports no textures left do the four buttons slide in one after another and the user's scores
 * load. The two score buttons stop any panel movement and reload with direction 1. doAnimation
 * slides the panel and fades the rows, and a run with direction 1 chains into a run with -1 when
 * it ends.
 */
package com.alralio.thepuzz.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;

import com.alralio.gameutilsanengine.GUtilsGraphicsSpriteAndEngine;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.thepuzz.R;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.graphics.GraphicBackground;
import com.alralio.thepuzz.utils.UtilHiscores;
import com.alralio.thepuzz.utils.UtilHiscoresData;
import com.alralio.thepuzz.utils.UtilTexturePath;

import java.text.DecimalFormat;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.ui.IGameInterface;

public class ActivityGameHiscores extends ActivityGameBasic {

	// Variables
	private Text[] texto;
	/**
	 * Score column, one entry per row, kept index-parallel with texto.
	 */
	private Text[] puntos;
	/**
	 * Heading shown on the panel; it reads "Loading..." while a fetch runs and fades together with
	 * the rows in doAnimation.
	 */
	private Text textHiscores;

	// Entidades
	private GraphicBackground background;
	/**
	 * superior, lateralIzq and fondoAlpha are the parts doAnimation moves, so the score buttons
	 * clear their modifiers before reloading.
	 */
	private GUtilsGraphicsSpriteAndEngine superior; // entidades movibles
	private GUtilsGraphicsSpriteAndEngine inferior;
	private GUtilsGraphicsSpriteAndEngine botonSalir;
	private GUtilsGraphicsSpriteAndEngine botonAllPuntos;
	private GUtilsGraphicsSpriteAndEngine botonMisPuntos;
	private GUtilsGraphicsSpriteAndEngine botonFacebook;
	private GUtilsGraphicsSpriteAndEngine fondoAlpha;
	private GUtilsGraphicsSpriteAndEngine fondoBotones;
	private GUtilsGraphicsSpriteAndEngine fondoBotonesInf;
	private GUtilsGraphicsSpriteAndEngine lateralIzq;
	private GUtilsGraphicsSpriteAndEngine lateralDcho;
	/**
	 * First link of the button slide-in chain, kept as a field because onPopulateScene starts it
	 * once textures are loaded.
	 */
	private MoveModifier moverA;

	// Creamos el onSetContentView (ponemos el banner abajo)
	@Override
	protected void onSetContentView() {
		// Assigned before the super call so the value is already in place when the inherited
		// method runs.
		banner_position = Gravity.BOTTOM;
		super.onSetContentView();
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Called before super so the size is set when the inherited engine options are built and
		// returned.
		setSize(512, 1024);
		return super.onCreateEngineOptions();
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		super.onCreateResources(pOnCreateResourcesCallback);

		// Creamos los recursos graficos
		background = new GraphicBackground(this);

		// Creamos el text highscores
		textHiscores = new Text(0, 0, new GUtilsGraphicsTrueType(this,
				ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_MENU, Color.rgb(164, 255, 95)).getFont(),
				getString(R.string.hiscoresuser), 20, this.getVertexBufferObjectManager());
		textHiscores.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Centred horizontally; because the text is attached to superior in onCreateScene, y=40 is
		// measured from the panel's top.
		textHiscores.setPosition((ConstantsGeneric.CAMERA_WIDTH - textHiscores.getWidth()) / 2, 40);

		// El fondo general
		superior = new GUtilsGraphicsSpriteAndEngine(this, getTexture("superior"), 100);
		// Z-indices derive from superior's 100: inferior, lateralDcho and the buttons stay at 100,
		// lateralIzq, fondoBotones and fondoAlpha sit at 90, and the text rows at 80; sortChildren
		// in onCreateScene applies them.
		inferior = new GUtilsGraphicsSpriteAndEngine(this, getTexture("inferior"), superior.getZIndex());
		lateralIzq = new GUtilsGraphicsSpriteAndEngine(this, getTexture("izquierda"), superior.getZIndex() - 10);
		lateralDcho = new GUtilsGraphicsSpriteAndEngine(this, getTexture("derecha"), superior.getZIndex());

		// El fondo de los botones
		fondoBotones = new GUtilsGraphicsSpriteAndEngine(this, getTexture("fondo_botones"), inferior.getZIndex() - 10);

		// Botones
		botonAllPuntos = new GUtilsGraphicsSpriteAndEngine(this, getTexture("boton_allpuntos"), superior.getZIndex()) {
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					// fondoAlpha is assigned further down, but touches only arrive after resources
					// are built, so it is set by then.
					superior.clearEntityModifiers();
					lateralIzq.clearEntityModifiers();
					fondoAlpha.clearEntityModifiers();
					loadHiscores("general", 1);
				}
				return true;
			}
		};
		botonMisPuntos = new GUtilsGraphicsSpriteAndEngine(this, getTexture("boton_mispuntos"), superior.getZIndex()) {
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					superior.clearEntityModifiers();
					lateralIzq.clearEntityModifiers();
					fondoAlpha.clearEntityModifiers();
					loadHiscores("user", 1);

				}
				return true;
			}
		};
		

		// Mi boton Favebook
		final ActivityGameHiscores hiscores = this;
		botonFacebook = new GUtilsGraphicsSpriteAndEngine(this, getTexture("boton_facebook"), superior.getZIndex()) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Abrimos la pagina en el navegador
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/page"));
					hiscores.startActivity(intent);
				}
				return true;
			}
		};
		
		botonSalir = new GUtilsGraphicsSpriteAndEngine(this, getTexture("boton_salir"), superior.getZIndex()) {
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					// Closes this activity and leaves the high-score screen.
					finish();
				}
				return true;
			}
		};

		fondoBotonesInf = new GUtilsGraphicsSpriteAndEngine(this, getTexture("fondo_botones_inf"), superior.getZIndex());

		// Ponemos posiciones, tiempos
		superior.setPosition((ConstantsGeneric.CAMERA_WIDTH - superior.getWidth()) / 2, 400);
		// Built only after superior is positioned because it copies superior's coordinates,
		// sitting 20 px inside its top-left corner.
		fondoAlpha = new GUtilsGraphicsSpriteAndEngine(this, superior.getX() + 20, superior.getY() + 20,
				getTexture("fondo"), superior.getZIndex() - 10);
		inferior.setPosition(superior.getX(), superior.getY() + superior.getHeight());
		// Starts 15 px above the bottom edge of superior; doAnimation keeps the same 15 px overlap
		// when it moves this sprite.
		lateralIzq.setPosition(0, superior.getY() + superior.getHeight() - 15);
		// Attached as a child of lateralIzq, so y=0 is lateralIzq's top and both sprites move
		// together.
		lateralDcho.setPosition(ConstantsGeneric.CAMERA_WIDTH - lateralDcho.getWidth(), 0);
		fondoBotones.setPosition((ConstantsGeneric.CAMERA_WIDTH - fondoBotones.getWidth()) / 2, inferior.getY()
				+ inferior.getHeight() - 40);
		// Ocultamos los botones
		float despl = fondoBotones.getWidth() / 4;
		float tiempo = 0.6f;
		// Boton mispuntos
		botonMisPuntos.setPosition(-100, fondoBotones.getY() + fondoBotones.getHeight() / 2 - botonMisPuntos.getHeight()
				/ 2 + 20);
		// boton todos
		botonAllPuntos.setPosition(-150, fondoBotones.getY() + fondoBotones.getHeight() / 2
				- botonAllPuntos.getHeight() / 2 + 20);
		// boton facebook
		botonFacebook
				.setPosition(-200, fondoBotones.getY() + fondoBotones.getHeight() / 2 - botonFacebook.getHeight() / 2 + 20);
		
		// boton salir
		botonSalir.setPosition(-250, fondoBotones.getY() + fondoBotones.getHeight() / 2 - botonSalir.getHeight()
				/ 2 + 20);

		fondoBotonesInf.setPosition(fondoBotones.getX(), fondoBotones.getY() + fondoBotones.getHeight());

		// Thirteen rows; loadHiscores writes data[i] into row i.
		texto = new Text[13];
		puntos = new Text[13];

		// Cuadros de texto
		float py = -20;
		for (int i = 0; i < texto.length; i++) {
			// Capacities are 30 and 10 characters; a filled row is 3 + 2 + 17 = 22 characters and
			// a five-digit score is 5.
			texto[i] = new Text(70, py, getFontSmall().getFont(), "", 30, this.getVertexBufferObjectManager());
			puntos[i] = new Text(330, py, getFontSmall().getFont(), "", 10, this.getVertexBufferObjectManager());
			texto[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			puntos[i].setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// puntos copies texto's z-index before texto is lowered, so the score keeps the Text's
			// initial z-index while the name drops to 80.
			puntos[i].setZIndex(texto[i].getZIndex());
			texto[i].setZIndex(fondoBotones.getZIndex() - 10);
			py += texto[i].getHeight();
			lateralIzq.attachChild(texto[i]);
			lateralIzq.attachChild(puntos[i]);
		}

		// The four slide modifiers are declared last-to-first because each finish handler
		// registers the next one: moverA on Salir, then moverB on Facebook, moverC on AllPuntos
		// and moverD on MisPuntos, which ends the chain. Each moves x from minus the button width
		// to its slot, keeps y, and plays the slide sound when it starts.
		final MoveModifier moverD = new MoveModifier(tiempo, -botonMisPuntos.getWidth(), fondoBotones.getX() + 10
				+ (despl * 0), botonMisPuntos.getY(), botonMisPuntos.getY()) {
			@Override
			protected void onModifierStarted(final IEntity pItem) {
				super.onModifierStarted(pItem);
				hiscores.getSounds().playSlideMenu();
			}
		};
		final MoveModifier moverC = new MoveModifier(tiempo, -botonAllPuntos.getWidth(), fondoBotones.getX() + 10
				+ (despl * 1), botonAllPuntos.getY(), botonAllPuntos.getY()) {
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				super.onModifierFinished(pItem);
				botonMisPuntos.registerEntityModifier(moverD);
			}

			@Override
			protected void onModifierStarted(final IEntity pItem) {
				super.onModifierStarted(pItem);
				hiscores.getSounds().playSlideMenu();
			}
		};

		final MoveModifier moverB = new MoveModifier(tiempo, -botonFacebook.getWidth(), fondoBotones.getX() + 10
				+ (despl * 2), botonFacebook.getY(), botonFacebook.getY()) {
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				super.onModifierFinished(pItem);
				botonAllPuntos.registerEntityModifier(moverC);
			}

			@Override
			protected void onModifierStarted(final IEntity pItem) {
				super.onModifierStarted(pItem);
				hiscores.getSounds().playSlideMenu();
			}
		};

		moverA = new MoveModifier(tiempo, -botonSalir.getWidth(), fondoBotones.getX() + 10 + (despl * 3), botonSalir.getY(),
				botonSalir.getY()) {
			@Override
			protected void onModifierFinished(final IEntity pItem) {
				super.onModifierFinished(pItem);
				botonFacebook.registerEntityModifier(moverB);
			}

			@Override
			protected void onModifierStarted(final IEntity pItem) {
				super.onModifierStarted(pItem);
				hiscores.getSounds().playSlideMenu();
			}
		};

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Runs the fetch on a one-thread scheduler with zero delay; the listener first blanks all
	 * thirteen rows and then fills one row per entry. Names longer than 10 characters are cut and
	 * left-padded to 17, the rank is shown as three digits and the score as five: rank 7, user
	 * "abcdefghijkl", score 1234 give "007  abcdefghij" plus 7 spaces, and "01234". Any exception
	 * thrown by setHiscoreListener is swallowed.
	 */
	private void loadHiscores(final String type, final int direction) {
		final UtilHiscores hiscores = new UtilHiscores(this);
		textHiscores.setText("Loading...");
		ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
		scheduler.schedule(new Runnable() {
			public void run() {
				try {
					hiscores.setHiscoreListener(type, direction, new UtilHiscores.HiscoreListener() {
						public void onHiscoreLoaded() {
							UtilHiscoresData[] data = hiscores.getDataFinal();
							int i = 0;
							for (i = 0; i < texto.length; i++) {
								texto[i].setText("");
								puntos[i].setText("");
							}
							for (i = 0; i < data.length; i++) {
								String user = data[i].getUser();
								if (user.length() > 10) {
									user = user.substring(0, 10);
								}
								texto[i].setText(new DecimalFormat("000").format(data[i].getRanking()) + "  "
										+ String.format("%1$-17s", user));
								puntos[i].setText(new DecimalFormat("00000").format(data[i].getScore()));
							}
						}
					});
				}
				catch (Exception e) {
				}
			}
		}, 0, TimeUnit.SECONDS);
		// The scheduled fetch still runs; the pool's thread ends after it.
		scheduler.shutdown();
	}

	@Override
	protected void beforeAll() {
		super.beforeAll();
		// Points the inherited loading at the ranking texture list.
		this.texturePaths = UtilTexturePath.getRankingRutas();
	}

	@Override
	protected void creaBuildableTextures() {
		super.creaBuildableTextures();
		// Adds the second ranking texture set as one 1024x1024 buildable texture.
		this.listaBuildable.addTexture(this, UtilTexturePath.getRanking2Rutas(), 1024, 1024);
	}

	/**
	 * Direction -1 moves the panel to y=26 and fades rows from 0.01 to 1; any other value moves it
	 * to y=400 and fades to 0.01. Rows are made visible when a fade-in starts and hidden when a
	 * fade-out ends. Each move begins at the sprite's current y, so a run cut off by
	 * clearEntityModifiers resumes from where it stopped.
	 */
	public void doAnimation(final int direction) {
		float posYFinal = 400;
		float alphaInicial = 1;
		float alphaFinal = 0.01f;
		final boolean visible;
		if (direction == -1) {
			posYFinal = 26;
			alphaInicial = 0.01f;
			alphaFinal = 1;
			visible = true;
		}
		else {
			visible = false;
		}
		final ActivityGameHiscores hiscores = this;
		MoveModifier mover = new MoveModifier(0.6f, superior.getX(), superior.getX(), superior.getY(), posYFinal) {
			@Override
			protected void onModifierStarted(final IEntity pItem) {
				super.onModifierStarted(pItem);
				hiscores.getSounds().playSlideFase();
			}

			@Override
			protected void onModifierFinished(final IEntity pItem) {
				super.onModifierFinished(pItem);
				// Only direction 1 chains: after sliding down it calls doAnimation(-1) so the
				// panel comes back up with the new rows faded in.
				if (direction == 1) {
					doAnimation(-1);
				}
			}
		};
		AlphaModifier reducir = null;
		for (int i = 0; i < texto.length; i++) {
			final int it = i;
			// A row's texto runs the AlphaModifier with its callbacks and puntos a copy; the last
			// one's copy also fades textHiscores.
			reducir = new AlphaModifier(0.5f, alphaInicial, alphaFinal) {
				@Override
				protected void onModifierStarted(final IEntity pItem) {
					super.onModifierStarted(pItem);
					if (visible) {
						texto[it].setVisible(visible);
						puntos[it].setVisible(visible);
					}
				}

				@Override
				protected void onModifierFinished(final IEntity pItem) {
					super.onModifierFinished(pItem);
					if (!visible) {
						texto[it].setVisible(visible);
						puntos[it].setVisible(visible);
					}
				}
			};

			texto[i].registerEntityModifier(reducir);
			puntos[i].registerEntityModifier(reducir.deepCopy());
		}
		// After the loop, reducir holds the modifier built for the last row (index 12).
		textHiscores.registerEntityModifier(reducir.deepCopy());
		superior.registerEntityModifier(mover);
		MoveModifier mover2 = new MoveModifier(0.6f, lateralIzq.getX(), lateralIzq.getX(), lateralIzq.getY(), superior
				.getHeight()
				+ posYFinal - 15);
		lateralIzq.registerEntityModifier(mover2);
		// Keeps the backdrop 20 px below the panel's top, as at creation.
		MoveModifier mover3 = new MoveModifier(0.6f, fondoAlpha.getX(), fondoAlpha.getX(), fondoAlpha.getY(), posYFinal + 20);
		fondoAlpha.registerEntityModifier(mover3);
	}

	// Metemos las imagenes
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		super.onCreateScene(pOnCreateSceneCallback);
		// The background is built in onCreateResources but initialised only here, once the scene
		// exists.
		background.initialize(getTexture("fondo_3"), 3.0f);
		// Cargar el text highscores en los texto superior
		superior.attachChild(textHiscores);
		// El fondo transparente de toda la puntuacion
		mGameScene.attachChild(fondoAlpha);
		// Imagen superior
		mGameScene.attachChild(superior);
		mGameScene.attachChild(lateralIzq);
		lateralIzq.attachChild(lateralDcho);
		mGameScene.attachChild(inferior);
		mGameScene.attachChild(fondoBotones);
		mGameScene.attachChild(botonAllPuntos);
		mGameScene.attachChild(botonMisPuntos);
		mGameScene.attachChild(botonFacebook);
		mGameScene.attachChild(botonSalir);
		mGameScene.attachChild(fondoBotonesInf);
		// Only the four buttons receive touches.
		mGameScene.registerTouchArea(botonAllPuntos);
		mGameScene.registerTouchArea(botonMisPuntos);
		mGameScene.registerTouchArea(botonFacebook);
		mGameScene.registerTouchArea(botonSalir);
		// Orders the children by the z-indices set in onCreateResources.
		mGameScene.sortChildren();

		pOnCreateSceneCallback.onCreateSceneFinished(mGameScene);
	}

	// Get para el texto del ranking
	public Text getTextHiscores() {
		return textHiscores;
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// In incremental mode the listener reports the count of textures still pending; at zero
		// the button slide-in starts and the user's scores load with direction -1.
		getTextureManager().setIncrementalMode(true);
		getTextureManager().setTextureManagerListener(new TextureManager.TextureManagerListener() {

			@Override
			public void onTextureLoaded(int texturesRemaining) {
				if (texturesRemaining == 0) {
					botonSalir.registerEntityModifier(moverA);
					loadHiscores("user", -1);
				}
			}
		});
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

}
