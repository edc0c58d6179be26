/*
 * Spawns two or three feather sprites at a bird sprite's centre and animates each one as a quick
 * burst outward, followed by a spinning, fading fall. The constructor picks the count, and init
 * builds one feather per index. Each feather gets random offsets and a random turn from the
 * tables, is attached to the scene, and is detached again by its own modifier listener when the
 * animation ends.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.Eliminate.utils.BirdColor;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationByModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;

public class Feather
{
	Random random = new Random();
	/**
	 * Horizontal offsets, one row per feather index. There are three rows, which covers the
	 * largest count of three.
	 */
	int[][] m_X = { { 43, 40, 38, 35, 30, 20, 55, 48 },
			{ 18, 15, 13, 10, 8, 5, 2, 0 },
			{ -30, -40, -35, -28, -38, -55, -47, -50 } };

	/**
	 * Vertical offsets, subtracted from the centre Y, so positive values lift the feather and
	 * negative ones drop it.
	 */
	int[] m_Y = { 45, 35, 20, 15, 10, 0, -10, -5, -15, -40, -35, -20, -45, -30 };
	int[] m_R = { 80, 90, 100, 120, -80, -90, -100, -120 };

	int[] featherCounts = { 2, 3 };
	SingleScreenScene scene;
	public Feather(final BirdSprite sprite, SingleScreenScene scene)
	{
		int count = featherCounts[random.nextInt(2)];
		this.scene=scene;
		for (int i = 0; i < count; i++)
		{
			init(sprite, i);
		}
	}

	
	private void init(final BirdSprite sprite, int i)
	{
		
		int x = m_X[i][random.nextInt(8)];
		int y = m_Y[random.nextInt(14)];
		int r = m_R[random.nextInt(8)];
		final PackerSprite feather = new PackerSprite(sprite.getCentreX(), sprite.getCentreY(),BirdColor.getFeatherRegion(sprite.getColor()));
		// Runs a 0.1 s jump to (centreX + x, centreY - y). Then, for 1.5 s in parallel, it runs
		// four steps: a turn by r, a 1.0 s turn by -r so the net turn ends at zero, a fall to 80
		// below the feather's starting Y, and a fade to transparent. Example: with x 10 and y 20
		// the feather first jumps 10 right and 20 up.
		SequenceEntityModifier entityModifier = new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
			{
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				// pItem is the feather itself, so removing it here takes each finished feather out
				// of the scene.
				if(pItem!=null){
					scene.detachChild(pItem);
				}
			}
		},
		new MoveModifier(0.1f, sprite.getCentreX(),sprite.getCentreX() + x,sprite.getCentreY(), sprite.getCentreY() - y ), 
		new ParallelEntityModifier(
				new RotationByModifier(1.5f, r), 
				new RotationByModifier(1.0f, -r),
				new MoveModifier(1.5f, sprite.getCentreX() + x,sprite.getCentreX() + x, sprite.getCentreY() - y,feather.getY()+ 80),
				new AlphaModifier(1.5f, 1.0f,0.0f)
		)
		);
		feather.registerEntityModifier(entityModifier);
		scene.attachChild(feather);
	}
}
