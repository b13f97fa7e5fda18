/*
 * Turns a ZXing QR code's module grid into a BitMatrix image in which each set module becomes a
 * square block of pixels, with the blocks centred on the canvas.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.QRCode;

public final class MatrixRenderer {
  // Scales the module matrix by a whole factor to fit at least the requested size, centred.
  public static BitMatrix renderToBitmap(QRCode matrixCode, int canvasWidth, int canvasHeight) {
    ByteMatrix bitMatrix = matrixCode.getMatrix();
    if (bitMatrix == null) {
      throw new IllegalStateException();
    }
    final int matrixWidth = bitMatrix.getWidth();
    final int matrixHeight = bitMatrix.getHeight();
    // No quiet zone is added, so the padded size equals the module count.
    final int paddedWidth = 0 + matrixWidth;
    final int paddedHeight = 0 + matrixHeight;
    // A canvas smaller than the grid is widened to the grid, which keeps the factor below at least
    // 1.
    final int outputWidth = Math.max(canvasWidth, paddedWidth);
    final int outputHeight = Math.max(canvasHeight, paddedHeight);
    // For a 25-module code on a 200×180 canvas, the factor is min(200/25, 180/25) = min(8, 7) = 7,
    // so the code spans 175 pixels each way.
    final int multiple = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight);
    // Leftover pixels split evenly: in that example (200 − 175) / 2 = 12 on the left and (180 −
    // 175) / 2 = 2 on top.
    final int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
    int outputY = (outputHeight - matrixHeight * multiple) / 2;
    final BitMatrix bitmap = new BitMatrix(outputWidth, outputHeight);
    for (int i = 0; i < matrixHeight; ++i, outputY += multiple) {
      int outputX = leftPadding;
      for (int j = 0; j < matrixWidth; ++j, outputX += multiple) {
        if (bitMatrix.get(j, i) == 1) {
          bitmap.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return bitmap;
  }
}
