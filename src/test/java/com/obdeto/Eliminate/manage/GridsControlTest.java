package com.obdeto.Eliminate.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.Eliminate.MainActivity;
import com.obdeto.Eliminate.Scene.GameScene;
import com.obdeto.Eliminate.Scene.Layout.BirdLayout;
import com.obdeto.Eliminate.entity.BirdSprite;
import com.obdeto.Eliminate.entity.ReList;
import com.obdeto.Eliminate.utils.Constant;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The board's rules on a scene of a created (not yet loaded) MainActivity, with the texture packs
 * loaded by hand. Boards are drawn as rows of colour digits, '.' for an empty cell.
 */
@RunWith(RobolectricTestRunner.class)
public class GridsControlTest {

	/**
	 * Birds post their delayed steps to this main-looper handler; idling the looper runs them.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private SingleScreenScene mScene;
	private GridsControl mControl;

	@Before
	public void setUp() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		AppDriver.loadPacks(activity);
		mScene = new SingleScreenScene();
		activity.startScene(mScene);
		// As GameScene.onCreate sets it before the board is built.
		GameScene.Point_Left_X = (mScene.getRightX() - Constant.grid_X) / 2;
	}

	@Test
	public void groupsOfThreeOrMoreAreFound() {
		// Five rows fill rows 3–7. Only cells that share a side link, so the diagonal of 4s is no
		// group, while (6,1), (7,0), (7,1) form an L.
		BirdSprite[][] b = board(
				"...1...",
				"..41...",
				".4.1...",
				"40.1...",
				"00.5.22");
		mControl.checkMap();
		List<ReList> groups = mControl.getShockBirdList();
		assertEquals(2, groups.size());
		assertGroup(groups.get(0), b[3][3], b[4][3], b[5][3], b[6][3]);
		assertGroup(groups.get(1), b[6][1], b[7][0], b[7][1]);
		for (BirdSprite bird : mControl.checkAgridList()) {
			// Colours 0 and 1 are exactly the grouped birds.
			boolean grouped = bird.getColor() <= 1;
			assertEquals(grouped ? BirdSprite.STATE_READY_REMOVE : BirdSprite.STATE_SET, bird.getBirdState());
			assertEquals(grouped, mControl.getAGrids(bird.getmRow(), bird.getmCol()).isShock());
			// The check mark is cleared after the scan, so the next scan starts fresh.
			assertFalse(bird.getIsCheck());
		}

		// A bird landing on a waiting group joins it; one making three is a new group; a lone one settles.
		BirdSprite joining = bird(2, 3, 1);
		mControl.checkASameBird(joining);
		assertEquals(2, groups.size());
		assertGroup(groups.get(0), b[3][3], b[4][3], b[5][3], b[6][3], joining);
		// (6,5) turns the pair of 2s below it into an L of three.
		BirdSprite third = bird(6, 5, 2);
		mControl.checkASameBird(third);
		assertGroup(groups.get(2), third, b[7][5], b[7][6]);
		// Colour 3 has no neighbour of its colour, so the bird just settles.
		BirdSprite lone = bird(6, 6, 3);
		mControl.checkASameBird(lone);
		assertEquals(3, groups.size());
		assertEquals(BirdSprite.STATE_SET, lone.getBirdState());
	}

	@Test
	public void groupsOfFourToSevenAndMoreMakeSpecials() {
		String[] effects = { "bomb", "fire", "cross", "elect", "elect" };
		for (int size = 3; size <= 8; size++) {
			board();
			List<BirdSprite> group = new ArrayList<BirdSprite>();
			for (int i = 0; i < size; i++) {
				// i / 7 and i % 7 fill row 7 first; the eighth bird goes to (6,0), above (7,0).
				group.add(bird(7 - i / 7, i % 7, 2));
			}
			List<BirdSprite> birds = new ArrayList<BirdSprite>(group);
			mControl.tidyList(group);
			int specials = 0;
			for (BirdSprite bird : birds) {
				if (bird.getEff_Type() == 0) {
					assertEquals(BirdSprite.STATE_REMOVE, bird.getBirdState());
				} else {
					specials++;
					// Size 4 gives type 1 and each extra bird one more, up to 4: sizes 7 and 8
					// both give lightning.
					assertEquals(Math.min(size - 3, 4), bird.getEff_Type());
					assertEquals(BirdSprite.STATE_SET, bird.getBirdState());
					assertSame(TextureResources.getPackerRegion(effects[size - 4]),
							((PackerSprite) bird.getChild(0)).getTextureRegion());
				}
			}
			// One bird stays as the special and the rest are removed; a group of three makes no
			// special.
			assertEquals(size == 3 ? 0 : 1, specials);
		}
	}

	/**
	 * Bomb (1): the eight cells around; fire (2): the cells below in its column; cross (3): its
	 * row and column; lightning (4): its column and, 400 ms later, two other columns at random.
	 * A bomb on the top row clears the cells beside and below it.
	 */
	@Test
	public void eachSpecialClearsItsShapeAndTheBoardIsNoLongerFull() {
		// Pairs of {type, row}: the special is always in column 3, on row 4, except the bomb on
		// row 0.
		for (int[] c : new int[][] { { 1, 4 }, { 1, 0 }, { 2, 4 }, { 3, 4 }, { 4, 4 } }) {
			int type = c[0];
			int r = c[1];
			// Each row is the one above plus 3 (mod 7), so no two neighbouring cells share a
			// colour and only the special's shape is cleared.
			BirdSprite[][] b = board(
					"0123456", "3456012", "6012345", "2345601",
					"5601234", "1234560", "4560123", "0123456");
			assertTrue(mControl.isFull());
			BirdSprite special = b[r][3];
			special.setEff_Type(type);
			if (type == 3) {
				// A bomb in the cross's row goes off too.
				b[4][6].setEff_Type(1);
			}
			mControl.removeBird(new ArrayList<BirdSprite>(Arrays.asList(special)));
			// 500 ms covers lightning's delay of 400 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			assertNull(mControl.getAGrids(r, 3).getBirdSprite());
			assertFalse(mControl.isFull());
			List<Integer> wholeColumns = new ArrayList<Integer>();
			for (int col = 0; col < 7; col++) {
				int cleared = 0;
				for (int row = 0; row < 8; row++) {
					// A bird counts as gone once it is detached or marked for removal.
					boolean gone = b[row][col].getParent() == null || b[row][col].getBirdState() == BirdSprite.STATE_REMOVE;
					cleared += gone ? 1 : 0;
					int dr = Math.abs(row - r);
					int dc = Math.abs(col - 3);
					if (type == 1) {
						assertEquals(dr <= 1 && dc <= 1, gone);
					} else if (type == 2) {
						// Fire clears rows 4–7 of column 3, its own cell included.
						assertEquals(col == 3 && row >= 4, gone);
					} else if (type == 3) {
						assertEquals(row == 4 || col == 3 || dr == 1 && col >= 5, gone);
					}
				}
				// A lightning column is cleared top to bottom, all 8 cells.
				if (type == 4 && cleared > 0) {
					assertEquals(8, cleared);
					wholeColumns.add(col);
				}
			}
			if (type == 4) {
				assertEquals(3, wholeColumns.size());
				assertTrue(wholeColumns.contains(3));
			}
		}
	}

