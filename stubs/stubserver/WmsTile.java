// Stand-in for the app's REST server, which can't be had: the WMS GetMap call of the zone overlay. It draws a PNG
// for the asked BBOX (EPSG:900913 metres) with each zone that meets it filled in the zone's own colour.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Answers a WMS GetMap call by checking REQUEST, BBOX, WIDTH and HEIGHT, then filling each zone
 * whose box, projected to spherical Mercator metres, meets the BBOX as a rectangle in its hex
 * colour on a transparent PNG; FORMAT, SRS and other parameters are not read.
 */
final class WmsTile {

    private static final double HALF_WORLD = 20037508.34;

    private WmsTile() {
    }

    static StubServer.Reply render(StubServer.Call c, Parking parking) throws IOException {
        if (!"GetMap".equalsIgnoreCase(c.param("REQUEST"))) {
            throw new StubServer.Fail(400, "Alleen REQUEST=GetMap");
        }
        String[] bbox = c.required("BBOX").split(",");
        int width = (int) c.number("WIDTH"), height = (int) c.number("HEIGHT");
        if (bbox.length != 4 || width < 1 || height < 1 || width > 2048 || height > 2048) {
            throw new StubServer.Fail(400, "BBOX, WIDTH of HEIGHT ongeldig");
        }
        double minX, minY, maxX, maxY;
        try {
            minX = Double.parseDouble(bbox[0]);
            minY = Double.parseDouble(bbox[1]);
            maxX = Double.parseDouble(bbox[2]);
            maxY = Double.parseDouble(bbox[3]);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(400, "BBOX ongeldig");
        }
        if (maxX <= minX || maxY <= minY) {
            throw new StubServer.Fail(400, "BBOX ongeldig");
        }

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        for (Parking.Zone z : parking.zones) {
            double x1 = x(z.box.west), x2 = x(z.box.east), y1 = y(z.box.south), y2 = y(z.box.north);
            if (x2 < minX || x1 > maxX || y2 < minY || y1 > maxY) {
                continue;
            }
            int left = (int) Math.floor((x1 - minX) / (maxX - minX) * width);
            int right = (int) Math.ceil((x2 - minX) / (maxX - minX) * width);
            int top = (int) Math.floor((maxY - y2) / (maxY - minY) * height);
            int bottom = (int) Math.ceil((maxY - y1) / (maxY - minY) * height);
            long argb = Long.parseLong(z.color, 16);
            g.setColor(new Color((int) (z.color.length() == 6 ? argb | 0xFF000000L : argb), true));
            g.fillRect(left, top, Math.max(1, right - left), Math.max(1, bottom - top));
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new StubServer.Reply(200, "image/png", png.toByteArray());
    }

    /** Spherical Mercator (EPSG:900913) metres of a longitude and a latitude. */
    private static double x(double lng) {
        return lng * HALF_WORLD / 180;
    }

    private static double y(double lat) {
        return Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * HALF_WORLD / 180;
    }
}
