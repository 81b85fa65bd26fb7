/*
 * Crops a bitmap to its centred square and paints that square onto a new bitmap as an anti-aliased
 * circle, so Picasso shows images round.
 */
package com.tellebex.android.ui.onboarding.preferences;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransform implements Transformation {

  @Override
  public String key() {
    // Picasso uses this key to tell cached results of this transformation apart from other
    // transformations.
    String title = "circle";
    return title;
  }

  @Override
  public Bitmap transform(Bitmap source) {
    int size = Math.min(source.getWidth(), source.getHeight());

    // These offsets centre the square. For a 200x100 source, size is 100, x is 50 and y is 0.
    int x = (source.getWidth() - size) / 2;
    int y = (source.getHeight() - size) / 2;

    Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
    // Picasso expects the input to be recycled when a different bitmap is returned. createBitmap
    // can hand back the source itself, and in that case it is recycled at the end instead.
    if (squaredBitmap != source) {
      source.recycle();
    }

    // source may already be recycled here, so take the config from the cropped copy
    Bitmap bitmap = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

    Canvas canvas = new Canvas(bitmap);
    Paint paint = new Paint();
    BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
    paint.setShader(shader);
    paint.setAntiAlias(true);

    float r = size / 2f;
    // A circle centred at (r, r) with radius r touches all four edges of the square. The corners
    // are left unpainted.
    canvas.drawCircle(r, r, r, paint);

    squaredBitmap.recycle();
    return bitmap;
  }
}
