/*
 * Checks that the picture viewer fetches the image named by its picPath extra from the test
 * backend, shows it, and finishes when the picture is tapped.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melleren.egoshe.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SeePictureActivityTest extends DetailsTesting {

    @Test
    public void showsTheGivenPictureAndClosesOnATap() throws Exception {
        // Writes a 4x4 PNG into data, which the test expects backend.url() to serve as /p.png.
        try (OutputStream out = new FileOutputStream(new File(data, "p.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SeePictureActivity screen = open(SeePictureActivity.class,
                new Intent(context, SeePictureActivity.class).putExtra("picPath", backend.url() + "/p.png"));
        final ImageView picture = screen.findViewById(R.id.imageView_pic);
        waitFor(() -> picture.getDrawable() != null);
        // Confirms the image was fetched over the backend, not taken from elsewhere.
        assertTrue(backend.last("/p.png") != null);
        picture.performClick();
        assertTrue(screen.isFinishing());
    }
}
