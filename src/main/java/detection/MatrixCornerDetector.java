/*
 * Finds the four corners of a dark region in a BitMatrix. It grows a window from a starting square
 * until each border lies on white, then takes the black pixel nearest each window corner. The
 * constructor fixes the starting square and checks that it lies inside the image. detect then
 * widens a local copy of the bounds one side at a time (right, bottom, left, top) and repeats the
 * round while any side moved over black. It then scans diagonals cut in from each corner, and
 * adjustCorners shifts the hits by one pixel.
 */
package detection;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

/**
 * Detects a candidate barcode-like rectangular region within an image. It
 * starts around the center of the image, increases the size of the candidate
 * region until it finds a white rectangular region. By keeping track of the
 * last black points it encountered, it determines the corners of the barcode.
 */
public final class MatrixCornerDetector {

  private final BitMatrix image;
  private final int top;
  private final int bottom;
  private final int left;
  private final int right;
  private final int height;
  private final int width;

  /**
   * The square spans halfSize on each side of the centre, so an odd size acts like the even size
   * below it. Example: size 10 and centre (50, 40) give left 45, right 55, top 35, bottom 45. Any
   * side touching or past the image edge throws NotFoundException.
   */
  public MatrixCornerDetector(BitMatrix image, int windowsSize, int xWindowCenterInput, int yWindowCenterInput) throws NotFoundException {
    this.image = image;
    height = image.getHeight();
    width = image.getWidth();
    int halfSize = windowsSize / 2;
    int xWindowCenter = xWindowCenterInput;
    int yWindowCenter = yWindowCenterInput;
    left = xWindowCenter - halfSize;
    right = xWindowCenter + halfSize;
    top = yWindowCenter - halfSize;
    bottom = yWindowCenter + halfSize;

    if (top < 0 || left < 0 || bottom >= height || right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  public MatrixCornerDetector(BitMatrix image) throws NotFoundException {
    // Uses a 10-pixel square at the image centre, so an image under 11 pixels wide or high fails
    // the bounds check.
    this(image, 10, image.getWidth() / 2, image.getHeight() / 2);
  }

  // Moves each found corner point one pixel inwards, ordering depends on which half the first point lies in
  private ResultPoint[] adjustCorners(ResultPoint topRight, ResultPoint bottomRight, ResultPoint bottomLeft, ResultPoint topLeft) {
    float x0 = topRight.getX();
    float y0 = topRight.getY();
    float x1 = bottomRight.getX();
    float y1 = bottomRight.getY();
    float x2 = bottomLeft.getX();
    float y2 = bottomLeft.getY();
    float x3 = topLeft.getX();
    float y3 = topLeft.getY();
    // The branch depends on whether the first argument's x lies left of the image's horizontal
    // midpoint. Both branches return the last argument first, then the second, third and first.
    // Example: width 100 and first x 30 take the first branch.
    if (x0 < (width / 2.0f)) {
      return new ResultPoint[]{
        new ResultPoint(x3 - 1, y3 + 1),
        new ResultPoint(x1 + 1, y1 + 1),
        new ResultPoint(x2 - 1, y2 - 1),
        new ResultPoint(x0 + 1, y0 - 1),
      };
    } else {
      return new ResultPoint[]{
        new ResultPoint(x3 + 1, y3 + 1),
        new ResultPoint(x1 + 1, y1 - 1),
        new ResultPoint(x2 - 1, y2 + 1),
        new ResultPoint(x0 - 1, y0 - 1),
      };
    }
  }

  /**
   * Returns true if any pixel in the inclusive range current..stop is set. A horizontal scan walks
   * x along row axisCoordinate; otherwise it walks y down column axisCoordinate. An empty range
   * gives false.
   */
  private boolean lineHasBlack(int current, int stop, int axisCoordinate, boolean isHorizontal) {
    if (isHorizontal) {
      for (int x = current; x <= stop; x++) {
        if (image.get(x, axisCoordinate)) {
          return true;
        }
      }
    } else {
      for (int y = current; y <= stop; y++) {
        if (image.get(axisCoordinate, y)) {
          return true;
        }
      }
    }
    return false;
  }

  // Walks from the start point towards the end point and returns the first black pixel, or null
  private ResultPoint findBlackOnSegment(float startX, float startY, float endX, float endY) {
    // The length is rounded to whole steps, and samples run from the start up to, but not
    // including, the end point. Example: (0,5) to (5,0) is 7.07 long, rounded to 7 samples about
    // 0.71 apart. A zero length skips the loop and returns null.
    int distance = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
    float xStep = (endX - startX) / distance;
    float yStep = (endY - startY) / distance;
    for (int i = 0; i < distance; i++) {
      int x = MathUtils.round(startX + i * xStep);
      int y = MathUtils.round(startY + i * yStep);
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

  public ResultPoint[] detect() throws NotFoundException {
    int left = this.left;
    int right = this.right;
    int top = this.top;
    int bottom = this.bottom;
    // done stays true only after a round in which no side moved over black. sizeExceeded records
    // that a side left the image. Each found flag marks that its side has met black at least once.
    boolean done = false;
    boolean sizeExceeded = false;
    boolean foundAnyBlack = false;
    boolean foundLeft = false;
    boolean foundRight = false;
    boolean foundTop = false;
    boolean foundBottom = false;
    // Grows the window outwards as long as one of its borders still crosses a black pixel
    while (!done) {
      done = true;
      boolean leftScanning = true;
      // Until the right side first meets black, it moves outward even over white columns. After
      // that it moves only while its column holds black and stops on the first white column.
      // Reaching width ends detection.
      while ((leftScanning || !foundRight) && right < width) {
        leftScanning = lineHasBlack(top, bottom, right, false);
        if (leftScanning) {
          right++;
          foundRight = true;
          done = false;
        } else if (!foundRight) {
          right++;
        }
      }
      if (right >= width) {
        sizeExceeded = true;
        break;
      }
      boolean topScanning = true;
      // Scans the bottom row across the current left..right span, so growth on the right already
      // widens this scan.
      while ((topScanning || !foundBottom) && bottom < height) {
        topScanning = lineHasBlack(left, right, bottom, true);
        if (topScanning) {
          bottom++;
          foundBottom = true;
          done = false;
        } else if (!foundBottom) {
          bottom++;
        }
      }
      if (bottom >= height) {
        sizeExceeded = true;
        break;
      }
      boolean rightScanning = true;
      // Left and top grow by decrementing, and a bound below zero counts as leaving the image.
      while ((rightScanning || !foundLeft) && left >= 0) {
        rightScanning = lineHasBlack(top, bottom, left, false);
        if (rightScanning) {
          left--;
          foundLeft = true;
          done = false;
        } else if (!foundLeft) {
          left--;
        }
      }
      if (left < 0) {
        sizeExceeded = true;
        break;
      }
      boolean bottomScanning = true;
      while ((bottomScanning || !foundTop) && top >= 0) {
        bottomScanning = lineHasBlack(left, right, top, true);
        if (bottomScanning) {
          top--;
          done = false;
          foundTop = true;
        } else if (!foundTop) {
          top--;
        }
      }
      if (top < 0) {
        sizeExceeded = true;
        break;
      }
      // Set only after a round in which some side moved over black.
      if (!done) {
        foundAnyBlack = true;
      }
    }
    if (!sizeExceeded && foundAnyBlack) {
      // The final window width caps the diagonal offset i in all four corner searches.
      int maxSize = right - left;
      ResultPoint topLeft = null;
      // For growing i, scans from (left, bottom - i) to (left + i, bottom), cutting off the
      // lower-left corner, so the nearest diagonal holding black wins. Example: i = 1 tests only
      // (left, bottom - 1), since that segment rounds to one sample.
      for (int i = 1; topLeft == null && i < maxSize; i++) {
        topLeft = findBlackOnSegment(left, bottom - i, left + i, bottom);
      }
      if (topLeft == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      ResultPoint topRight = null;
      for (int i = 1; topRight == null && i < maxSize; i++) {
        // Same search at the upper-left corner, with diagonals from (left, top + i) to (left + i,
        // top).
        topRight = findBlackOnSegment(left, top + i, left + i, top);
      }
      if (topRight == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      ResultPoint bottomRight = null;
      for (int i = 1; bottomRight == null && i < maxSize; i++) {
        // Same search at the upper-right corner, with diagonals from (right, top + i) to (right -
        // i, top).
        bottomRight = findBlackOnSegment(right, top + i, right - i, top);
      }
      if (bottomRight == null) {
        throw NotFoundException.getNotFoundInstance();
      }
      ResultPoint bottomLeft = null;
      for (int i = 1; bottomLeft == null && i < maxSize; i++) {
        // Same search at the lower-right corner, with diagonals from (right, bottom - i) to (right
        // - i, bottom).
        bottomLeft = findBlackOnSegment(right, bottom - i, right - i, bottom);
      }
      if (bottomLeft == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      // The argument order bottomLeft, topLeft, bottomRight, topRight decides which point picks
      // the adjustCorners branch and the order of the returned array.
      return adjustCorners(bottomLeft, topLeft, bottomRight, topRight);

    } else {
      // Reached both when a side ran off the image and when no black was met at all.
      throw NotFoundException.getNotFoundInstance();
    }
  }
}
