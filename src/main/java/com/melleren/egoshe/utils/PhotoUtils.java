/*
 * Decodes the image behind a content Uri into a full-size Bitmap with no sampling, and closes the
 * stream whether decoding succeeds or fails.
 */
package com.melleren.egoshe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class PhotoUtils {

    /**
     * 读取Uri对应的图片, 读取失败返回null
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // decodeStream returns null for data it cannot decode, and openInputStream's
            // FileNotFoundException is an IOException, so both cases end in null.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
