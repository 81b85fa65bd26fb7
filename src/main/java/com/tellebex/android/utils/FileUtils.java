package com.tellebex.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.UUID;

public class FileUtils {

    public static File getFile(String filePath) {
        return new File(filePath);
    }

    /**
     * Returns the stored ID whenever the file can be read. Otherwise it generates a random UUID,
     * tries to save it and returns the new value even if the save fails, so a failed save gives a
     * different ID on the next call.
     */
    public static String getHardwareId(Context context) {
        String hardwareId = "";
        boolean needsNewId = true;
        try (FileInputStream inputStream = context.openFileInput("hardware_id");
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            StringBuilder sb = new StringBuilder();
            String line;
            // Line breaks are dropped, so a stored value spanning lines comes back joined; an
            // existing empty file yields an empty ID and no new one is generated.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            hardwareId = sb.toString();
            needsNewId = false;
        } catch (Exception exc) {

        }

        if (needsNewId) {
            hardwareId = UUID.randomUUID().toString();
            try (FileOutputStream fos = context.openFileOutput("hardware_id", Context.MODE_PRIVATE)) {
                fos.write(hardwareId.getBytes());
                fos.close();
            } catch (Exception exc) {
                //failed to save hardware id
            }
        }



        return hardwareId;
    }

    public static Bitmap loadFromFile(String filePath) {
        filePath = filePath.replace("file://","");
        final File imgFile = new File(filePath);

        if (imgFile.exists()) {
            final Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            return myBitmap;
        }

        return null;
    }

    /**
     * The result says whether the path was handled as a file path (starts with "file"), not
     * whether an image loaded: a missing file clears the view and still returns true, while any
     * other path leaves the view untouched.
     */
    public static boolean loadFromFile(ImageView imageView, String filePath) {
        if (filePath.startsWith("file")) {
            filePath = filePath.replace("file://","");
            final File imgFile = new File(filePath);

            if (imgFile.exists()) {
                final Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                imageView.setImageBitmap(myBitmap);
            } else {
                imageView.setImageBitmap(null);
            }
            return true;
        } else {
            return false;
        }
    }
}
