/*
 * Stand-in for libGDX: graphics PixmapIO: writePNG writes a real PNG (RGBA, 8 bits,
 * zlib-compressed rows).
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes a PNG whose rows carry filter type 0 (none), in one deflated IDAT chunk; libGDX's encoder
 * filters its rows, so the file bytes differ.
 */
public class PixmapIO {
    public static void writePNG(FileHandle file, Pixmap pixmap) {
        try (OutputStream out = file.write(false)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(pixmap.getWidth());
            h.writeInt(pixmap.getHeight());
            h.write(new byte[] {8, 6, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(data)) {
                ByteBuffer pixels = pixmap.getPixels();
                byte[] row = new byte[pixmap.getWidth() * 4];
                for (int y = 0; y < pixmap.getHeight(); y++) {
                    z.write(0);
                    for (int i = 0; i < row.length; i++) row[i] = pixels.get(y * row.length + i);
                    z.write(row);
                }
            }
            chunk(out, "IDAT", data.toByteArray());
            chunk(out, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + file, e);
        }
    }

    private static void chunk(OutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
