/*
 * Keeps a bitmap's size and the size of the box that holds it once it is rotated by rotation
 * degrees. setBitmap records the size and recomputes the rotated size.
 */
package com.mivorio.dev393814.app379707;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Holds a bitmap with a rotation and the size of the rotated bitmap.
 */
public final class RotatedBitmap {

  public RotatedBitmap() {
    this.setBitmap(null);
  }

  final void updateRotatedSize() {
    Matrix matrix = new Matrix();
    int halfWidth = this.width / 2;
    int halfHeight = this.height / 2;
    matrix.preTranslate(-halfWidth, -halfHeight);
    matrix.postRotate(this.rotation);
    matrix.postTranslate(halfWidth, halfWidth);
    RectF bounds = new RectF(0.0F, 0.0F, this.width, this.height);
    matrix.mapRect(bounds);
    // Example: a 100 by 50 bitmap at 90 degrees gives 50 by 100; a 100 by 100 one at 45 degrees
    // gives bounds near 141.4, truncated to 141.
    this.rotatedWidth = (int)bounds.width();
    this.rotatedHeight = (int)bounds.height();
  }

  public final void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    if(this.bitmap != null) {
      this.width = bitmap.getWidth();
      this.height = bitmap.getHeight();
      this.updateRotatedSize();
    }

  }

  /**
   * Changing rotation alone does not refresh the rotated size; call updateRotatedSize afterwards.
   */
  int rotation = 0;
  Bitmap bitmap;
  int width;
  int height;
  int rotatedWidth;
  int rotatedHeight;
}
