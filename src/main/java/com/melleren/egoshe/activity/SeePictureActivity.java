/*
 * Shows one image full-size from the picPath extra, loaded through the Universal Image Loader with
 * the app's shared display options; tapping the image closes the screen.
 */
package com.melleren.egoshe.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.config.GlobalData;

/** 查看图片 */
public class SeePictureActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_picture);
        initView();
    }

    private void initView() {
        String picPath = getIntent().getStringExtra("picPath");
        ImageView imageView = (ImageView) findViewById(R.id.imageView_pic);
        imageView.setOnClickListener(this);

        // A null or empty path leaves the image view blank, and the tap-to-close listener is set
        // either way.
        if (picPath != null && !picPath.equals("")) {
            ImageLoader.getInstance().displayImage(picPath, imageView, GlobalData.imageOptions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_pic:
                this.finish();
                break;
        }
    }
}
