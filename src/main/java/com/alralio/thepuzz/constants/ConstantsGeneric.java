/*
 * Holds the game's shared settings as static constants: font sizes, a 480x800 camera, the cell
 * grid and its pixel sizes, layout positions, score deltas, item ids, sound ids, font paths and ad
 * unit ids. The static methods turn the TYPE_APP string into one of the TYPE_GAME_ values and use
 * it to choose between the reduced game version and the folder of screen assets.
 */
package com.alralio.thepuzz.constants;

public class ConstantsGeneric {
	
	public static final String PARAM_USER_NAME = "userName";
	
	public static final float SIZE_FONT = 38;
	public static final float SIZE_FONT_MENU = 47;	
	public static final float SIZE_FONT_MESSAGES = 70;
	public static final float SIZE_FONT_HELP = 24;
	public static final float SIZE_FONT_TITLE = 50;
	public static final float SIZE_FONT_SMALL = 32;
	
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;
	
	/**
	 * Number of lives.
	 */
	public static final int NUM_LIFES = 3;
	
	//INFO DE CELDAS
	public static final int NUM_CELDAS_Y = 5;
	public static final int NUM_CELDAS_REALES_Y = 4;
	/**
	 * Five columns of 87 pixels plus two 22-pixel margins add up to 479, one pixel less than
	 * CAMERA_WIDTH.
	 */
	public static final int NUM_CELDAS_X = 5;
	public static final int MARGEN_SCREEN_X = 22;	
	public static final int MARGEN_SCREEN_Y = 22;
	public static final int PIXELES_CELDA_X = 87;
	public static final int PIXELES_CELDA_Y = 87;
	
	
	//VERSION
	public static final String TYPE_APP = "PUZZLER";
	public static final int TYPE_GAME_CLASSIC = 1;
	public static final int TYPE_GAME_SIMPLE = 2;
	public static final int TYPE_GAME_KIDS = 3;
	public static final int TYPE_GAME_PUZZLER = 4;
	
	/**
	 * True only for the KIDS and SIMPLE types; with TYPE_APP set to "PUZZLER" it returns false.
	 */
	public static boolean isVersionReducida() {
		return getTypeGame() == TYPE_GAME_KIDS || getTypeGame() == TYPE_GAME_SIMPLE;
	}
	
	/**
	 * Matches TYPE_APP against the four known names. "PUZZLER" gives 4, and any other string gives
	 * 0, which no TYPE_GAME_ constant uses.
	 */
	public static int getTypeGame() {
		int type;
		if (TYPE_APP.equals("CLASSIC")) {
			type = TYPE_GAME_CLASSIC;
		} else if (TYPE_APP.equals("KIDS")) {
			type = TYPE_GAME_KIDS;
		} else if (TYPE_APP.equals("SIMPLE")) {
			type = TYPE_GAME_SIMPLE;
		} else if (TYPE_APP.equals("PUZZLER")) {
			type = TYPE_GAME_PUZZLER;
		} else {
			type = 0;
		}
		return type;
	}
	
	/**
	 * The CLASSIC type and the unknown type 0 both end in the last branch, so both use
	 * "screens/classic"; the current PUZZLER setting gives "screens/puzzler".
	 */
	public static String getRutaScreens() {
		return getTypeGame() == TYPE_GAME_SIMPLE ? "screens/simple"
				: (getTypeGame() == TYPE_GAME_KIDS ? "screens/kids" : (getTypeGame() == TYPE_GAME_PUZZLER ? "screens/puzzler" : "screens/classic"));
	}
	
	//MEDIDAS OBJETOS
	public static final float SIZE_INTER = 8;
	public static final float POS_X_COL_DER = 265;
	public static final float POS_X_COL_INF_IZDA = 20;
	public static final float POS_X_BOTONES = 20;
	public static final float POS_Y_COL_INF = 606;
	public static final float POS_Y_COL_INF_IZDA = 596;
	
