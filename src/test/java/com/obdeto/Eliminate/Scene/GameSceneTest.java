/*
 * Drives the game scene through the shared test harness. Each test reaches the board from the
 * menu, waits until it is playable, and then pushes it into a pause, win or fail overlay, checking
 * which scene is on top and how many are stacked after each button. The helpers chain: enterGame
 * feeds ready, and ready feeds pause, win and fail, so every tap happens only after those waits. A
 * win is forced by making every new bird colour 0 and lowering the cleared-bird count. A loss is
 * forced by filling every empty cell through the game's private bird placement. GameScene's static
 * fields action, isOver and removeBirdCount are read and written directly, so every GameScene
 * instance shares their values.
 */
package com.obdeto.Eliminate.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.Eliminate.audio.SoundManager;
import com.obdeto.Eliminate.manage.GridsControl;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.Eliminate.utils.Constant;
import com.obdeto.engine.entity.scene.SingleScreenScene;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class GameSceneTest extends AppDriver {

	/** Menu, level select, map 1, help toast closed; the board is sliding in. */
	private GameScene enterGame() throws Exception {
		startToMenu();
		GameScene game = openGame();
		closeToast();
		return game;
	}

	/** Waits out the 3 s slide-in, and a board shift if one is running. */
	private GameScene ready(GameScene pGame) throws Exception {
		frames(3.5f);
		// The extra wait is capped at 40 × 0.1 s = 4 s, so if action never turns true, the
		// assertion below fails instead of the test hanging.
		for (int i = 0; i < 40 && !GameScene.action; i++) {
			frames(0.1f);
		}
		// A birdLayout at y 0 is what marks the slide-in as finished.
		assertEquals("slide-in done", 0, ((IEntity) field(pGame, "birdLayout")).getY(), 0);
		assertTrue(GameScene.action);
		return pGame;
	}

	private PauseScene pause(GameScene pGame) throws Exception {
		tap((IEntity) field(pGame, "pauseButton"));
		assertTrue(top() instanceof PauseScene);
		// Two scenes means the pause is stacked over the game rather than replacing it.
		assertEquals(2, scenes().size());
		assertTrue("the game stands still", pGame.isIgnoreUpdate());
		return (PauseScene) top();
	}

	@Test
	public void pauseContinuesReplaysOpensTheShopAndQuits() throws Exception {
		GameScene game = ready(enterGame());
		PauseScene pause = pause(game);
		tap((IEntity) field(pause, "goonButton"));
		assertSame("continue", game, top());
		assertFalse(game.isIgnoreUpdate());

		pause = pause(game);
		tap((IEntity) field(pause, "shopButton"));
		assertTrue(top() instanceof MallScene);
		// The shop stacks above both the pause and the game, giving three scenes.
		assertEquals(3, scenes().size());
		tap((IEntity) field(top(), "exit"));
		assertSame("the shop closes back to the pause", pause, top());
		// Closing the shop leaves the game still frozen under the pause.
		assertTrue(game.isIgnoreUpdate());

		tap((IEntity) field(pause, "replayButton"));
		SingleScreenScene replay = top();
		assertTrue(replay instanceof GameScene);
		assertNotSame("replay is a new game", game, replay);
		// After a replay only the new game is left; both the old game and its pause are gone.
		assertEquals(1, scenes().size());

		pause = pause(ready((GameScene) replay));
		tap((IEntity) field(pause, "backButton"));
		assertTrue("quit", top() instanceof MenuScene);
		assertEquals(1, scenes().size());
	}

	@Test
	public void musicFollowsTheScene() throws Exception {
		startToMenu();
		// Maps each track key to its Music, so the test can ask each track whether it is playing.
		Map<String, Music> tracks = field(SoundManager.getSound(), "musicMaps");
		GameScene game = openGame();
		assertTrue(tracks.get(SoundManager.toast_bg).isPlaying());
		assertFalse(tracks.get(SoundManager.game_bg).isPlaying());

		closeToast();
		assertFalse("the help toast's track stops with it", tracks.get(SoundManager.toast_bg).isPlaying());
		assertTrue(tracks.get(SoundManager.game_bg).isPlaying());

		tap((IEntity) field(pause(ready(game)), "backButton"));
		assertTrue(top() instanceof MenuScene);
		// Only the menu track may play now; each entry's key is the assertion message, so a
		// failure names the track.
		for (Map.Entry<String, Music> track : tracks.entrySet()) {
			assertEquals(track.getKey(), track.getKey().equals(SoundManager.menu_bg), track.getValue().isPlaying());
		}
	}

	/**
	 * Every new bird takes colour 0 (set before the slide-in adds the waiting row), and the task
	 * lacks one bird: when the drop timer lets the row fall, it lands as a group that is cleared.
	 */
	private WinScene win(GameScene pGame) throws Exception {
		// The colour source must be swapped before ready runs; otherwise the waiting row is
		// already coloured at random.
		Field colours = GameScene.class.getDeclaredField("random");
		colours.setAccessible(true);
		colours.set(pGame, new Random() {
			@Override
			public int nextInt(int pBound) {
				return 0;
			}
		});
		ready(pGame);
		// taskCount is stored as a float, so the value is unboxed and then narrowed. For example,
		// 30.0 gives 29, and the next cleared group then reaches the task.
		GameScene.removeBirdCount = (int) (float) field(pGame, "taskCount") - 1;
		// The wait shortens by one second per level: 21 s at level 1 and 20 s at level 2.
		frames(22 - (int) field(pGame, "level"));
		frames(1.5f);
		// Allows up to 40 × 0.5 s = 20 s more for the win overlay to appear.
		for (int i = 0; i < 40 && !(top() instanceof WinScene); i++) {
			frames(0.5f);
		}
		assertTrue(top() instanceof WinScene);
		assertEquals(2, scenes().size());
		return (WinScene) top();
	}

	@Test
	public void reachingTheTaskWinsAndNextOrReplayCarryLevelAndScore() throws Exception {
		GameScene game = enterGame();
		WinScene win = win(game);
		int score = field(game, "score");
		assertTrue(score > 0);
		assertEquals(1, (int) field(win, "level"));
		assertEquals(score, (int) field(win, "score"));
		// The best score is kept per map, and this game is on map 1.
		assertEquals(score, Share.getMaxScore(activity, 1));

		tap((IEntity) field(win, "nextButton"));
		assertEquals(1, scenes().size());
		GameScene next = (GameScene) top();
		assertNotSame(game, next);
		// The next game goes up one level and keeps the running score and the map (theme).
		assertEquals(2, (int) field(next, "level"));
		assertEquals(score, (int) field(next, "score"));
		assertEquals(1, (int) field(next, "theme"));

		win(next);
		int score2 = field(next, "score");
		assertTrue(score2 > score);
		// After the second win, map 1's saved level reads 2 and its best score follows the larger
		// total.
		assertEquals(2, Share.getLevel(activity, 1));
		assertEquals(score2, Share.getMaxScore(activity, 1));
		assertEquals("other maps untouched", 1, Share.getLevel(activity, 2));
		assertEquals(0, Share.getMaxScore(activity, 2));

		tap((IEntity) field(top(), "replayButton"));
		assertEquals(1, scenes().size());
		GameScene replay = (GameScene) top();
		assertNotSame(next, replay);
		// Replay from a win restarts the level just won and keeps the score reached.
		assertEquals("the won level again", 2, (int) field(replay, "level"));
		assertEquals(score2, (int) field(replay, "score"));
		assertEquals(1, (int) field(replay, "theme"));
	}

	/** Fills every empty cell the way the game places its first birds, until the game is lost. */
	private FailScene fail(GameScene pGame) throws Exception {
		GridsControl control = field(pGame, "control");
		// initBird takes x, y, then column before row; the call below keeps that order.
		Method bird = GameScene.class.getDeclaredMethod("initBird", float.class, float.class, int.class, int.class);
		bird.setAccessible(true);
		for (int i = 0; i < 40 && !(top() instanceof FailScene); i++) {
			// Cells are filled only while no group is waiting in the shock list.
			if (control.getShockBirdList().isEmpty()) {
				for (int row = 0; row < 8; row++) {
					for (int col = 0; col < 7; col++) {
						if (control.getAGrids(row, col).getBirdSprite() == null) {
							// Each cell's position is the left edge plus col × bird width and the
							// top plus row × bird height, over 8 rows × 7 columns.
							bird.invoke(pGame, GameScene.Point_Left_X + col * Constant.Bird_Per_Width,
									Constant.Point_TopLeft_Y + row * Constant.Bird_Per_Height, col, row);
						}
					}
				}
			}
			// Up to 40 rounds of 0.5 s each, about 20 s in all, for the fail overlay.
			frames(0.5f);
		}
		assertTrue(top() instanceof FailScene);
		assertEquals(2, scenes().size());
		assertTrue(GameScene.isOver);
		assertTrue("the game stands still", pGame.isIgnoreUpdate());
		return (FailScene) top();
	}

	@Test
	public void aFullBoardFailsWithReplayShopAndQuit() throws Exception {
		GameScene game = ready(enterGame());
		FailScene fail = fail(game);
		tap((IEntity) field(fail, "shop"));
		assertTrue(top() instanceof MallScene);
		assertEquals(3, scenes().size());
		tap((IEntity) field(top(), "exit"));
		assertSame(fail, top());

		tap((IEntity) field(fail, "replay"));
		SingleScreenScene replay = top();
		assertTrue(replay instanceof GameScene);
		assertNotSame(game, replay);
		assertEquals(1, scenes().size());
		// isOver is static, so this shows that starting a new game resets it.
		assertFalse("a new game is not over", GameScene.isOver);

		fail = fail(ready((GameScene) replay));
		// The fail overlay's exit leaves the menu as the only scene.
		tap((IEntity) field(fail, "exit"));
		assertTrue(top() instanceof MenuScene);
		assertEquals(1, scenes().size());
	}
}
