/*
 * Supplies fixed lists of relative image paths, one list per screen or screen part: gameplay, main
 * menu, world selection, help and cheat buttons, between-phase and game-over screens, and ranking.
 * Every method builds a new array on each call, so a caller can change its copy without affecting
 * anyone else. The lists carry meaning only through their content and order. The world list
 * numbers its entries, so inserting one there shifts every later index.
 */
package com.alralio.thepuzz.utils;

/**
 * Holds no state: all methods are static and share nothing, so each list can change without
 * touching the others.
 */
public class UtilTexturePath {
	
	/**
	 * Gameplay list of 23 paths. The muelle_abierto and muelle_cerrado images also appear in the
	 * main menu list, so a file renamed on disk must be changed in both places.
	 */
	public static final String [] getGamePlayingRutas(){
		
		String []rutas = {"grf/backgrounds/juego/screen_inf.jpg",
				"grf/backgrounds/juego/screen_sup_sup.jpg",
				"grf/backgrounds/juego/screen_start.png",
				"grf/backgrounds/juego/marca_suelo.png",
				"grf/sprites/doors/door_izq_sup.png",
				"grf/sprites/doors/door_izq_inf.png",
				"grf/sprites/doors/door_sup_izq.png",
				"grf/sprites/doors/door_sup_der.png",
				"grf/sprites/doors/door_inf_izq.png",
				"grf/sprites/doors/door_inf_der.png",
				"grf/backgrounds/juego/screen_tiempo.jpg",
				"grf/sprites/muelle_abierto.png",
				"grf/sprites/muelle_cerrado.png",
				"grf/backgrounds/juego/cuadradin.jpg",
				"grf/backgrounds/juego/muro_sup.png",
				"grf/backgrounds/juego/muro_inf.png",
				"grf/backgrounds/juego/mascara_imagen.jpg",
				"grf/backgrounds/juego/muro_izq.png",
				"grf/sprites/life.png",
				"grf/sprites/estrellas/star_small_gold.png",
				"grf/sprites/textTime.jpg",
				"grf/sprites/barraTiempo.png",
				"grf/sprites/muelle_rojo.png"};
		
		// The array initializer runs on every call, so each call returns a distinct array and
		// nothing is cached.
		return rutas;
	}
	
	public static final String [] getGameMainMenuRutas(){
		String []rutas = {"grf/backgrounds/menu/main/fondo_menu.jpg",
				"grf/backgrounds/menu/main/fondo_titulo.png",
				"grf/backgrounds/menu/main/pared.png",
				"grf/backgrounds/menu/main/puerta_sup.png",
				"grf/backgrounds/menu/main/puerta_inf.png",
				"grf/backgrounds/menu/main/boton.png",
				"grf/backgrounds/menu/main/cuadrado.png",
				"grf/sprites/muelle_abierto.png",
				"grf/sprites/muelle_cerrado.png",
				"grf/backgrounds/menu/main/sombra.png"
		};
		return rutas;
	}
	
	
	/**
	 * World-selection list of 13 paths. The trailing comments give each entry's index, from 0 for
	 * suelo.png to 12 for flecha_phase.png, and must be renumbered if an entry is added or moved.
	 */
	public static final String [] getWorldRutas(){
		String [] rutas = {"grf/backgrounds/menu/world/suelo.png", //0
				"grf/backgrounds/menu/world/techo.png", //1
				"grf/backgrounds/menu/world/fondo_fase.png",//2
				"grf/backgrounds/menu/world/fondo_fondo_fase.jpg", //3
				"grf/backgrounds/menu/world/linea_world.png",//4
				"grf/backgrounds/menu/world/star.png", //5
				"grf/backgrounds/menu/world/linea_planeta.png", //6
				"grf/backgrounds/menu/world/fondo_level.png", //7
				"grf/backgrounds/menu/world/planetas/planeta_sombra.png", //8
				"grf/backgrounds/menu/world/cadenas_world.png", //9
				"grf/backgrounds/menu/world/cadenas_phase.png", //10
				"grf/backgrounds/menu/world/flecha_world.png", //11
				"grf/backgrounds/menu/world/flecha_phase.png" //12
		
		};
		return rutas;
	}
	
	
	/**
	 * Nine paths: a help background and a hand image first, then seven buttons from the cheats
	 * folder.
	 */
	public static final String [] getGameRutas1(){
		String []rutas = {"grf/backgrounds/juego/help_background_2.png",
				"grf/backgrounds/juego/mano.png",
				"grf/sprites/cheats/button-add.png",
				"grf/sprites/cheats/button-remove.png",
				"grf/sprites/cheats/button-rew.png",
				"grf/sprites/cheats/button-ff.png",
				"grf/sprites/cheats/button-pause.png",
				"grf/sprites/cheats/button-object.png",
				"grf/sprites/cheats/button-puzzle.png"
								
				
		};
		return rutas;
	}
	
	/**
	 * flecha_exit.png is listed here and again in getGameRutas4, so both lists load the same file.
	 */
	public static final String [] getGameRutas2(){
		String []rutas = {"grf/backgrounds/entrefases/boton_exit.png",
				"grf/backgrounds/entrefases/boton_lineas.png",
				"grf/backgrounds/entrefases/boton_repeat.png",
				"grf/backgrounds/entrefases/boton_repeat_circular.png",
				"grf/backgrounds/entrefases/flecha_exit.png",
				"grf/sprites/estrellas/star_gold.png",
				"grf/backgrounds/gameover/puerta_sup.png",
				"grf/backgrounds/gameover/puerta_inf.png",
				"grf/backgrounds/gameover/botones_inf.png"				
				
		};
		return rutas;
	}
	
	/**
	 * Only two paths: the upper entrefases image and its shadow.
	 */
	public static final String [] getGameRutas3(){
		String []rutas = {"grf/backgrounds/entrefases/superior.png",
				"grf/backgrounds/entrefases/sombra_superior.png"				
				
		};
		return rutas;
	}
	
	/**
	 * Six entries that mix the entrefases and gameover folders.
	 */
	public static final String [] getGameRutas4(){
		String []rutas = {"grf/backgrounds/entrefases/inferior.png",
				"grf/backgrounds/entrefases/sombra_inferior.png",
				"grf/backgrounds/gameover/boton_exit.png",
				"grf/backgrounds/entrefases/flecha_exit.png",
				"grf/backgrounds/gameover/star.png",
				"grf/backgrounds/gameover/text_donate.png"
				
		};
		return rutas;
	}
	
	public static final String [] getRankingRutas(){
		String [] rutas = {"grf/backgrounds/ranking/izquierda.png",
				"grf/backgrounds/ranking/derecha.png",
				"grf/backgrounds/ranking/fondo.png",
				"grf/backgrounds/ranking/superior.png",
				"grf/backgrounds/ranking/inferior.png",
				"grf/backgrounds/ranking/fondo_botones.png"
		};
		return rutas;
	}
	
	/**
	 * The last entry comes from the infinitos folder rather than ranking, so moving that folder
	 * affects this list too.
	 */
	public static final String [] getRanking2Rutas(){
		String [] rutas = {"grf/backgrounds/ranking/boton_allpuntos.png",
				"grf/backgrounds/ranking/boton_mispuntos.png",
				"grf/backgrounds/ranking/boton_facebook.png",
				"grf/backgrounds/ranking/boton_salir.png",
				"grf/backgrounds/ranking/fondo_botones_inf.jpg",
				"grf/backgrounds/infinitos/fondo_3.jpg"
		};
		return rutas;
	}
}
