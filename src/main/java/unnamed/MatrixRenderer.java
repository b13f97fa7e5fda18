package unnamed;

public final class MatrixRenderer {
  // Scales the module matrix by a whole factor to fit at least the requested size, centred.
  public static PixelMatrix renderToBitmap(EncodedCode matrixCode, int canvasWidth, int canvasHeight) {
    ModuleMatrix bitMatrix = matrixCode.matrix;
    if (bitMatrix == null) {
      throw new IllegalStateException();
    }
    final int matrixWidth = bitMatrix.width;
    final int matrixHeight = bitMatrix.height;
    final int paddedWidth = 0 + matrixWidth;
    final int paddedHeight = 0 + matrixHeight;
    // A canvas smaller than the matrix is raised to the matrix size, so multiple is always at
    // least 1.
    final int outputWidth = Math.max(canvasWidth, paddedWidth);
    final int outputHeight = Math.max(canvasHeight, paddedHeight);
    final int multiple = Math.min(outputWidth / paddedWidth, outputHeight / paddedHeight);
    // Integer halving puts any odd leftover pixel on the right and bottom edges.
    final int leftPadding = (outputWidth - matrixWidth * multiple) / 2;
    int outputY = (outputHeight - matrixHeight * multiple) / 2;
    final PixelMatrix bitmap = new PixelMatrix(outputWidth, outputHeight);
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
