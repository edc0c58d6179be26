/*
 * Maps integer bird and item type codes to texture region names, with one static switch per visual
 * variant plus effect, font and map lookups. Each method starts from an empty string and
 * overwrites it only for the codes it lists, so any other input returns "" instead of throwing.
 * Color codes 0–6 are shared by the five bird-variant lookups, while the effect, font and map
 * lookups use their own numbering.
 */
package com.obdeto.Eliminate.utils;

public class BirdColor {

	/**
	 * Seven ordinary colors numbered 0 through 6 without gaps; every per-color lookup below
	 * handles exactly these values.
	 */
	public static final int BLUE_BIRD = 0;
	public static final int GREEN_BIRD = 1;
	public static final int VIOLET_BIRD = 2;
	public static final int PINK_BIRD = 3;
	public static final int YELLOW_BIRD = 4;
	public static final int RED_BIRD = 5;
	public static final int BLACK_BIRD = 6;

	/**
	 * Item codes continue at 7–10 so they never collide with a color; only getTextureRegion_String
	 * maps them, and the other bird-variant lookups return "" for them.
	 */
	public static final int propBomb_Bird = 7;
	public static final int propFire_Bird = 8;
	public static final int propCross_Bird = 9;
	public static final int propLight_Bird = 10;


	/**
	 * Covers the full 0–10 range, e.g. 2 gives "bird_purple" and 9 gives "menu_sk_src"; Constant
	 * calls it with 0 to measure a tile.
	 */
	public static String getTextureRegion_String(int type) {
		String regions = "";
		switch (type) {
			case BLUE_BIRD:
				regions = "bird_blue";
				break;
			case GREEN_BIRD:
				regions = "bird_green";
				break;
			case VIOLET_BIRD:
				regions = "bird_purple";
				break;
			case PINK_BIRD:
				regions = "bird_pink";
				break;
			case YELLOW_BIRD:
				regions = "bird_yellow";
				break;
			case RED_BIRD:
				regions = "bird_red";
				break;
			case BLACK_BIRD:
				regions = "bird_black";
				break;
			case propBomb_Bird:
				regions = "menu_sk_bomb";
				break;
			case propFire_Bird:
				regions = "menu_sk_fire";
				break;
			case propCross_Bird:
				regions = "menu_sk_src";
				break;
			case propLight_Bird:
				regions = "menu_sk_sd";
				break;
		}
		return regions;
	}


	/**
	 * Handles colors 0–6 only, so an item code such as 7 falls through and yields "".
	 */
	public static String getFeatherRegion(int type) {
		String regions = "";
		switch (type) {
			case BLUE_BIRD:
				regions = "ym_blue";
				break;
			case GREEN_BIRD:
				regions = "ym_green";
				break;
			case VIOLET_BIRD:
				regions = "ym_violet";
				break;
			case PINK_BIRD:
				regions = "ym_pink";
				break;
			case YELLOW_BIRD:
				regions = "ym_yellow";
				break;
			case RED_BIRD:
				regions = "ym_red";
				break;
			case BLACK_BIRD:
				regions = "ym_black";
				break;
		}
		return regions;
	}

	/**
	 * Same color mapping as the base sprite with "_h" appended, e.g. 4 gives "bird_yellow_h".
	 */
	public static String getEffRemoveRegion(int type) {
		String removeRegions = "";
		switch (type) {
			case BLUE_BIRD:
				removeRegions = "bird_blue_h";
				break;
			case GREEN_BIRD:
				removeRegions = "bird_green_h";
				break;
			case VIOLET_BIRD:
				removeRegions = "bird_purple_h";
				break;
			case PINK_BIRD:
				removeRegions = "bird_pink_h";
				break;
			case YELLOW_BIRD:
				removeRegions = "bird_yellow_h";
				break;
			case RED_BIRD:
				removeRegions = "bird_red_h";
				break;
			case BLACK_BIRD:
				removeRegions = "bird_black_h";
				break;
		}
		return removeRegions;
	}

