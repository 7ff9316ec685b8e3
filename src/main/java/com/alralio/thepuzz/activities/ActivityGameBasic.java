/*
 * Base activity for the game's menu and level screens, built on AndEngine's lifecycle.
 * onCreateEngineOptions creates the package info, shared variables and world names.
 * onSetContentView then layers the render surface in a FrameLayout and hands it, with the ad ids
 * from paquete, to the ad code. onCreateResources runs the beforeAll hook, then builds textures,
 * fonts and sounds, and onCreateScene creates the scene. Subclasses fill texturePaths and the
 * texture size and use the beforeAll/afterAll hooks and the getters; version checks and splash ads
 * run on one-shot background threads.
 */
package com.alralio.thepuzz.activities;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alralio.gameutilsanengine.GUtilsBuildableTextureList;
import com.alralio.gameutilsanengine.GUtilsDialogManagements;
import com.alralio.gameutilsanengine.GUtilsGraphicsTrueType;
import com.alralio.gameutilsanengine.GUtilsSharedVariables;
import com.alralio.gameutilsanengine.ads.GUtilsAdsAdmob;
import com.alralio.gameutilsanengine.ads.GUtilsAdsConnection;
import com.alralio.gameutilsanengine.ads.GUtilsAdsLib;
import com.alralio.gameutilsanengine.ads.GUtilsAdsRemote;
import com.alralio.thepuzz.constants.ConstantsGeneric;
import com.alralio.thepuzz.resources.ResourceSounds;
import com.alralio.thepuzz.utils.UtilPackage;
import com.alralio.thepuzz.utils.Utils;
import com.alralio.thepuzz.utils.UtilsWorldsNames;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Basic and main activity to be extended either menu and the levels related to
 * the game.
 */
public class ActivityGameBasic extends BaseGameActivity {
	// Greater as possible that have the textures of
	// activity child
	protected int widthTexture = 1024;
	/**
	 * Together with widthTexture, sizes every texture built in creaBuildableTextures; setSize
	 * changes both.
	 */
	protected int heightTexture = 1024;

	/**
	 * Read by creaBuildableTextures, so it must be set before onCreateResources runs, for example
	 * in beforeAll.
	 */
	protected String[] texturePaths;// Have the paths textures
	protected ResourceSounds sonidos;
	protected String[] worldNames;
	protected GUtilsBuildableTextureList listaBuildable;// This list has a group textures
	protected GUtilsGraphicsTrueType fuente;
	protected GUtilsGraphicsTrueType fuenteSmall;
	protected UtilPackage paquete;
	protected UtilsWorldsNames utilWorldNames;
	protected GUtilsSharedVariables shared;
	protected Scene mGameScene;
	/**
	 * Vertical gravity passed with the banner settings to checkPubli in onSetContentView.
	 */
	protected int banner_position = Gravity.TOP;// Banner position (top)
	protected GUtilsAdsAdmob utilsAds;

	/**
	 * In this method created FrameLayout being necessary to place the View
	 * manually for then place this along with the game camera.
	 */
	@Override
	protected void onSetContentView() {
		// A FrameLayout stacks its children, so views added after the render surface are drawn
		// over the game.
		final FrameLayout frameLayout = new FrameLayout(this);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// The engine's surface layout params are copied into FrameLayout params so the surface
		// view can be added to the FrameLayout.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.createSurfaceViewLayoutParams());

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);

		// paquete is read here; it is set in onCreateEngineOptions, which BaseGameActivity calls
		// before onSetContentView.
		GUtilsAdsRemote task = new GUtilsAdsRemote(
				this.getApplicationContext(), this.getPackageName());
		task.checkPubli(this, frameLayout, paquete.getIdAd(),
				paquete.getIdAdInterstitial(), paquete.getBannerSize(), banner_position);

