// Stand-in for YImagePicker (com.ypx.yimagepicker:androidx, JitPack-only, not served by the
// registry): bitmap file helpers.
package com.ypx.imagepicker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PBitmapUtils {
    /** Writes bm as fileName in the app's pictures folder; returns the file's path, or "" on failure. */
    public static String saveBitmapToFile(Context context, Bitmap bm, String fileName, Bitmap.CompressFormat format) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        String extension = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File file = new File(dir, fileName + extension);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bm.compress(format, 90, out)) return "";
        } catch (IOException e) {
            return "";
        }
        return file.getAbsolutePath();
    }
}
