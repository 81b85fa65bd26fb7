package com.tellebex.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers. Files are named relative to the external storage root, where callers read them
 * back (e.g. Environment.getExternalStorageDirectory() + "/" + name).
 */
public class ImageUtil {

    /**
     * Profile picture URL of a Facebook user id.
     */
    public static String generateFacebookImageUrlFrom(String facebookUserId) {
        return "https://graph.facebook.com/" + facebookUserId + "/picture?type=large";
    }

    /**
     * Google profile picture URLs carry their size as "s96-c"; this asks for a larger picture.
     */
    public static String generateGoogleImageUrlFrom(String imageUrl) {
        return imageUrl.replace("s96-c", "s400-c");
    }

    /**
     * Decodes the named file; null when it is missing or not an image.
     */
    public static Bitmap getBitmapFromFile(String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * A copy of the bitmap with its corners rounded by radius pixels.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * A circular copy of the bitmap: the largest centred circle, on a transparent square.
     */
    public static Bitmap roundImage(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * Writes the bitmap as JPEG at the given quality (0-100) to the named file, replacing it.
     * Write failures are printed only.
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, int quality) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
