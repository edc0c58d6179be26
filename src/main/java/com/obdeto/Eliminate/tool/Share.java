/*
 * Stores player progress and settings in the SharedPreferences file named System, opened in mode 0
 * (private): gold, the shake and sound flags, a lock flag, the highest level and the best score
 * for each of five themes, and four prop counts. Every method opens the file from the Context it
 * is given and reads or writes a single key. Setters save with commit(). Theme-indexed methods map
 * a number from 1 to 5 to a key through a switch; any other number reads a fixed fallback and
 * writes nothing. setLevel and setMaxScore compare before writing and store only larger values, so
 * those records never go down.
 */
package com.obdeto.Eliminate.tool;

import android.content.Context;
import android.content.SharedPreferences;

public class Share {
	/**
	 * Key names are private, so only this class's methods touch them. IsSound and Shared_System
	 * are public, which lets other code use the same key or file name.
	 */
	private static final String myGold = "myGold";
	private static final String isShake = "isShake";
	/* 主题 */
	private static final String mapLock1 = "mapLock1"; // 主题1的开和闭
	private static final String mapLock2 = "mapLock2"; // 主题2的开和闭
	private static final String mapLock3 = "mapLock3"; // 主题3的开和闭
	private static final String mapLock4 = "mapLock4"; // 主题4的开和闭
	public static final String IsSound = "IsSound";
	private static final String mapLock5 = "mapLock5"; // 主题5的开和闭

	// 当前第几关
	private static final String oneLevelMax = "oneLevelMax"; // 主题1关几
	private static final String twoLevelMax = "twoLevelMax"; // 主题2关几
	private static final String threeLevelMax = "threeLevelMax"; // 主题3关几
	private static final String fourLevelMax = "fourLevelMax"; // 主题4关几
	private static final String fiveLevelMax = "fiveLevelMax"; // 主题5关几
	// 主题每一关的最大分数
	private static final String oneMaxScore = "oneMaxScore";
	private static final String twoMaxScore = "twoMaxScore";
	private static final String threeMaxScore = "threeMaxScore";
	private static final String fourMaxScore = "fourMaxScore";
	private static final String fiveMaxScore = "fiveMaxScore";

	// 技能
	private static final String propBomb = "propBomb";
	private static final String propFire = "propFire";
	private static final String propCross = "propCross";
	private static final String propLight = "propLight";
	/**
	 * Every method uses this one file name. Changing it makes all reads fall back to their
	 * defaults, because the old values stay in the old file.
	 */
	public static final String Shared_System = "System";

