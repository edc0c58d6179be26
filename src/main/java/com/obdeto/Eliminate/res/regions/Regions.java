package com.obdeto.Eliminate.res.regions;

/**
 * Has no methods or instance fields, and every member is read statically as Regions.NAME.
 */
public class Regions {
	
	/**
	 * Each of the seven colours gets four keys: a base name plus the same three suffixes _d, _h
	 * and _s. A new colour needs all four to keep that pattern.
	 */
	public static final String BIRD_BLACK = "bird_black";
	public static final String BIRD_BLACK_D = "bird_black_d";
	public static final String BIRD_BLACK_H = "bird_black_h";
	public static final String BIRD_BLACK_S = "bird_black_s";

	public static final String BIRD_BLUE = "bird_blue";
	public static final String BIRD_BLUE_D = "bird_blue_d";
	public static final String BIRD_BLUE_H = "bird_blue_h";
	public static final String BIRD_BLUE_S = "bird_blue_s";

	public static final String BIRD_GREEN = "bird_green";
	public static final String BIRD_GREEN_D = "bird_green_d";
	public static final String BIRD_GREEN_H = "bird_green_h";
	public static final String BIRD_GREEN_S = "bird_green_s";

	public static final String BIRD_PINK = "bird_pink";
	public static final String BIRD_PINK_D = "bird_pink_d";
	public static final String BIRD_PINK_H = "bird_pink_h";
	public static final String BIRD_PINK_S = "bird_pink_s";

	public static final String BIRD_PURPLE = "bird_purple";
	public static final String BIRD_PURPLE_D = "bird_purple_d";
	public static final String BIRD_PURPLE_H = "bird_purple_h";
	public static final String BIRD_PURPLE_S = "bird_purple_s";

	public static final String BIRD_RED = "bird_red";
	public static final String BIRD_RED_D = "bird_red_d";
	public static final String BIRD_RED_H = "bird_red_h";
	public static final String BIRD_RED_S = "bird_red_s";

	public static final String BIRD_YELLOW = "bird_yellow";
	public static final String BIRD_YELLOW_D = "bird_yellow_d";
	public static final String BIRD_YELLOW_H = "bird_yellow_h";
	public static final String BIRD_YELLOW_S = "bird_yellow_s";
	
	/**
	 * Numbered 4 to 7 only; this class has no font_bird1 to font_bird3 keys.
	 */
	public static final String FONT_BIRD4 = "font_bird4";
	public static final String FONT_BIRD5 = "font_bird5";
	public static final String FONT_BIRD6 = "font_bird6";
	public static final String FONT_BIRD7 = "font_bird7";

	/**
	 * The value is taost_help, spelled exactly as the constant name, while the next key uses
	 * toast; a caller must pass the string as written here.
	 */
	public static final String TAOST_HELP = "taost_help";
	public static final String TOAST_CLOSE = "toast_close";
	
	//游戏主界面
	public static final String MAIN_BD = "main_bd";
	public static final String MAIN_PAUSE = "main_pause";
	public static final String MAIN_MYGOLD = "main_mygold";
	public static final String TIME_BOX = "time_box";
	public static final String GAME_BGL = "game_bgl";
	public static final String GAME_BGR = "game_bgr";
	public static final String GAME_BG_TOP = "game_bg_top";
	public static final String GAME_BG_BOTTOM = "game_bg_bottom";
	
	public static final String FONT_GOLD = "font_gold";
	public static final String FONT_SCORE = "font_score";
	public static final String FONT_TIME = "font_time";
	/**
	 * FONT_CHOO_SLASH is its own literal string, not built from FONT_CHOO at run time.
	 */
	public static final String FONT_CHOO="font_choo";
	public static final String FONT_CHOO_SLASH="font_choo_slash";
	public static final String FONT_LEVEL="font_level";
	public static final String ROUND_PAGE="round_page";

	
	public static final String FONT_GAME_LEVEL = "font_game_level";
	
	//游戏提示界面

	public static final String GAME_LOADING = "game_loading";
	
	//关卡模式界面
	public static final String DIALOGBOX = "dialogBox";
	/**
	 * Unlike most keys here, dialogBox above and dialog_buyPropFont and dialog_exitFont below mix
	 * upper and lower case, so an exact-match lookup must keep that casing.
	 */
	public static final String DIALOG_CANCEL = "dialog_cancel";
	public static final String DIALOG_SURE = "dialog_sure";
	public static final String DIALOG_BUYPROPFONT = "dialog_buyPropFont";
	public static final String DIALOG_EXITFONT = "dialog_exitFont";
	
	public static final String MENU_BACK = "menu_back";
	public static final String MENU_SET = "menu_set";
	public static final String MENU_SHOP = "menu_shop";
	
