package app.tiles;

public abstract class MercatorTileProvider extends AlphaTileProvider {
  /** Mercator bounds in meters: {min, max} */
  private static final double[] MERCATOR_BOUNDS = new double[] {-20037508.342789244, 20037508.342789244};

  public MercatorTileProvider(final String url, final int overlayOpacity, final int tileWidth, final int tileHeight) {
    super(url, overlayOpacity, tileWidth, tileHeight);
  }

  /** Get the bounds of the tile (in meters): {minX, maxX, minY, maxY} */
  protected double[] tileBounds(final int x, final int y, final int zoom) {
    // World width divided by 2^zoom: zoom 1 gives 20037508.34 m per tile.
    final double mapTileSize = 2 * MERCATOR_BOUNDS[1] / Math.pow(2, zoom);
    // y counts downward from the north edge: zoom 1, x=0, y=0 gives {-20037508.34, 0, 0,
    // 20037508.34}.
    return new double[] {MERCATOR_BOUNDS[0] + x * mapTileSize, MERCATOR_BOUNDS[0] + (x + 1) * mapTileSize, MERCATOR_BOUNDS[1] - (y + 1) * mapTileSize, MERCATOR_BOUNDS[1] - y * mapTileSize};
  }
}
