package com.obdeto.Eliminate.tool;

import static org.junit.Assert.assertEquals;

import com.obdeto.Eliminate.AppDriver;
import com.obdeto.Eliminate.Scene.GameScene;
import com.obdeto.Eliminate.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalculationTest {

	@Test
	public void boardCellsComeFromPositionsAndClampAtTheEdges() throws Exception {
		// Constant reads the bird tile (64×64) and game_bg_top (272 high) from the packs.
		AppDriver.loadPacks(RuntimeEnvironment.getApplication());
		// As GameScene sets it on the 480-wide camera: the 448-wide board centred.
		GameScene.Point_Left_X = (480 - Constant.grid_X) / 2;
		// (480 - 448) / 2 = 16: seven 64-wide columns leave 16 on each side.
		assertEquals(16, GameScene.Point_Left_X, 0);
		assertEquals(272, Constant.Point_TopLeft_Y, 0);

		// Columns: 7 of 64 from x 16; rows: 8 of 64 from y 272.
		assertEquals(2, Calculation.calCol(16 + 2 * 64 + 63));
		assertEquals(0, Calculation.calCol(16 + 63));
		// A point left of the board gives column 0, never a negative column.
		assertEquals(0, Calculation.calCol(16 - 70));
		assertEquals(6, Calculation.calCol(16 + 6 * 64));
		// One pixel past the right edge would be column 7 of 0..6, so it clamps to 6.
		assertEquals(6, Calculation.calCol(16 + 7 * 64 + 1));
		assertEquals(3, Calculation.calRow(272 + 3 * 64 + 10));
		// 148 is above the board's top at 272, so the row clamps to 0.
		assertEquals(0, Calculation.calRow(148));
		assertEquals(7, Calculation.calRow(272 + 7 * 64 + 63));
		assertEquals(7, Calculation.calRow(272 + 8 * 64 + 1));

		// Snapped positions are the cell's top-left corner; past the last column or row they stop there.
		assertEquals(16 + 2 * 64, Calculation.calColumnX(16 + 2 * 64 + 40), 0);
		assertEquals(16 + 6 * 64, Calculation.calColumnX(16 + 7 * 64 + 1), 0);
		assertEquals(16, Calculation.calColumnX(10), 0);
		assertEquals(272 + 3 * 64, Calculation.calRowY(272 + 3 * 64 + 40), 0);
		assertEquals(272 + 7 * 64, Calculation.calRowY(272 + 8 * 64 + 1), 0);
		assertEquals(272, Calculation.calRowY(230), 0);
		// Only the upper edge is clamped for positions: a full cell above or left gives that cell.
		assertEquals(16 - 64, Calculation.calColumnX(16 - 70), 0);
		assertEquals(272 - 64, Calculation.calRowY(272 - 70), 0);
	}
}
