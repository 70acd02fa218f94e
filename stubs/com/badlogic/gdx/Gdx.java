/*
 * Stand-in for libGDX (com.badlogic.gdx.Gdx): the static handles to the running application,
 * its graphics and its files, set by the Android backend when it starts.
 */
package com.badlogic.gdx;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Files files;
}
