package com.obdeto.Eliminate.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.view.MotionEvent;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.Eliminate.Scene.Layout.BirdLayout;
import com.obdeto.Eliminate.entity.BirdSprite;
import com.obdeto.Eliminate.entity.NumGroup;
import com.obdeto.Eliminate.entity.PropSprite;
import com.obdeto.Eliminate.manage.AGrid;
import com.obdeto.Eliminate.manage.GridsControl;
import com.obdeto.Eliminate.tool.Share;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

/**
 * Plays level 1 of map 1: the board, a drag that clears three, the top row's timer and the props.
 * Boards are laid as GameScene lays its first one, in colours (3 row + col) % 7, where no two
 * neighbours match, so nothing clears unless a test makes it.
 */
public class GamePlayTest extends AppDriver {

	private GameScene game;
	private GridsControl control;
	private BirdLayout birds;

	@Test
	public void boardFillsAndTopRowDropsOnItsTimer() throws Exception {
		startToMenu();
		enterGame();
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 7; col++) {
				// On opening, rows 5 to 7 hold birds: 3 rows of 7, which makes the 21 below.
				assertEquals(row >= 5, cell(row, col).isHaveBird());
			}
		}
		assertEquals(21, control.getmMap().size());
		board(5);
		closeToast();
		slideIn();
		// The waiting row, coloured so that it lands without making a group.
		BirdSprite[] waiting = field(game, "topBirds");
		for (int col = 0; col < 7; col++) {
			assertEquals(BirdSprite.STATE_READY, waiting[col].getBirdState());
			assertEquals(148, waiting[col].getY(), 0);
			birds.detachChild(waiting[col]);
			// Colour (12 + col) % 7 is the board pattern for row 4 (3 * 4 = 12), so the landed row
			// makes no group.
			waiting[col] = newBird(col, 148, (12 + col) % 7);
			waiting[col].setBirdState(BirdSprite.STATE_READY);
			birds.attachChild(waiting[col]);
		}
		BirdSprite[] dropping = waiting.clone();
		// At 20.5 s the row still waits. Arrays.equals compares references, so the same sprites
		// are still in place.
		frames(20.5f);
		assertTrue(Arrays.equals(dropping, waiting));
		assertFalse(cell(4, 0).isHaveBird());
		// The player holds the bird under column 0, as a MOVE picks one up.
		BirdSprite held = cell(5, 0).getBirdSprite();
		held.setBirdState(BirdSprite.STATE_CONTROL);
		// 21 s (22 - level) after the slide the row shakes, and a second later, in game time, it
		// drops.
		frames(0.6f);
		assertTrue(Arrays.equals(dropping, waiting));
		frames(1.5f);
		// The waiting array is emptied when the row drops.
		assertNull(waiting[0]);
		// The bird landing on the held one waits still on it, then settles once it is let go.
		float y = dropping[0].getY();
		// While the bird below is held, the landing bird stays at the same y across five 0.05 s
		// steps.
		for (int i = 0; i < 5; i++) {
			frames(0.05f);
			assertEquals(y, dropping[0].getY(), 0);
		}
		held.setBirdState(BirdSprite.STATE_SET);
		frames(0.3f);
		assertEquals(cell(4, 0).getY(), dropping[0].getY(), 0);
		for (int col = 0; col < 7; col++) {
			assertSame(dropping[col], cell(4, col).getBirdSprite());
			assertEquals(BirdSprite.STATE_SET, dropping[col].getBirdState());
		}
		// A new waiting row comes 1.5 s after the drop.
		frames(2);
		for (int col = 0; col < 7; col++) {
			assertNotNull(waiting[col]);
			assertFalse(Arrays.asList(dropping).contains(waiting[col]));
		}
	}

	@Test
	public void aBoardOfEighteenIsPushedUpFromBelow() throws Exception {
		startToMenu();
		enterGame();
		board(5);
		closeToast();
		slideIn();
		BirdSprite bottom = cell(7, 0).getBirdSprite();
		for (int col = 0; col < 3; col++) {
			// Three removed from row 5 leave 18 birds, which brings in a new row from below.
			control.removeInfo(cell(5, col).getBirdSprite());
		}
		// A new row comes in under every column and input stops; 510 ms of game time later it
		// comes back.
		frames(0.1f);
		assertFalse(GameScene.action);
		frames(0.5f);
		assertTrue(GameScene.action);
		// The old bottom bird has moved up one row, from 7 to 6.
		assertSame(bottom, cell(6, 0).getBirdSprite());
		for (int col = 0; col < 7; col++) {
			assertTrue(cell(7, col).isHaveBird());
			// Row 4 holds the old row 5, still missing columns 0 to 2.
			assertEquals(col > 2, cell(4, col).isHaveBird());
		}
	}

	@Test
	public void draggedBirdMakesThreeThatClearForThirty() throws Exception {
		startToMenu();
		enterGame();
		board(5);
		// Colour 0 goes at (4,0), (4,3) and (4,4). Moving (4,0) to (4,2) makes exactly three in a
		// row. Row 5 below has colours 1, 4 and 5 in those columns, so nothing else joins.
		BirdSprite dragged = bird(4, 0, 0);
		BirdSprite second = bird(4, 3, 0);
		BirdSprite third = bird(4, 4, 0);
		closeToast();
		slideIn();
		Object bar = field(game, "barLayout");
		NumGroup left = field(bar, "numLayout");
		assertEquals("100", digits(left));

		float y = cell(4, 0).getCentreY();
		float fromX = cell(4, 0).getCentreX();
		float toX = cell(4, 2).getCentreX();
		touch(MotionEvent.ACTION_DOWN, fromX, y);
		// The first MOVE is at the start point; it picks up the bird before the slide.
		for (int i = 0; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, y);
		}
		touch(MotionEvent.ACTION_UP, toX, y);
		frames(0.1f);
		assertSame(dragged, cell(4, 2).getBirdSprite());
		assertFalse(cell(4, 0).isHaveBird());

		// The group shakes for 40 frames, then goes.
		frames(0.9f);
		for (BirdSprite bird : new BirdSprite[] { dragged, second, third }) {
			assertFalse(control.getmMap().contains(bird));
			assertNull(bird.getParent());
		}
		assertFalse(cell(4, 2).isHaveBird() || cell(4, 3).isHaveBird() || cell(4, 4).isHaveBird());
		// The three birds score 30 at once, though the shown number counts up to it.
		assertEquals(30, (int) field(game, "score"));
		// The score counts up to 30; the bar fills to 3 of 100 and the number left reads 97.
		frames(6);
		assertEquals("30", digits((NumGroup) field(game, "scoreNum")));
		assertEquals("97", digits(left));
		PackerSprite fill = field(bar, "bottom");
		// The marker's centre sits at 3/100 of the fill width, within 1 unit.
		assertEquals(fill.getWidth() * 3 / 100, ((PackerSprite) field(bar, "top")).getCentreX(), 1);
	}

	@Test
	public void propDraggedOntoTheBoardIsUsedAndCounted() throws Exception {
		startToMenu();
		// Stocks are set before entering, so the game reads them when it builds its prop counts.
		Share.setPropBomb(activity, 2);
		Share.setPropFire(activity, 1);
		Share.setPropCross(activity, 1);
		Share.setPropLight(activity, 1);
		enterGame();
		// Rows 2 to 7 are full, so every prop lands on row 2 and acts from row 1.
		board(2);
		closeToast();
		slideIn();

		// Each prop falls in its column to the top bird; the effect starts in the cell above it.
		PropSprite bomb = dropProp("propBombBird", 1);
		assertEquals(1, Share.getPropBomb(activity));
		assertEquals("1", digits(((IEntity) field(game, "bombNumLayout")).getChild(1)));
		// Tile 0 shows while stock is left; tile 1 shows when none is left, as the last test
		// checks.
		assertEquals(0, bomb.getCurrentTileIndex());
		for (int col = 0; col < 7; col++) {
			// The bomb in column 1 clears columns 0 to 2 of row 2, while row 3 of its column
			// stays.
			assertEquals(col > 2, cell(2, col).isHaveBird());
		}
		assertTrue(cell(3, 1).isHaveBird());

		PropSprite fire = dropProp("propFireBird", 4);
		assertEquals(0, Share.getPropFire(activity));
		assertEquals(1, fire.getCurrentTileIndex());
		assertColumn(4, false);

		PropSprite cross = dropProp("propCrossBird", 6);
		assertEquals(0, Share.getPropCross(activity));
		assertEquals(1, cross.getCurrentTileIndex());
		assertColumn(6, false);
		// The cross clears only its own column; the neighbour column stays full.
		assertColumn(5, true);

		PropSprite light = dropProp("propLightBird", 3);
		assertEquals(0, Share.getPropLight(activity));
		assertEquals(1, light.getCurrentTileIndex());
		assertColumn(3, false);
	}

	@Test
	public void propWithNoneLeftOffersToBuyThenShop() throws Exception {
		startToMenu();
		Share.setPropBomb(activity, 0);
		enterGame();
		closeToast();
		PropSprite bomb = field(game, "propBombBird");
		assertEquals(1, bomb.getCurrentTileIndex());
		// With none left, a tap opens the buy dialog. Its exit then leaves a pause scene over the
		// game, with the mall on top.
		tap(bomb);
		DialogToastScene dialog = (DialogToastScene) top();
		assertSame(TextureResources.getPackerRegion("dialog_buyPropFont"),
				((PackerSprite) field(dialog, "font")).getTextureRegion());
		tap((IEntity) field(dialog, "exitButton"));
		List<?> scenes = scenes();
		assertEquals(3, scenes.size());
		assertSame(game, scenes.get(0));
		assertTrue(scenes.get(1) instanceof PauseScene);
		assertSame(game, field(scenes.get(1), "scene"));
		assertTrue(scenes.get(2) instanceof MallScene);
	}

	/** Menu start, then the first map: GameScene opens under its ToastScene. */
	private void enterGame() throws Exception {
		game = openGame();
		control = field(game, "control");
		birds = field(game, "birdLayout");
	}

	/** The board slides up for 3 s; input starts after it. */
	private void slideIn() {
		// 3.1 s covers the 3 s slide with one frame to spare.
		frames(3.1f);
		assertEquals(0, birds.getY(), 0);
		assertTrue(GameScene.action);
	}

	/** Empties the board, then fills rows pFromRow to 7. */
	private void board(int pFromRow) throws Exception {
		for (BirdSprite bird : control.checkAgridList()) {
			control.removeInfo(bird);
		}
		for (int row = pFromRow; row < 8; row++) {
			for (int col = 0; col < 7; col++) {
				// Horizontal neighbours differ by 1 and vertical ones by 3. Neither is 0 mod 7, so
				// no two neighbours share a colour.
				bird(row, col, (3 * row + col) % 7);
			}
		}
	}

	/** A settled bird in the cell, placed as GameScene.initBird places one. */
	private BirdSprite bird(int pRow, int pCol, int pColour) throws Exception {
		BirdSprite bird = newBird(pCol, cell(pRow, pCol).getY(), pColour);
		bird.setBirdState(BirdSprite.STATE_SET);
		control.setGrids(pRow, pCol, bird);
		control.getmMap().add(bird);
		birds.attachChild(bird);
		return bird;
	}

	private BirdSprite newBird(int pCol, float pY, int pColour) throws Exception {
		// The x comes from the column's row-0 cell; every row shares column x.
		return new BirdSprite(cell(0, pCol).getX(), pY, pColour, game, birds, control, (Handler) field(game, "handler"));
	}

	private AGrid cell(int pRow, int pCol) {
		return control.getAGrids(pRow, pCol);
	}

	/** Drags the prop to the right edge of the column's top cell, lets it fall and be used. */
	private PropSprite dropProp(String pField, int pCol) throws Exception {
		PropSprite prop = field(game, pField);
		float x = prop.getX();
		// The drop point is 4 units inside the cell's right edge, so the prop lands in that column
		// and not the next.
		drag(prop.getCentreX(), prop.getCentreY(), cell(0, pCol).getRightX() - 4, cell(0, pCol).getCentreY());
		assertTrue(prop.isDown());
		frames(0.3f);
		assertFalse(prop.isDown());
		// A used prop returns to its starting x.
		assertEquals(x, prop.getX(), 0);
		return prop;
	}

	private void assertColumn(int pCol, boolean pFull) {
		// This starts at row 2, the first row board(2) fills.
		for (int row = 2; row < 8; row++) {
			assertEquals(pFull, cell(row, pCol).isHaveBird());
		}
	}
}
