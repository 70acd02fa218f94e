/*
 * Stand-in for libGDX: g2d TextureAtlas: named regions read from a libGDX ".atlas" text file
 * (pages, each an image file next to the atlas, with regions given by xy/size or bounds).
 * findRegion gives null when there is none.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads pages and regions line by line, a bare line after a blank one (or any bare image name)
 * starting a new page; rotate, orig, offset, split and pad are skipped, though libGDX reads them,
 * so rotated or whitespace-trimmed regions keep only their packed bounds.
 */
public class TextureAtlas {
    /** AtlasRegion: a region with its name in the atlas. */
    public static class AtlasRegion extends TextureRegion {
        public String name;
        public int index = -1;

        public AtlasRegion(com.badlogic.gdx.graphics.Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }

        @Override
        public String toString() { return name; }
    }

    private final List<TextureAtlas.AtlasRegion> regions = new ArrayList<>();

    public TextureAtlas(FileHandle file) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(file.read(), StandardCharsets.UTF_8))) {
            Texture page = null;
            TextureAtlas.AtlasRegion region = null;
            String line;
            boolean blank = true;
            while ((line = in.readLine()) != null) {
                String t = line.trim();
                if (t.isEmpty()) {
                    blank = true;
                    continue;
                }
                int colon = t.indexOf(':');
                if (colon < 0) {
                    if (blank || page == null || t.matches("(?i).*\\.(png|jpe?g)")) {
                        page = new Texture(file.sibling(t));
                        region = null;
                    } else {
                        region = new TextureAtlas.AtlasRegion(page, 0, 0, 0, 0);
                        region.name = t;
                        regions.add(region);
                    }
                } else if (region != null) {
                    String key = t.substring(0, colon).trim();
                    String[] v = t.substring(colon + 1).split(",");
                    if (key.equals("xy")) region.setRegion(num(v, 0), num(v, 1), region.getRegionWidth(), region.getRegionHeight());
                    else if (key.equals("size")) region.setRegion(region.getRegionX(), region.getRegionY(), num(v, 0), num(v, 1));
                    else if (key.equals("bounds")) region.setRegion(num(v, 0), num(v, 1), num(v, 2), num(v, 3));
                    else if (key.equals("index")) region.index = num(v, 0);
                }
                blank = false;
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot read atlas " + file, e);
        }
    }

    private static int num(String[] v, int i) { return Integer.parseInt(v[i].trim()); }

    public AtlasRegion findRegion(String name) {
        for (TextureAtlas.AtlasRegion r : regions) {
            if (r.name.equals(name)) return r;
        }
        return null;
    }
}
