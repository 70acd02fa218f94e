/*
 * Stand-in for libGDX: scene2d Action (real name); the actions themselves are in Actions.
 */
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action extends com.badlogic.gdx.f.a.a_2 {
}
