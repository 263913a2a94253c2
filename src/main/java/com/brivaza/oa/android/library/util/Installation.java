/*
 * Gives the app one stable id across launches: the first call in a process reads the INSTALLATION
 * file in the app's files directory, writing a random UUID into it first when it is missing, and
 * caches the text in sID.
 */
package com.brivaza.oa.android.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * The id of this installation: a UUID made on first use and kept in a file of the app's.
 */
public class Installation {

    private static final String INSTALLATION = "INSTALLATION";

    private static String sID;

    /**
     * Synchronized on the class, so concurrent first calls cannot both create the file; an I/O
     * failure leaves sID null and is rethrown unchecked, so a later call retries.
     */
    public static synchronized String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
                    out.close();
                }
                RandomAccessFile file = new RandomAccessFile(installation, "r");
                byte[] bytes = new byte[(int) file.length()];
                file.readFully(bytes);
                file.close();
                sID = new String(bytes, "UTF-8");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return sID;
    }
}
