package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.common.BitMatrix;

/**
 * This object renders a Data Matrix code as a BitMatrix.
 */
public final class DataMatrixWriter implements Writer {

  
  // Don't add white bounds, instead let the user add a border if desired.
  private static BitMatrix scale(ByteMatrix bitMatrix, int width, int height) {
    int matrixWidth = bitMatrix.getWidth();
    int matrixHeight = bitMatrix.getHeight();
    // The output is never smaller than the symbol, so each ratio below is at least 1.
    int outputWidth = Math.max(width, matrixWidth);
    int outputHeight = Math.max(height, matrixHeight);

    // Symbol 10x10 requested at 35x25 gives multiple min(3, 2) = 2, left padding (35 - 20) / 2 = 7
    // and top padding (25 - 20) / 2 = 2.
    int multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    // Padding centers the scaled symbol within the requested dimensions.
    int leftPadding = (outputWidth - (matrixWidth * multiple)) / 2;
    int topPadding = (outputHeight - (matrixHeight * multiple)) / 2;

    BitMatrix output;

    // remove padding if requested width and height are too small
    if (height < matrixHeight || width < matrixWidth) {
      leftPadding = 0;
      topPadding = 0;
      output = new BitMatrix(matrixWidth, matrixHeight);
    } else {
      output = new BitMatrix(width, height);
    }

    output.clear();
    for (int inputY = 0, outputY = topPadding; inputY < matrixHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < matrixWidth; inputX++, outputX += multiple) {
        // Only cells equal to 1 are drawn; every other value stays off.
        if (bitMatrix.get(inputX, inputY) == 1) {
          output.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    return encode(contents, format, width, height, null);
  }

  /**
   * 调用方法
   * @param contents 要生成二位码的内容
   * @param format 目前只支持DATA_MATRIX格式
   */
  @Override
  public BitMatrix encode(String contents,
                                  BarcodeFormat format,
                                  int width, int height,
                                  Map<EncodeHintType,?> hints) {
    // A null contents throws NullPointerException here rather than IllegalArgumentException.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero is allowed and yields the symbol at its natural size.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + 'x' + height);
    }

    // Try to get force shape & min / max size
    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
    Dimension minSize = null;
    Dimension maxSize = null;
    if (hints != null) {
      // A hint value of the wrong type fails here with ClassCastException.
      SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (requestedShape != null) {
        shape = requestedShape;
      }
      minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
      if (minSize == null) {
        minSize = null;
      }
      maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
      if (maxSize == null) {
        maxSize = null;
      }
    }

    //1. step: Data encodation
    String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize); // 转化后的字符串

    // The symbol size depends on the encoded codeword count, so it must be chosen after high-level
    // encoding.
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

    //2. step: ECC generation
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

    //3. step: module placement in matrix
    DefaultPlacement placement = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    // buildMatrix reads getBit, so placement has to run before it.
    placement.place();//#error 如果把它屏蔽的话无法生成二维码

    //4. step: low-level encoding
    return buildMatrix(placement, symbolInfo, width, height);
  }

  /**
   * Wraps each data region in its finder pattern: solid left and bottom edges, alternating top and
   * right. A region 8 modules wide fills 1 + 8 + 1 = 10 columns.
   */
  private static BitMatrix buildMatrix(DefaultPlacement placement, SymbolInfo symbolInfo, int width, int height) {
    int dataWidth = symbolInfo.getSymbolDataWidth();
    int dataHeight = symbolInfo.getSymbolDataHeight();
    int matrix_x =0, matrix_y = 0;
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
    // 把中间的计算结果放进matrix里
    for (int y = 0; y < dataHeight; ++y) {
      // Alternating pattern along the top of each data region
      if ((y % symbolInfo.matrixHeight) == 0) {
        // matrix_y advances apart from y because pattern rows are inserted between data rows.
        matrix_x = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
          matrix.set(matrix_x, matrix_y, (x % 2) == 0);
          ++matrix_x;
        }
        ++matrix_y;
      }
      matrix_x = 0;
      for (int x = 0; x < dataWidth; ++x) {
        // Solid line on the left of each data region
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrix_x, matrix_y, true);
          ++matrix_x;
        }
        matrix.set(matrix_x, matrix_y, placement.getBit(x, y));
        ++matrix_x;
        // Alternating pattern on the right of each data region
        if ((x % symbolInfo.matrixWidth) == symbolInfo.matrixWidth - 1) {
          // The right edge alternates by row parity, starting on at each even y.
          matrix.set(matrix_x, matrix_y, (y % 2) == 0);
          ++matrix_x;
        }
      }
      ++matrix_y;
      // Solid line along the bottom of each data region
      if ((y % symbolInfo.matrixHeight) == symbolInfo.matrixHeight - 1) {
        matrix_x = 0;
        for (int x = 0; x < symbolInfo.getSymbolWidth(); ++x) {
          matrix.set(matrix_x, matrix_y, true);
          ++matrix_x;
        }
        ++matrix_y;
      }
    }
    return scale(matrix, width, height);
  }
}
