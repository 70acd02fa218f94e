/*
 * Stand-in for libGDX: scene2d Touchable under its obfuscated name (com.badlogic.gdx.f.a.i).
 */
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
