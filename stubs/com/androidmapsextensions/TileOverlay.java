// Stand-in for com.androidmapsextensions.TileOverlay (android-maps-extensions): the library sits on Google Maps,
// which can't initialise under Robolectric (it needs the Play services runtime). A tile overlay of the stand-in map:
// the map asks its provider, off the main thread, for the tiles that cover the visible region and keeps the tiles
// it gets; a tile the provider can't give (null) is asked for again at the next camera stop.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class TileOverlay {

    private final TileProvider tileProvider;
    private final Map<String, Tile> tiles = new HashMap<>();
    private final Set<String> requested = new HashSet<>();

    TileOverlay(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
    }

    /** Asks the provider for tile (x, y) at a zoom level on the executor, unless it is held or asked for already. */
    void load(final int x, final int y, final int zoom, Executor executor) {
        final String key = zoom + "/" + x + "/" + y;
        synchronized (this) {
            if (!requested.add(key)) {
                return;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Tile tile = null;
                try {
                    tile = tileProvider.getTile(x, y, zoom);
                } finally {
                    synchronized (TileOverlay.this) {
                        if (tile != null) {
                            tiles.put(key, tile);
                        } else {
                            requested.remove(key);
                        }
                    }
                }
            }
        });
    }
}
