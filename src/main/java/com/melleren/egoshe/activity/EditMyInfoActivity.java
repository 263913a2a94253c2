/*
 * Lets the user change the avatar and open the nickname editor. The current avatar and nickname
 * are read from SharedPreferencesHelper on each resume. A new avatar comes either from the camera
 * or from SelectPictureActivity. A camera shot is written to a timestamped file, comes back
 * through onActivityResult to insertPhoto, and is reduced, Base64-encoded and sent by
 * uploadMyLogo; an album pick arrives instead as a broadcast to HintBroadcastReceiver, which feeds
 * the same upload. photoPath, photoFile and imageUri carry the chosen image between these steps,
 * and camera and storage-read permissions are checked before the chooser or camera opens.
 */
package com.melleren.egoshe.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.uploadMyLogo.UploadMyLogoClient;
import com.melleren.egoshe.bean.uploadMyLogo.UploadMyLogoHandler;
import com.melleren.egoshe.bean.uploadMyLogo.UploadMyLogoResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.PhotoUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;

import java.io.File;
import java.util.List;

public class EditMyInfoActivity extends ParentActivity implements View.OnClickListener {

    /**
     * Assigned in initView, which onCreate runs before createPath, so the nickname lookup in
     * createPath has a context.
     */
    private Context context;
    /**
     * Target file of the latest camera shot; set by takePhoto and read, or rebuilt from photoPath,
     * by insertPhoto.
     */
    private File photoFile;
    /**
     * Absolute path of the image being uploaded: the camera file from takePhoto or the first album
     * pick from the receiver. The upload success callback shows this local file in the avatar
     * view.
     */
    private String photoPath;
    /**
     * Created and registered in onCreate and unregistered in onDestroy, so it lives exactly as
     * long as the activity.
     */
    private HintBroadcastReceiver receiver;
    /**
     * FileProvider content URI for photoFile; on API 24 and above it goes to the camera and
     * insertPhoto re-reads the shot through it.
     */
    private Uri imageUri;
    private TextView tv_name;
    private RoundImageView roundImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_info);
        initView();
        createPath();
        registerBroadcastReceiver();
    }

    /**
     * Reloading on every resume lets a nickname changed in ChangeNickNameActivity, or a newly
     * stored avatar URL, show when the user returns here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void initView() {
        context = EditMyInfoActivity.this;
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        roundImageView = (RoundImageView) findViewById(R.id.editMyInfo_logo);
        tv_name = (TextView) findViewById(R.id.editMyInfo_name);

        tv_title.setText("编辑资料");

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.editMyInfo_selectLogo).setOnClickListener(this);
        findViewById(R.id.editMyInfo_editName).setOnClickListener(this);
    }

    //初始化头像和名称
    private void initData() {
        // The default logo is used both when the stored URL fails to load and when it is null;
        // only the decoded resource is cached on disk.
        Glide.with(context)
                .load(SharedPreferencesHelper.getInstance().getAvatarURL(context))
                .error(R.drawable.icon_mine_default_logo)
                .fallback(R.drawable.icon_mine_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(roundImageView);
        tv_name.setText(SharedPreferencesHelper.getInstance().getNickName(context));
    }

    //修改头像
    private void uploadMyLogo(String uploadBuffer) {
        // The Base64 image is sent with the format "JPG". Each of the four callbacks hides the
        // progress dialog opened here, so every outcome ends the spinner.
        showProgressDialog(context, "");
        UploadMyLogoClient.request(context, "JPG", uploadBuffer, new UploadMyLogoHandler() {
            @Override
            public void onRequestSuccess(UploadMyLogoResponse response) {
                super.onRequestSuccess(response);
                // The view is refreshed from the local photoPath file, while the URL the server
                // returns in getInfo is stored so that later resumes load the uploaded image.
                Glide.with(context)
                        .load(photoPath)
                        .error(R.drawable.icon_mine_default_logo)
                        .fallback(R.drawable.icon_mine_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(roundImageView);

                SharedPreferencesHelper.getInstance().setAvatarURL(context, response.getInfo());
                showToast(context, "修改成功");
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String Return_no) {
                super.onInnovationFailure(Return_no);
                FailMessage.showFail(context, Return_no);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String message) {
                super.onInnovationError(message);
                showToast(context, message);
                hideProgressDialog();
            }

            @Override
            public void onInnovationExceptionFinish() {
                super.onInnovationExceptionFinish();
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    //选择头像弹出框
    private void showSelectLogoDialog() {
        // show() is called before the window's gravity, layout and animation are set, so these
        // apply to the live dialog window, placing the custom layout at the bottom of the screen.
        AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setContentView(R.layout.dialog_album_and_photo);
        alertDialog.getWindow().setWindowAnimations(R.style.dialog_anim);

        //拍照
        alertDialog.getWindow().findViewById(R.id.dialog_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                alertDialog.dismiss();
            }
        });
        //相册
        alertDialog.getWindow().findViewById(R.id.dialog_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult handles only TAKE_PICTURE, so request code 2 brings nothing
                // back there. The choice from SelectPictureActivity arrives as the
                // "action.send.select.picture" broadcast, and maxSelect 1 limits it to one image.
                Intent intent = new Intent();
                intent.putExtra("maxSelect", 1);
                intent.setClass(context, SelectPictureActivity.class);
                startActivityForResult(intent, 2);
                alertDialog.dismiss();
            }
        });
        //取消
        alertDialog.getWindow().findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    //创建照片路径
    private void createPath() {
        String nickName = SharedPreferencesHelper.getInstance().getNickName(context);
        // Path is the external storage root with the app files directory path appended, then the
        // nickname and "photo". mkdirs creates every missing level, and its result is not checked.
        File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + nickName + File.separator + "photo");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
    }

    //拍照
    private void takePhoto() {
        createPath();
        String nickName = SharedPreferencesHelper.getInstance().getNickName(context);
        // Example: nickname "amy" and currentTimeMillis 1234 give <external root><files
        // dir>/amy/photo/1234.jpg, so each shot gets its own file in the directory createPath
        // prepared.
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getFilesDir()
                + File.separator + nickName
                + File.separator + "photo"
                + File.separator + System.currentTimeMillis() + ".jpg";
        try {
            photoFile = new File(photoPath);
            //解决android7.0以及以上无法在不同应用中进行读写操作问题
            imageUri = FileProvider.getUriForFile(context, "com.melleren.egoshe.provider", photoFile);
            // If either permission is missing, no camera starts. Request code 0 makes
            // onRequestPermissionsResult reopen the chooser once access is granted, rather than
            // resume this shot.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                //调用系统相机
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

                // API 24 and above receive the FileProvider content URI; older versions receive a
                // plain file URI for the same path. The read-grant flag lets the camera app access
                // that URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, GlobalData.TAKE_PICTURE);
            } else {
                ActivityCompat.requestPermissions(EditMyInfoActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } catch (Exception e) {
            // Any exception here is only printed, so the user sees neither a camera nor a message.
            e.printStackTrace();
        }

    }

    //处理拍摄的照片并上传为头像
    private void insertPhoto() {
        // The steps run in order, and each may overwrite the file or the bitmap left by the one
        // before.
        Bitmap bitmap = null;
        //三星手机拍摄的图片进行旋转90度
        if (Build.MANUFACTURER.equals("samsung")) {
            // Samsung shots are loaded, turned 90 degrees and saved back over photoPath at quality
            // 50; if the load fails, the method ends with no upload.
            Bitmap bm = ImageLoader.getInstance().loadImageSync("file:///" + photoPath);
            if (bm == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        //安卓7.0以上版本进行相关处理
        if (Build.VERSION.SDK_INT >= 24) {
            // imageUri points at the same file as photoPath, so on a Samsung device at API 24 or
            // above this re-reads the rotated file just written and saves it again at quality 50.
            bitmap = PhotoUtils.getBitmapFromUri(imageUri, context);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        // A non-empty file is decoded with 200 by 200 arguments; an empty file leaves bitmap as an
        // earlier step set it. The memory toast appears only when photoFile and photoPath are both
        // null.
        if (photoFile != null) {
            if (photoFile.length() != 0) {
                bitmap = Utils.decodeFileToBitmap(200, 200, photoFile.getAbsolutePath());
            }
        } else if (photoPath != null) {
            photoFile = new File(photoPath);
            if (photoFile.length() != 0) {
                bitmap = Utils.decodeFileToBitmap(200, 200, photoFile.getAbsolutePath());
            }
        } else {
            showToast(context, "您手机内存不足,请清理内存空间!");
            return;
        }
        // The bitmap is Base64-encoded with 60 as the quality argument before it is uploaded.
        uploadMyLogo(Utils.bitmapToBase64(bitmap, 60));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Starting from length > 0 makes an empty result, as from an interrupted request,
                // count as denied. Each entry is then ANDed in, so [GRANTED, DENIED] gives false.
                // On success the chooser opens, even when the request came from takePhoto.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    showSelectLogoDialog();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera result is handled; a shot that does not return RESULT_OK leaves the
        // avatar unchanged.
        switch (requestCode) {
            case GlobalData.TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    insertPhoto();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_back) {
            finish();
        } else if (id == R.id.editMyInfo_selectLogo) {
            // The chooser opens only when camera and storage read are both already granted;
            // otherwise both are requested with code 0, and onRequestPermissionsResult opens the
            // chooser once they are granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showSelectLogoDialog();
            } else {
                ActivityCompat.requestPermissions(EditMyInfoActivity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                        0);
            }
        } else if (id == R.id.editMyInfo_editName) {
            Intent intent = new Intent();
            intent.setClass(context, ChangeNickNameActivity.class);
            startActivity(intent);
        }
    }

    //注册广播
    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.send.select.picture");
        filter.addAction("action.select.picture.full");
        filter.addAction("action.update.login.data");
        // The broadcast permission limits delivery to senders that hold
        // GlobalData.PERMISSION_BROADCAST.
        registerReceiver(receiver, filter, GlobalData.PERMISSION_BROADCAST, null);
    }

    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "action.update.login.data" passes the filter but matches no case here, so it has no
            // effect.
            switch (intent.getAction()) {
                case "action.select.picture.full":
                    showToast(EditMyInfoActivity.this.context, "用户头像只能选择1张图片");
                    break;
                case "action.send.select.picture":
                    // Only the first PictureBean is used. photoPath is set so that upload success
                    // shows this file, and the image gets the same 200 by 200 decode and
                    // quality-60 Base64 as a camera shot, without the rotation or re-save steps.
                    List<PictureBean> paths = (List<PictureBean>) intent.getSerializableExtra("imagePaths");
                    photoPath = paths.get(0).getImagePath();
                    Bitmap bitmap = Utils.decodeFileToBitmap(200, 200, paths.get(0).getImagePath());
                    uploadMyLogo(Utils.bitmapToBase64(bitmap, 60));
                    break;
            }
        }
    }
}
