/*
 * Stand-in for libGDX: scene2d Touchable under its obfuscated name (com.badlogic.gdx.f.a.i).
 */
package com.badlogic.gdx.f.a;

public enum i {
    enabled, disabled, childrenOnly
}
