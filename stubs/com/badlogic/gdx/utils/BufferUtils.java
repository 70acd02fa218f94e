/*
 * Stand-in for libGDX: utils BufferUtils: copy puts bytes into the start of a buffer.
 */
package com.badlogic.gdx.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferUtils {
    public static void copy(byte[] src, int srcOffset, Buffer dst, int numElements) {
        ByteBuffer bytes = (ByteBuffer) dst;
        for (int i = 0; i < numElements; i++) bytes.put(i, src[srcOffset + i]);
    }
}
