// Stand-in for com.google.android.gms.maps.model.TileProvider (play-services-maps): Google Maps can't initialise
// under Robolectric (it needs the Play services runtime) and its artifacts can't be reached here. Supplies the tiles
// of a tile overlay; the map calls it off the main thread. A null tile is asked for again later.
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile getTile(int x, int y, int zoom);
}
