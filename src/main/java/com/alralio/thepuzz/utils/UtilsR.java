/*
 * Fixed integer identifiers, grouped by the inline headers into level texts, generic texts, help
 * texts, layouts, a web view and input views. The values are literals that are not looked up at
 * runtime. Each must keep matching whatever it is compared against or passed to; changing one
 * silently points its user elsewhere.
 */
package com.alralio.thepuzz.utils;

/**
 * Declaration order does not follow value order. For example, hiscores, hiscoresuser and
 * hiscoresgeneral are 2131099716, 2131099714 and 2131099715, so sort by value when checking for
 * gaps.
 */
public class UtilsR {
	
	//NIVELES
	public static final int nextlevel = 2131099727;
	public static final int locked = 2131099719;
	public static final int rateus = 2131099712;
	public static final int deactivated = 2131099698;
	public static final int follow = 2131099707;
	
	//GENERICS
	public static final int gameover = 2131099702;
	public static final int start = 2131099705;
	public static final int arkandroid = 2131099709;
	
	public static final int exit 	= 2131099694;
	
	public static final int extralife 		= 2131099699;
	public static final int lostlife 		= 2131099700;
	public static final int donate 			= 2131099713;
	public static final int soundoff 		= 2131099710;
	public static final int soundon 		= 2131099711;
	
	public static final int tutorial		= 2131099706;
	public static final int more		    = 2131099708;
	public static final int fintiempo		= 2131099723;
	
	
	public static final int hiscores        = 2131099716;
	public static final int hiscoresuser    = 2131099714;
	public static final int hiscoresgeneral = 2131099715;
	
	public static final int levelcompleted = 2131099722;
	
	public static final int points = 2131099697;
	
	public static final int worldcompleted 	= 2131099724;
	public static final int pushto 			= 2131099725;
	public static final int fulltime 		= 2131099701;
	public static final int timefrozen 		= 2131099703;
	
	/**
	 * objeto_0 to objeto_10 are eleven consecutive values, 2131099729 to 2131099739. tepinchaste
	 * is declared among them but is valued 2131099726, outside that run.
	 */
	public static final int objeto_0 		= 2131099729;
	public static final int objeto_1 		= 2131099730;
	public static final int objeto_2 		= 2131099731;
	public static final int objeto_3 		= 2131099732;
	public static final int tepinchaste 	= 2131099726;
	public static final int objeto_4 		= 2131099733;
	public static final int objeto_5 		= 2131099734;
	public static final int objeto_6 		= 2131099735;
	public static final int objeto_7 		= 2131099736;
	public static final int objeto_8 		= 2131099737;
	public static final int objeto_9 		= 2131099738;
	public static final int objeto_10 		= 2131099739;
	
	public static final int overload 		= 2131099704;
	public static final int score 			= 2131099728;
	
	public static final int starcollected 	= 2131099717;
	public static final int choosedestinity = 2131099718;
	public static final int choosefirst		= 2131099720;
	public static final int choosesecond	= 2131099721;
	
	//HELP
	public static final int help_ini_0 = 2131099742;
	/**
	 * help_ini_0 to help_ini_4 run from 2131099742 to 2131099746. help_ini_simple_0, declared
	 * after the help_obj group, takes the next value, 2131099747, just before help_obj_0 at
	 * 2131099748.
	 */
	public static final int help_ini_1 = 2131099743;
	public static final int help_ini_2 = 2131099744;
	public static final int help_ini_3 = 2131099745;
	public static final int help_ini_4 = 2131099746;
	/**
	 * help_obj_0 to help_obj_12 are thirteen consecutive values ending at 2131099760.
	 */
	public static final int help_obj_0 = 2131099748;
	public static final int help_obj_1 = 2131099749;
	public static final int help_obj_2 = 2131099750;
	public static final int help_obj_3 = 2131099751;
	public static final int help_obj_4 = 2131099752;
	public static final int help_obj_5 = 2131099753;
	public static final int help_obj_6 = 2131099754;
	public static final int help_obj_7 = 2131099755;
	public static final int help_obj_8 = 2131099756;
	public static final int help_obj_9 = 2131099757;
	public static final int help_obj_10 = 2131099758;
	public static final int help_obj_11 = 2131099759;
	public static final int help_obj_12 = 2131099760;
	public static final int help_ini_simple_0 = 2131099747;
	
	
	
	//LAYOUTS
	public static final int hiscoresLayout = 2130903040;
	/**
	 * The two layout values differ by 2, and nothing is declared for the value between them.
	 */
	public static final int webviews = 2130903042;
	
	//WEBVIEWS
	public static final int webView1 = 2131165213;
		
	//TEXT VIEWS
	public static final int userName = 2131165211;
	/**
	 * userName, buttonSubmit and webView1 hold the consecutive values 2131165211 to 2131165213, in
	 * a different numeric range from the text and layout groups.
	 */
	public static final int buttonSubmit = 2131165212;
	
}
