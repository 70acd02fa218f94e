/*
 * Stand-in for libGDX (com.badlogic.gdx.Files), with the obfuscated names the game calls:
 * b = internal (the game's files on the class path), c = external (a writable folder).
 */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);

    FileHandle external(String path);
}
