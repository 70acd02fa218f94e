/*
 * Stand-in for libGDX (com.badlogic.gdx.files.FileHandle): a path that is either an internal
 * file (read from the class path, where the game's assets are) or an external one (a real file).
 */
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final String path;
    private final File file;

    /** An internal file: read from the class path. */
    public FileHandle(String path) {
        this.path = path;
        this.file = null;
    }

    /** An external file on disk. */
    public FileHandle(File file) {
        this.path = file.getPath();
        this.file = file;
    }

    public String path() {
        return path;
    }

    /** The file on disk, or null for an internal file. */
    public File file() {
        return file;
    }

    public boolean exists() {
        if (file != null) return file.exists();
        return FileHandle.class.getClassLoader().getResource(path) != null;
    }

    public InputStream read() {
        try {
            if (file != null) return new FileInputStream(file);
            InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
            if (in == null) throw new IOException("no such file: " + path);
            return in;
        } catch (IOException e) {
            throw new RuntimeException("cannot read " + path, e);
        }
    }

    @Override
    public String toString() {
        return path;
    }

    /** A file of that name in the same folder, of the same kind (internal or external). */
    public FileHandle sibling(String name) {
        if (file != null) return new FileHandle(new File(file.getParentFile(), name));
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? name : path.substring(0, slash + 1) + name);
    }

    /** Writes an external file (its folders are made); internal files cannot be written. */
    public OutputStream write(boolean append) {
        if (file == null) throw new RuntimeException("cannot write an internal file: " + path);
        try {
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            return new FileOutputStream(file, append);
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + path, e);
        }
    }
}
