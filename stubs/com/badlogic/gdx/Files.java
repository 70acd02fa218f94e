/*
 * Stand-in for libGDX (com.badlogic.gdx.Files): internal files are the game's files on the
 * class path, external ones lie in a writable folder.
 */
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);

    FileHandle external(String path);
}