	/** A new control over an empty board, then the rows given, the last one on row 7. */
	private BirdSprite[][] board(String... pRows) {
		BirdLayout layout = new BirdLayout(0, 0, mScene.getRightX(), mScene.getBottomY() + 64);
		mScene.attachChild(layout);
		// Each call builds a new control, so mControl always holds the latest board.
		mControl = new GridsControl(layout, mScene);
		BirdSprite[][] birds = new BirdSprite[8][7];
		for (int i = 0; i < pRows.length; i++) {
			// Rows are aligned to the bottom: five rows start at row 3.
			int row = 8 - pRows.length + i;
			for (int col = 0; col < 7; col++) {
				char colour = pRows[i].charAt(col);
				if (colour != '.') {
					birds[row][col] = bird(row, col, colour - '0');
				}
			}
		}
		return birds;
	}

	/** A settled bird in the cell, placed as GameScene.initBird places one. */
	private BirdSprite bird(int pRow, int pCol, int pColour) {
		AGrid cell = mControl.getAGrids(pRow, pCol);
		BirdSprite bird = new BirdSprite(cell.getX(), cell.getY(), pColour, mScene, mControl.getBirdLayout(), mControl, mHandler);
		// Same steps as initBird: settle, set the cell, add to the map, attach to the layout.
		bird.setBirdState(BirdSprite.STATE_SET);
		mControl.setGrids(pRow, pCol, bird);
		mControl.getmMap().add(bird);
		mControl.getBirdLayout().attachChild(bird);
		return bird;
	}

	private static void assertGroup(ReList pGroup, BirdSprite... pBirds) {
		assertEquals(pBirds.length, pGroup.getRemoveList().size());
		// The sets ignore order; the size check above catches a bird listed twice.
		assertEquals(new HashSet<BirdSprite>(Arrays.asList(pBirds)), new HashSet<BirdSprite>(pGroup.getRemoveList()));
	}
}
