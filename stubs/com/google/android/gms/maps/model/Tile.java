// Stand-in for com.google.android.gms.maps.model.Tile (play-services-maps): Google Maps can't initialise under
// Robolectric (it needs the Play services runtime) and its artifacts can't be reached here. One tile image of a tile
// overlay: its size in pixels and its encoded (e.g. PNG) bytes.
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
