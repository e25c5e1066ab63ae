package com.callenia.chhota.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves bitmaps for the Lua side to read from disk.
 */
public final class BitmapHelper {
    private BitmapHelper() {
    }

    /**
     * Writes the bitmap as PNG to dir/fileName, creating the folder when needed.
     */
    public static void saveBitmap(Bitmap bitmap, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        // The isDirectory check comes first because mkdirs returns false for a folder that already
        // exists, which would wrongly throw here.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // The stream is closed even when compress throws. PNG is lossless, so the quality value
        // 100 has no effect.
        FileOutputStream out = new FileOutputStream(new File(folder, fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