	/**
	 * Overwrites the balance outright, with no add or subtract and no range check. Callers compute
	 * the new total themselves, and a negative value is stored as given.
	 */
	public static void setMyGold(Context pContext, int pValue) {
		SharedPreferences settings = pContext.getSharedPreferences(
				Shared_System, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(myGold, pValue);
		// commit() writes to storage before it returns. Its boolean result is ignored here and in
		// every other setter.
		editor.commit();
	}

	/**
	 * With nothing stored, the balance reads as 400. The default is not written back, so it
	 * applies on every read until setMyGold runs.
	 */
	public static int getMyGold(Context pContext) {

		return pContext.getSharedPreferences(Shared_System, 0).getInt(myGold,
				400);
	}

	public static void setIsShake(Context pContext, boolean pValue) {
		SharedPreferences settings = pContext.getSharedPreferences(
				Shared_System, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(isShake, pValue);
		editor.commit();
	}
	/**
	 * When nothing has been saved, shake reads as off and sound, below, reads as on.
	 */
	public static boolean getIsShake(Context pContext) {
		return (pContext.getSharedPreferences(Shared_System, 0).getBoolean(
				isShake, false));
	}
	public static void setIsSound(Context pContext, boolean pValue) {
		SharedPreferences settings = pContext.getSharedPreferences(
				Shared_System, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(IsSound, pValue);
		editor.commit();
	}
	public static boolean getIsSound(Context pContext) {
		return (pContext.getSharedPreferences(Shared_System, 0).getBoolean(
				IsSound, true));
	}


		/**
		 * Each case opens the same file and differs only in its key. A model outside 1 to 5 falls
		 * through to default, and nothing is saved.
		 */
		public static void setThemeLock(Context pContext, int model, boolean value) {
			switch (model) {
			case 1:
				SharedPreferences settings = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean(mapLock1, value);
				editor.commit();
				break;
			case 2:
				SharedPreferences settings2 = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor2 = settings2.edit();
				editor2.putBoolean(mapLock2, value);
				editor2.commit();
				break;
			case 3:
				SharedPreferences settings3 = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor3 = settings3.edit();
				editor3.putBoolean(mapLock3, value);
				editor3.commit();
				break;
			case 4:
				SharedPreferences settings4 = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor4 = settings4.edit();
				editor4.putBoolean(mapLock4, value);
				editor4.commit();
				break;
			case 5:
				SharedPreferences settings5 = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor5 = settings5.edit();
				editor5.putBoolean(mapLock5, value);
				editor5.commit();
				break;

			default:
				break;
			}

		}
		/**
		 * Theme 1 falls back to false and themes 2 to 5 fall back to true, so before any write
		 * theme 1 reads differently from the rest. A theme outside 1 to 5 returns the initial
		 * true.
		 */
		public static boolean getThemeLock(Context pContext, int theme) {
			boolean ThemeLock = true;
		
				switch (theme) {
				case 1:	
					ThemeLock= (pContext.getSharedPreferences(Shared_System, 0).getBoolean(
							mapLock1, false));
				
					break;
				case 2:
					ThemeLock= (pContext.getSharedPreferences(Shared_System, 0).getBoolean(
							mapLock2, true));	
					break;
				case 3:
					ThemeLock= (pContext.getSharedPreferences(Shared_System, 0).getBoolean(
							mapLock3, true));	
					break;
				case 4:
					ThemeLock= (pContext.getSharedPreferences(Shared_System, 0).getBoolean(
							mapLock4, true));	
					break;
				case 5:
					ThemeLock= (pContext.getSharedPreferences(Shared_System, 0).getBoolean(
							mapLock5, true));	
					break;
				
				}  
		
			return ThemeLock;
			
		}

		/**
		 * A theme with nothing saved reads level 1. An unknown type returns 0, and since setLevel
		 * only writes values above the stored one (at least 2), 0 can come only from an unknown
		 * type.
		 */
		public static int getLevel(Context pContext, int type) {
			int LevelCount = 0;
			switch (type) {
			case 1:
				LevelCount = pContext.getSharedPreferences(Shared_System, 0)
						.getInt(oneLevelMax, 1);
				break;
			case 2:
				LevelCount = pContext.getSharedPreferences(Shared_System, 0)
						.getInt(twoLevelMax, 1);
				break;
			case 3:
				LevelCount = pContext.getSharedPreferences(Shared_System, 0)
						.getInt(threeLevelMax, 1);
				break;
			case 4:
				LevelCount = pContext.getSharedPreferences(Shared_System, 0)
						.getInt(fourLevelMax, 1);
				break;
			case 5:
				LevelCount = pContext.getSharedPreferences(Shared_System, 0)
						.getInt(fiveLevelMax, 1);
				break;
			}
			return LevelCount;
		}
		/**
		 * Keeps a high-water mark per theme. With level 3 stored, setLevel(ctx, 1, 2) writes
		 * nothing, while setLevel(ctx, 1, 5) stores 5. An unknown type is ignored.
		 */
		public static void setLevel(Context pContext, int type, int pValue) {
			switch (type) {
			case 1:
				if (getLevel(pContext, type) < pValue) {
					SharedPreferences settings = pContext.getSharedPreferences(
							Shared_System, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt(oneLevelMax, pValue);
					editor.commit();
				}
				break;
			case 2:
				if (getLevel(pContext, type) < pValue) {
					SharedPreferences settings = pContext.getSharedPreferences(
							Shared_System, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt(twoLevelMax, pValue);
					editor.commit();
				}
				break;
			case 3:
				if (getLevel(pContext, type) < pValue) {
					SharedPreferences settings = pContext.getSharedPreferences(
							Shared_System, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt(threeLevelMax, pValue);
					editor.commit();
				}
				break;
			case 4:
				if (getLevel(pContext, type) < pValue) {
					SharedPreferences settings = pContext.getSharedPreferences(
							Shared_System, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt(fourLevelMax, pValue);
					editor.commit();
				}
				break;
			case 5:
				if (getLevel(pContext, type) < pValue) {
					SharedPreferences settings = pContext.getSharedPreferences(
							Shared_System, 0);
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt(fiveLevelMax, pValue);
					editor.commit();
				}
				break;
			}
		}

	/**
	 * Follows the same only-if-higher rule as setLevel, but against a default of 0. A first score
	 * of 0 is not stored, and a negative score never is.
	 */
	public static void setMaxScore(Context pContext, int type, int pValue) {
		switch (type) {
		case 1:
			if (getMaxScore(pContext, type) < pValue) {
				SharedPreferences settings = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(oneMaxScore, pValue);
				editor.commit();
			}
			break;
		case 2:
			if (getMaxScore(pContext, type) < pValue) {
				SharedPreferences settings = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(twoMaxScore, pValue);
				editor.commit();
			}
			break;
		case 3:
			if (getMaxScore(pContext, type) < pValue) {
				SharedPreferences settings = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(threeMaxScore, pValue);
				editor.commit();
			}
			break;
		case 4:
			if (getMaxScore(pContext, type) < pValue) {
				SharedPreferences settings = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(fourMaxScore, pValue);
				editor.commit();
			}
			break;
		case 5:
			if (getMaxScore(pContext, type) < pValue) {
				SharedPreferences settings = pContext.getSharedPreferences(
						Shared_System, 0);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(fiveMaxScore, pValue);
				editor.commit();
			}
			break;
		}
	}
	/**
	 * An unknown type and a theme with no saved score both return 0, so a 0 result cannot tell the
	 * two apart.
	 */
	public static int getMaxScore(Context pContext, int type) {
		int maxScore = 0;
		switch (type) {
		case 1:
			maxScore = pContext.getSharedPreferences(Shared_System, 0)
					.getInt(oneMaxScore, 0);
			break;
		case 2:
			maxScore = pContext.getSharedPreferences(Shared_System, 0)
					.getInt(twoMaxScore, 0);
			break;
		case 3:
			maxScore = pContext.getSharedPreferences(Shared_System, 0)
					.getInt(threeMaxScore, 0);
			break;
		case 4:
			maxScore = pContext.getSharedPreferences(Shared_System, 0)
					.getInt(fourMaxScore, 0);
			break;
		case 5:
			maxScore = pContext.getSharedPreferences(Shared_System, 0)
					.getInt(fiveMaxScore, 0);
			break;
		}
		return maxScore;
	}

	/**
	 * Prop counts default to 0. Unlike level and score, their setters overwrite without comparing,
	 * so a caller that spends a prop must write the reduced count itself.
	 */
	public static int getPropBomb(Context pContext) {

		return pContext.getSharedPreferences(Shared_System, 0).getInt(propBomb,
				0);
	}

	/**
	 * Stores pValue as given, with no check; the fire, cross and light setters below behave the
	 * same way.
	 */
	public static void setPropBomb(Context pContext, int pValue) {
		SharedPreferences settings = pContext.getSharedPreferences(
				Shared_System, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(propBomb, pValue);
		editor.commit();
	}

	public static int getPropFire(Context pContext) {

		return pContext.getSharedPreferences(Shared_System, 0).getInt(propFire,
				0);
	}

	public static void setPropFire(Context pContext, int pValue) {
		SharedPreferences settings = pContext.getSharedPreferences(
				Shared_System, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(propFire, pValue);
		editor.commit();
	}

	public static int getPropCross(Context pContext) {

		return pContext.getSharedPreferences(Shared_System, 0).getInt(
				propCross, 0);
	}

	public static void setPropCross(Context pContext, int pValue) {
		SharedPreferences settings = pContext.getSharedPreferences(
				Shared_System, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(propCross, pValue);
		editor.commit();
	}

	public static int getPropLight(Context pContext) {

		return pContext.getSharedPreferences(Shared_System, 0).getInt(
				propLight, 0);
	}

	public static void setPropLight(Context pContext, int pValue) {
		SharedPreferences settings = pContext.getSharedPreferences(
				Shared_System, 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(propLight, pValue);
		editor.commit();
	}

}
