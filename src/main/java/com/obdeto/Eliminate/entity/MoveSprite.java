/*
 * Sprite that drifts right at 10 units per second through its own physics handler. It hands itself
 * to a callback every frame, after the engine has applied that frame's movement.
 */
package com.obdeto.Eliminate.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.engine.handler.physics.PhysicsHandler;

/**
 * 水平匀速移动、每帧回调的精灵
 */
public class MoveSprite extends PackerSprite
{
    public PhysicsHandler mPhysicsHandler = new PhysicsHandler(this);
    SpriteCallBack spriteCallBack;

    public MoveSprite(float pX, float pY,String pPackerTiledTextureRegionIndexStr,SpriteCallBack spriteCallBack)
    {
    	super(pX, pY, pPackerTiledTextureRegionIndexStr);
        mPhysicsHandler.setVelocityX(10.0F);
        this.registerUpdateHandler(mPhysicsHandler);
        this.spriteCallBack=spriteCallBack;
    }

    protected void onManagedUpdate(final float pSecondsElapsed)
    {
        super.onManagedUpdate(pSecondsElapsed);
        // The callback is called without a null check, so one must be supplied.
        spriteCallBack.move(this);
       
    }
    public  interface SpriteCallBack
    {
    	void move(MoveSprite sprite);
    }
}
