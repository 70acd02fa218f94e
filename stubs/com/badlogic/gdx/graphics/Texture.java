/*
 * Stand-in for libGDX: graphics Texture. Nothing is uploaded anywhere: a texture is its file
 * and the size read from the file's header (PNG or JPEG), or a pixmap's size; setFilter has
 * nothing to filter and dispose nothing to free.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes only the size from the image header, so damaged image data after a readable header still
 * loads, where libGDX fails to decode it; formats libGDX also decodes, such as BMP, throw here.
 */
public class Texture {
    public enum TextureFilter { Nearest, Linear }

    private final String path;
    private int width, height;

    public Texture(String internalPath) {
        this(new FileHandle(internalPath));
    }

    public Texture(FileHandle file) {
        path = file.path();
        try (DataInputStream in = new DataInputStream(file.read())) {
            readSize(in);
        } catch (IOException e) {
            throw new RuntimeException("cannot read image " + path, e);
        }
    }

    public Texture(Pixmap pixmap) {
        path = "pixmap";
        width = pixmap.getWidth();
        height = pixmap.getHeight();
    }

    private void readSize(DataInputStream in) throws IOException {
        int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
        if (b0 == 0x89 && b1 == 'P') {
            in.skipBytes(14);
            width = in.readInt();
            height = in.readInt();
        } else if (b0 == 0xFF && b1 == 0xD8) {
            while (true) {
                int marker;
                while ((marker = in.readUnsignedByte()) != 0xFF) { }
                while (marker == 0xFF) marker = in.readUnsignedByte();
                int length = in.readUnsignedShort();
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    in.readUnsignedByte();
                    height = in.readUnsignedShort();
                    width = in.readUnsignedShort();
                    return;
                }
                in.skipBytes(length - 2);
            }
        } else {
            throw new IOException("not a PNG or JPEG image: " + path);
        }
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
    }

    public void dispose() {
    }

    @Override
    public String toString() { return path; }
}