	public static final float INTER_Y_LEVEL = 0;	
	public static final float INTER_MENU_Y = 15;
	public static final float INTER_MENU_Y_TRIPLE = 105;
	public static final float POS_TOP = 66;
	public static final float POS_PUERTA_MENU_Y = 384;
	public static final float POS_Y_MENU = 190;
	public static final float POS_Y_PLANETAS = 230;
	public static final float POS_Y_DESPL_TEXTO_PLANETAS = 52;
	public static final float SCALE_PLANETAS = 0.6f;
	public static final float TIME_PLANETAS = 0.4f;
	public static final float POS_Y_FASES = 560;
	
	//PUNTUACIONES
	public static final int PUNTOS_1 = 10;
	public static final int PUNTOS_2 = 20;
	public static final int PUNTOS_3 = 30;
	public static final int PUNTOS_4 = 40;
	/**
	 * Inserting an item adds points, while moving one or taking one out subtracts them.
	 */
	public static final int PUNTOS_METER_ITEM = 5;	
	public static final int PUNTOS_MOVER_ITEM = -1;
	public static final int PUNTOS_SACAR_ITEM = -2;
	public static final int ID_APP_SCORES = 1;
	/**
	 * Number of high score entries.
	 */
	public static final int NUM_HISCORES = 20;
	
	//ESPACIOS EN BLANCO
	public static final int PRECISION_SLIDE = 6;
	public static final int CUADRADOS_PIXELES_DIFF = 20;
	public static final float CUADRADOS_RETARDO = 3.0f;
	
	//OBJETOS JUEGO
	public static final int OBJETO_INICIAL = 30;
	public static final int OBJETO_BOMBA_TIME = 6;
	
	/**
	 * Shares the value 30 with OBJETO_INICIAL, so a comparison on the id cannot tell the two
	 * apart.
	 */
	public static final int OBJETO_STAR = 30;
	public static final int STAR_NUM = 3;
	
	public static final int OBJETO_CARGADOR = 32;
	public static final int OBJETO_BOMBA = 33;
	public static final int OBJETO_PISTOLA = 31;
	public static final int OBJETO_ALICATES = 34;
	public static final int OBJETO_CERRADURA = 35;
	public static final int OBJETO_SPOCK = 37;
	public static final int OBJETO_MANO_SPOCK = 38;
	public static final int OBJETO_LLAVE = 36;
	public static final int OBJETO_TV = 39;
	public static final int OBJETO_TV_2 = 40;
	
	//SONIDOS
	public static final int SONIDO_GOOD = 2;
	public static final int SONIDO_EXPLOSION = 8;
	
	
	//AYUDA
	public static final int HELP_OBJECT = 0;
	public static final int HELP_START = 1;	

	//FUENTES
	public static final String FONT_MENU = "grf/fonts/pixel_0.ttf";
	public static final String FONT_BOMBA = "grf/fonts/pixel.ttf";
	
	//MODE
	public static final String MODE = "DISTRIBUTION";
	
	/**
	 * Frame rate.
	 */
	public static final int FPS = 60;
	
	//ANUNCIOS
	public static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	public static final String MY_AD_UNIT_ID_PREMIUM = "YOUR_AD_UNIT_ID_PREMIUM";
	public static final String MY_AD_UNIT_ID_INTERSTITIAL = "YOUR_AD_UNIT_ID_INTERSTITIAL";
	public static final String MY_AD_UNIT_ID_SIMPLE = "YOUR_AD_UNIT_ID_SIMPLE";
	public static final String MY_AD_UNIT_ID_KIDS = "YOUR_AD_UNIT_ID_KIDS";
	public static final String MY_AD_UNIT_ID_PUZZLER = "YOUR_AD_UNIT_ID_PUZZLER";
	public static final String MY_AD_UNIT_ID_INTERSTITIAL_PUZZLER = "YOUR_AD_UNIT_ID_INTERSTITIAL_PUZZLER";
	public static final String MY_AD_UNIT_ID_ELSA = "YOUR_AD_UNIT_ID_ELSA";
	public static final String MY_AD_UNIT_ID_INTERSTITIAL_ELSA = "YOUR_AD_UNIT_ID_INTERSTITIAL_ELSA";
}