	public static final String MENU_ARROW_LEFT = "menu_arrow_left";
	public static final String MENU_ARROW_RIGHT = "menu_arrow_right";
	public static final String MENU_LOCK = "menu_lock";
	//LOGO
		public static final String LOGO = "logo";
		/**
		 * LOGO and LOGO_HD are separate keys, and nothing in this class chooses between them.
		 */
		public static final String LOGO_HD = "logo_hd";
	
	/**
	 * Paths are relative, use forward slashes and all sit under gfx/; this one is the last entry
	 * of ALL_XML.
	 */
	public static final String XML_GFX_LOGO = "gfx/logo.xml";

	/**
	 * Seven bird XML paths numbered 1 to 7; they match the seven colours above in count only, and
	 * nothing here pairs a number with a colour.
	 */
	public static final String XML_GFX_BIRD1 = "gfx/bird1.xml";
	public static final String XML_GFX_BIRD2 = "gfx/bird2.xml";
	public static final String XML_GFX_BIRD3 = "gfx/bird3.xml";
	public static final String XML_GFX_BIRD4 = "gfx/bird4.xml";
	public static final String XML_GFX_BIRD5 = "gfx/bird5.xml";
	public static final String XML_GFX_BIRD6 = "gfx/bird6.xml";
	public static final String XML_GFX_BIRD7 = "gfx/bird7.xml";
	/**
	 * Nine paths in fixed order: the seven bird files, then buy_font.xml, then logo.xml.
	 * XML_GFX_BUY_FONT is declared further down, so it is written as Regions.XML_GFX_BUY_FONT; a
	 * bare forward name in this initializer would not compile. Because that field is a
	 * compile-time constant, its value is already set when this array is built. final fixes only
	 * the array reference, so any code can still replace an element for every reader.
	 */
	public static final String[] ALL_XML = { XML_GFX_BIRD1, XML_GFX_BIRD2, XML_GFX_BIRD3, XML_GFX_BIRD4, XML_GFX_BIRD5, XML_GFX_BIRD6, XML_GFX_BIRD7, Regions.XML_GFX_BUY_FONT,XML_GFX_LOGO };
public static final String BUTTON_START = "button_start";
	public static final String BUTTON_SET = "button_set";
	public static final String BUTTON_MOREGAME = "button_moregame";
	/**
	 * Four charge keys for 6, 4, 2 and 1, declared from largest to smallest.
	 */
	public static final String CHARGE_6YUAN = "charge_6yuan";
	public static final String CHARGE_4YUAN = "charge_4yuan";
	public static final String CHARGE_2YUAN = "charge_2yuan";
	public static final String CHARGE_1YUAN = "charge_1yuan";
	/**
	 * This must stay a compile-time constant string so that ALL_XML, which names it above, gets
	 * its real value during class initialization.
	 */
	public static final String XML_GFX_BUY_FONT = "gfx/buy_font.xml";
	public static final String BUY_BUTTON = "buy_button";
	/**
	 * Twelve keys: pay1 through pay10, then pay20 and pay30. An amount such as 15 has no key here.
	 */
	public static final String BUY_FONT_PAY1 = "buy_font_pay1";
	public static final String BUY_FONT_PAY2 = "buy_font_pay2";
	public static final String BUY_FONT_PAY3 = "buy_font_pay3";
	public static final String BUY_FONT_PAY4 = "buy_font_pay4";
	public static final String BUY_FONT_PAY5 = "buy_font_pay5";
	public static final String BUY_FONT_PAY6 = "buy_font_pay6";
	public static final String BUY_FONT_PAY7 = "buy_font_pay7";
	public static final String BUY_FONT_PAY8 = "buy_font_pay8";
	public static final String BUY_FONT_PAY9 = "buy_font_pay9";
	public static final String BUY_FONT_PAY10 = "buy_font_pay10";
	public static final String BUY_FONT_PAY20 = "buy_font_pay20";
	public static final String BUY_FONT_PAY30 = "buy_font_pay30";
	//--订单-----
	public static final String SHOP_BD = "shop_bd";
	public static final String SHOP_CLOSE="shop_close";
	public static final String SHOP_BACK="shop_back";
	public static final String SHOP_COIN="shop_coin";
	/**
	 * The amounts 400 to 1000, in steps of 200, exist only inside these strings; nothing here
	 * stores them as numbers.
	 */
	public static final String GOLD400="gold400";
	public static final String GOLD600="gold600";
	public static final String GOLD800="gold800";
	public static final String GOLD1000="gold1000";
	public static final String SHOP_BUY="shop_buy";
	public static final String SHOP_CHARGE="shop_charge";
	public static final String SHOP_ADD="shop_add";
	public static final String SHOP_GOODS_BG="shop_goods_bg";
	public static final String OPEN_SHOP="open_shop";
//设置的可点图素材
	public static final String SET_BG="set_bg";
	/**
	 * Sound has both SET_SOUND and SET_SOUND_ON, while music appears only with _on. MENU_SOUND
	 * further down is a different key.
	 */
	public static final String SET_MUSIC_ON="set_music_on";
	public static final String SET_ON="set_on";
	public static final String SET_SHAKE="set_shake";
	public static final String SET_SOUND="set_sound";
	public static final String SET_SOUND_ON="set_sound_on";
	//游戏暂停图片素材
	public static final String CROSS="cross";
	public static final String SHAKE="shake";
	public static final String FONT_ORANGE_NUM="font_orange_num";
	public static final String LIGHT="light";
	public static final String BOMB="bomb";
	public static final String FIRE="fire";
	public static final String ELECT="elect";
	public static final String FIRE_A="fire_a";
	public static final String ORANGE="orange";
	//游戏地图的图素材
	public static final String LEVEL_1_MAP="level_1_map";
	/**
	 * Five map keys numbered 1 to 5, the same count as the five theme slots stored by Share.
	 * MAP_n_BG below repeats the numbering.
	 */
	public static final String LEVEL_2_MAP="level_2_map";
	public static final String LEVEL_3_MAP="level_3_map";
	public static final String LEVEL_4_MAP="level_4_map";
	public static final String LEVEL_5_MAP="level_5_map";
	//金币字体
	public static final String FONT_GOLD_X="font_gold_x";
	//主题的背景素材
	public static final String MAP_1_BG="map_1_bg";
	public static final String MAP_2_BG="map_2_bg";
	public static final String MAP_3_BG="map_3_bg";
	public static final String MAP_4_BG="map_4_bg";
	public static final String MAP_5_BG="map_5_bg";
	//商品的数量字体
	public static final String FONT_GOODS_NUM="font_goods_num";
	/**
	 * The _x variants here and for the skill numbers below are separate literals, not suffixes
	 * added at run time.
	 */
	public static final String FONT_GOODS_NUM_X="font_goods_num_x";
	//技能的数量
	public static final String FONT_SK_NUM="font_sk_num";
	public static final String FONT_SK_NUM_X="font_sk_num_x";
	//技能的素材
	public static final String MENU_SM_FIRE="menu_sm_fire";
	/**
	 * With MENU_SM_FIRE above, the skill keys come in menu_sk_ and menu_sm_ pairs for fire, bomb,
	 * sd and src. SKILL_SZH and MENU_SK_WARN have no partner.
	 */
	public static final String MENU_SK_FIRE="menu_sk_fire";
	public static final String SKILL_SZH="skill_szh";
	public static final String MENU_SK_BOMB="menu_sk_bomb";
	public static final String MENU_SM_BOMB="menu_sm_bomb";
	public static final String MENU_SK_SD="menu_sk_sd";
	public static final String MENU_SM_SD="menu_sm_sd";
	public static final String MENU_SM_SRC="menu_sm_src";
	public static final String MENU_SK_SRC="menu_sk_src";
	public static final String MENU_SK_WARN="menu_sk_warn";
	public static final String EFF_SD="eff_sd";
	public static final String EFF_SZ_S="eff_sz_s";
	public static final String EFF_ZD_STAR="eff_zd_star";
	//金币
	public static final String SHOP_GOLD="shop_gold";
	//本关失败的素材
	public static final String MAIN_OVER="main_over";
	//过关界面的素材
	public static final String WIN_BG="win_bg";
	public static final String LEVEL_NEXT="level_next";
	public static final String LEVEL_SCOREBOX="level_scorebox";
	public static final String LEVEL_FONT="level_font";
	//关卡小鸟素材
	public static final String YM_PINK="ym_pink";
	/**
	 * With YM_PINK above there are seven ym keys. This set says violet where the bird keys say
	 * purple, so colour words cannot be swapped between the two sets.
	 */
	public static final String YM_YELLOW="ym_yellow";
	public static final String YM_RED="ym_red";
	public static final String YM_GREEN="ym_green";
	
	public static final String YM_BLUE="ym_blue";
	public static final String YM_BLACK="ym_black";
	public static final String YM_VIOLET="ym_violet";
	
	//menu素材
	public static final String MENU_BD="menu_bd";
	public static final String MENU_BG="menu_bg";
	//菜单界面按钮素材
	public static final String MENU_RED_CHAR="menu_red_char";
	public static final String MENU_GREEN_CHAR="menu_green_char";
	public static final String MENU_SOUND="menu_sound";
	public static final String MENU_CONTINUE="menu_continue";
	public static final String MENU_QUIT="menu_quit";
	public static final String MENU_REPLAY="menu_replay";
	//游戏提示的素材
	public static final String GAME_AIM="game_aim";//目标
	public static final String GAME_MISTIME_LINE="game_mistime_line";//游戏时间的刻度线
	public static final String GAME_MISTIME_LEFT="game_mistime_left";//游戏时间停止在那一民子
	public static final String GAME_PASS="game_pass";//l游戏过关的字
	public static final String GAME_OVER="game_over";//l游戏结束的字
	public static final String GAME_PAUSE="game_pause";//l游戏暂停的字
	public static final String ORANGE_WORD="orange_word";//l提示文字
}