		this.setContentView(frameLayout, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));

	}

	@Override
	public void onCreateGame() {
		// The superclass runs first, then the afterAll hook for subclasses.
		super.onCreateGame();
		this.afterAll();
	}

	/**
	 * Checks the application versions in the background.
	 */
	protected void checkVersiones() {

		// Checks automatic dialogs version

		final ScheduledExecutorService scheduler = Executors
				.newScheduledThreadPool(1);
		final ActivityGameBasic basic = this;
		// A zero delay on a one-thread pool runs the check at once on a background thread, off the
		// UI thread.
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				try {
					// basic refers to the activity; a plain this inside the Runnable would be the
					// Runnable itself.
					GUtilsDialogManagements task = new GUtilsDialogManagements(
							getApplicationContext(), paquete.getAppName(), basic);
					task.doChecks();
				} catch (Exception e) {

				}

			}
		}, 0, TimeUnit.SECONDS);
		// The scheduled check still runs; the pool's thread ends after it.
		scheduler.shutdown();

	}

	/**
	 * Hook for subclasses, called from onCreateGame after the superclass has created the game;
	 * empty here.
	 */
	protected void afterAll() {

	}

	/**
	 * Hook for subclasses, called first in onCreateResources, before textures are built; empty
	 * here.
	 */
	protected void beforeAll() {
	}

	/**
	 * Loads the ads data and passes it into the class GUtilsAdsLib, which
	 * shows the interstitial publication.
	 */
	protected void loadSplash() {

		final ScheduledExecutorService schedulerAds = Executors
				.newScheduledThreadPool(1);
		final ActivityGameBasic basic = this;
		// The web request runs on this background thread; any exception is only logged, so the
		// game carries on without the ad.
		schedulerAds.schedule(new Runnable() {
			@Override
			public void run() {
				try {
					GUtilsAdsConnection webservice = new GUtilsAdsConnection(
							paquete.getAppName());
					String data = webservice.loadData();
					// mGameScene is read when the task runs, so it is null if this runs before
					// onCreateScene.
					GUtilsAdsLib libs = new GUtilsAdsLib(basic, mGameScene,
							shared, data);
					libs.doInterstitialPubli();
				} catch (Exception e) {
					Log.e("ADS", "Error" + e.getMessage());
				}

			}
		}, 0, TimeUnit.SECONDS);
		// The scheduled load still runs; the pool's thread ends after it.
		schedulerAds.shutdown();

	}

	protected void setSize(int x, int y) {
		this.widthTexture = x;
		this.heightTexture = y;
	}

	public Scene getScene() {
		return this.mGameScene;
	}

	public final void doDetach(final Sprite sp) {
		// Detaching runs on the engine's update thread, so the scene's children are not changed
		// while a frame is being updated.
		this.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mGameScene.detachChild(sp);
			}
		});

	}

	public GUtilsSharedVariables getShared() {
		return this.shared;
	}

	public GUtilsGraphicsTrueType getFont() {
		return this.fuente;
	}

	public GUtilsGraphicsTrueType getFontSmall() {
		return this.fuenteSmall;
	}

	public UtilPackage getPaquete() {
		return this.paquete;
	}

	public String[] getWorldNames() {
		return this.worldNames;
	}

	public int getNumLevels(String world) {
		return this.utilWorldNames.getNumPhases(world);
	}

	public ResourceSounds getSounds() {

		return this.sonidos;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Built first because shared, the ad ids used in onSetContentView and the app name used by
		// the background tasks all come from it.
		this.paquete = new UtilPackage(this.getApplicationContext());

		this.shared = new GUtilsSharedVariables(this.getApplicationContext(),
				this.paquete.getAppName());

		this.worldNames = Utils.loadWorldNames(this);

		this.utilWorldNames = new UtilsWorldsNames(this, this.worldNames);
		// The camera covers the fixed CAMERA_WIDTH by CAMERA_HEIGHT area, and FillResolutionPolicy
		// stretches it to fill the screen.
		final Camera camera = new Camera(0, 0, ConstantsGeneric.CAMERA_WIDTH, ConstantsGeneric.CAMERA_HEIGHT);

		EngineOptions ent = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);
		ent.getAudioOptions().setNeedsSound(true);

		return ent;
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// beforeAll must come before creaBuildableTextures so a subclass can set texturePaths and
		// the texture size in it.
		this.beforeAll();
		this.creaBuildableTextures();

		this.fuente = new GUtilsGraphicsTrueType(this,
				ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT, Color.rgb(164, 255, 95));
		this.fuenteSmall = new GUtilsGraphicsTrueType(this,
				ConstantsGeneric.FONT_MENU, ConstantsGeneric.SIZE_FONT_SMALL, Color.rgb(164, 255, 95));

		this.sonidos = new ResourceSounds(this);

	}

	/**
	 * Create the group of textures of the paths of the same.
	 */
	protected void creaBuildableTextures() {
		this.listaBuildable = new GUtilsBuildableTextureList();
		this.listaBuildable.addTexture(this, this.texturePaths,
				this.widthTexture, this.heightTexture);
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// With binding on action down, a touch area that receives the down event keeps the later
		// move and up events.
		this.mGameScene = new Scene();
		this.mGameScene.setTouchAreaBindingOnActionDownEnabled(true);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Valid only after onCreateResources has built listaBuildable; the name is looked up in the
	 * textures built from texturePaths.
	 */
	public TextureRegion getTexture(String name) {
		return this.listaBuildable.getTexture(name);

	}

}