	/**
	 * Base sprite name with "_d" appended, e.g. RED_BIRD (5) gives "bird_red_d".
	 */
	public static String getEffWhiteRegion(int type) {
		String WhiteRegions = "";
		switch (type) {
			case BLUE_BIRD:
				WhiteRegions = "bird_blue_d";
				break;
			case GREEN_BIRD:
				WhiteRegions = "bird_green_d";
				break;
			case VIOLET_BIRD:
				WhiteRegions = "bird_purple_d";
				break;
			case PINK_BIRD:
				WhiteRegions = "bird_pink_d";
				break;
			case YELLOW_BIRD:
				WhiteRegions = "bird_yellow_d";
				break;
			case RED_BIRD:
				WhiteRegions = "bird_red_d";
				break;
			case BLACK_BIRD:
				WhiteRegions = "bird_black_d";
				break;
		}
		return WhiteRegions;
	}

	/**
	 * Base sprite name with "_s" appended; VIOLET_BIRD maps to "purple" here, as in the base
	 * sprite.
	 */
	public static String getEffElectRegion(int type) {
		String electRegions = "";
		switch (type) {
			case BLUE_BIRD:
				electRegions = "bird_blue_s";
				break;
			case GREEN_BIRD:
				electRegions = "bird_green_s";
				break;
			case VIOLET_BIRD:
				electRegions = "bird_purple_s";
				break;
			case PINK_BIRD:
				electRegions = "bird_pink_s";
				break;
			case YELLOW_BIRD:
				electRegions = "bird_yellow_s";
				break;
			case RED_BIRD:
				electRegions = "bird_red_s";
				break;
			case BLACK_BIRD:
				electRegions = "bird_black_s";
				break;
		}
		return electRegions;
	}



	/**
	 * Uses its own 1–4 numbering rather than the color constants, so 0 gives "" while 1 gives
	 * "bomb".
	 */
	public static String getEffRegion(int type) {
		String effRegions = "";
		switch (type) {
			case 1:
				effRegions = "bomb";
				break;
			case 2:
				effRegions = "fire";
				break;
			case 3:
				effRegions = "cross";
				break;
			case 4:
				effRegions = "elect";
				break;
		}
		return effRegions;
	}

	/**
	 * Separate 1–5 numbering; any value outside it, including 0, yields "".
	 */
	public static String getFitEffRegion(int type) {
		String effRegions = "";
		switch (type) {
			case 1:
				effRegions = "fire_a";
				break;
			case 2:
				effRegions = "eff_zd_star";
				break;
			case 3:
				effRegions = "skill_szh";
				break;
			case 4:
				effRegions = "eff_sd";
				break;
			case 5:
				effRegions = "eff_sz_s";
				break;
		}
		return effRegions;
	}

	/**
	 * Only 4 through 7 are mapped, with the number copied into the name, e.g. 6 gives
	 * "font_bird6".
	 */
	public static String getFontRegion(int type) {
		String fontRegions = "";
		switch (type) {
			case 4:
				fontRegions = "font_bird4";
				break;
			case 5:
				fontRegions = "font_bird5";
				break;
			case 6:
				fontRegions = "font_bird6";
				break;
			case 7:
				fontRegions = "font_bird7";
				break;
		}
		return fontRegions;
	}

	/**
	 * Keyed by the LEVEL_n_MAP values 1–5 from Constant, e.g. 3 gives "map_3_bg".
	 */
	public static String getMapRegion(int type) {
		String mapRegion = "";
		switch (type) {
			case Constant.LEVEL_1_MAP:
				mapRegion = "map_1_bg";
				break;
			case Constant.LEVEL_2_MAP:
				mapRegion = "map_2_bg";
				break;
			case Constant.LEVEL_3_MAP:
				mapRegion = "map_3_bg";
				break;
			case Constant.LEVEL_4_MAP:
				mapRegion = "map_4_bg";
				break;
			case Constant.LEVEL_5_MAP:
				mapRegion = "map_5_bg";
				break;
		}
		return mapRegion;
	}
}
