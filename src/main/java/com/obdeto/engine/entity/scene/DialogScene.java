package com.obdeto.engine.entity.scene;

/**
 * A scene shown over the one below it, which stays drawn. This engine draws nothing, so it
 * behaves exactly like a SingleScreenScene.
 */
public class DialogScene extends SingleScreenScene {
}
