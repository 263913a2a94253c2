/*
 * Lets a user set a nickname and an avatar. A bottom dialog offers a camera shot or a single
 * picture from SelectPictureActivity, the choice is previewed in the round image view, and on
 * confirm the nickname and a base64 JPEG of the photo are sent to the server. photoPath, photoFile
 * and imageUri are shared state: takePhoto sets them before the camera starts, the broadcast
 * receiver replaces them when a picture is picked, and the confirm click reads them. Camera
 * results come back through onActivityResult to insertPhoto. Album picks arrive only through the
 * "action.send.select.picture" broadcast, registered in onCreate and unregistered in onDestroy.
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
import android.graphics.BitmapFactory;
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
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.loginMange.changeAvatar.ChangeAvatarClient;
import com.melleren.egoshe.bean.loginMange.changeAvatar.ChangeAvatarHandler;
import com.melleren.egoshe.bean.loginMange.changeAvatar.ChangeAvatarResponse;
import com.melleren.egoshe.bean.loginMange.changeNickName.ChangeNickNameClient;
import com.melleren.egoshe.bean.loginMange.changeNickName.ChangeNickNameHandler;
import com.melleren.egoshe.bean.loginMange.changeNickName.ChangeNickNameResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.PhotoUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.roundimageview.RoundImageView;

import java.io.File;
import java.util.List;

public class BindingLogoActivity extends ParentActivity implements View.OnClickListener {
    private EditText editText;
    private RoundImageView roundImageView;
    private Context context;
    /**
     * The current avatar source file; the confirm click uploads it only when it exists with
     * non-zero length.
     */
    private File photoFile;
    private String photoPath;
    /**
     * Content URI for photoFile, built by takePhoto and reread by insertPhoto on API 24 and above.
     */
    private Uri imageUri;
    private HintBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_logo);
        initView();
        initData();
        // Makes the photo folder whose path takePhoto repeats exactly when naming new shots.
        createPath();
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcastReceiver in onCreate; the receiver is always created there,
        // so it is non-null here.
        unregisterReceiver(receiver);
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.bindingLogo_nickName);
        roundImageView = (RoundImageView) findViewById(R.id.bindingLogo_logo);
        findViewById(R.id.bindingLogo_jump).setOnClickListener(this);
        findViewById(R.id.bindingLogo_selectLogo).setOnClickListener(this);
        findViewById(R.id.bindingLogo_in).setOnClickListener(this);
    }

    private void initData() {
        context = this;
    }

    /**
     * 更换用户昵称
     */
    private void changeNickName() {
        // Sends the field's text as typed, without trimming.
        ChangeNickNameClient.request(context, editText.getText().toString(), new ChangeNickNameHandler() {

            @Override
            public void onRequestSuccess(ChangeNickNameResponse jinXiaoCunResponse) {
                super.onRequestSuccess(jinXiaoCunResponse);
                // Stores the server's returned info as the local nickname, which later feeds the
                // photo folder path built in createPath and takePhoto.
                SharedPreferencesHelper.getInstance().setNickName(context, jinXiaoCunResponse.getInfo());
            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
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

    private void changeAvatar(String avatarFile_base64) {
        // Uploads the image with format "JPG". On success nothing further happens here.
        ChangeAvatarClient.request(context, "JPG", avatarFile_base64, new ChangeAvatarHandler() {
            @Override
            public void onRequestSuccess(ChangeAvatarResponse jinXiaoCunResponse) {
                super.onRequestSuccess(jinXiaoCunResponse);

            }

            @Override
            public void onInnovationFailure(String message) {
                super.onInnovationFailure(message);
                FailMessage.showFail(context, message);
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

    private void showSelectLogoDialog() {
        // The window content is set after show(), because the dialog installs its own layout when
        // first shown and would otherwise overwrite a custom one.
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        alertDialog.show();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.getWindow().setContentView(R.layout.dialog_album_and_photo);
        alertDialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        alertDialog.getWindow().findViewById(R.id.dialog_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.dialog_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A limit of 1 lets the picker return a single picture, which the receiver reads
                // as entry 0.
                intent.putExtra("maxSelect", 1);
                intent.setClass(context,SelectPictureActivity.class);
                // Request code 2 is not handled in onActivityResult; the chosen picture comes back
                // through the broadcast instead.
                startActivityForResult(intent,2);
                alertDialog.dismiss();
            }
        });
        alertDialog.getWindow().findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void createPath() {
        String nickName = SharedPreferencesHelper.getInstance().getNickName(context);
        String path;
        File destDir;
        // Joins the external storage root with the full internal files path, for example
        // "/storage/emulated/0" + "/data/user/0/com.melleren.egoshe/files" + "/nick/photo".
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + nickName + File.separator + "photo";
        destDir = new File(path);
        if (!destDir.exists()) {
            // Creates every missing parent folder so the camera can write its file there.
            destDir.mkdirs();
        }
    }

    private void takePhoto() {
        String nickName = SharedPreferencesHelper.getInstance().getNickName(context);
        // The millisecond timestamp gives each capture a new file name in the folder made by
        // createPath.
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getFilesDir() + File.separator + nickName + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        try {
            photoFile = new File(photoPath);
            // The authority must match the provider declared in the manifest, or getUriForFile
            // throws, and the catch below only prints it.
            imageUri = FileProvider.getUriForFile(context, "com.melleren.egoshe.provider", photoFile);
            // Both camera and storage-read permissions must be granted before the capture intent
            // is sent.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, GlobalData.TAKE_PICTURE);
            } else {
                // Request code 0 is matched in onRequestPermissionsResult, which reopens the
                // choice dialog once every permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void insertPhoto() {
        Bitmap bitmap = null;
        // On Samsung devices the saved shot is decoded, rotated 90 degrees and rewritten to the
        // same path at JPEG quality 50. If the decode fails, the method returns without a preview.
        if (Build.MANUFACTURER.equals("samsung")){
            Bitmap syncBitmap = ImageLoader.getInstance().loadImageSync("file:///" + photoPath);
            if (syncBitmap == null) return;
            Matrix m = new Matrix();
            m.postRotate(90);
            bitmap = Bitmap.createBitmap(syncBitmap, 0, 0, syncBitmap.getWidth(), syncBitmap.getHeight(), m, true);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        // Runs after the Samsung step, so on such devices it rereads the already rotated file
        // through the content URI and saves it again at quality 50.
        if (Build.VERSION.SDK_INT >= 24) {
            bitmap = PhotoUtils.getBitmapFromUri(imageUri, context);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        // A non-empty file is decoded at about 200 by 200 for the preview. An empty file keeps
        // whatever bitmap the steps above produced, possibly null.
        if(photoFile != null){
            if(photoFile.length() != 0){
                bitmap = Utils.decodeFileToBitmap(200,200,photoFile.getAbsolutePath());
            }
        }else {
            if(photoPath != null){
                photoFile = new File(photoPath);
                if(photoFile.length() != 0){
                    bitmap = Utils.decodeFileToBitmap(200,200,photoFile.getAbsolutePath());
                }
            }else {
                // Reached only when both photoFile and photoPath are null.
                showToast(context, "您手机内存不足,请清理内存空间!");
            }
        }

        // fallback covers a null bitmap and error covers a failed load; either shows the default
        // logo.
        Glide.with(context)
                .load(bitmap)
                .error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(roundImageView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0 from takePhoto is handled. Any denied permission returns silently; only full
        // approval reopens the dialog, and the user must choose the camera again.
        if (requestCode == 0 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            showSelectLogoDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so insertPhoto also runs after a cancelled capture and
        // depends on its empty-file checks.
        if(requestCode == GlobalData.TAKE_PICTURE){
            insertPhoto();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bindingLogo_jump:
                finish();
                break;
            case R.id.bindingLogo_selectLogo:
                showSelectLogoDialog();
                break;
            case R.id.bindingLogo_in:
                // The nickname request is sent only when the field is non-empty.
                if (!editText.getText().toString().equals("")) {
                    changeNickName();
                }
                // Decodes the full file, scales it to 150 by 150 and base64-encodes it at quality
                // 60 before uploading.
                if (photoFile != null && photoFile.length() != 0) {
                    Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                    bitmap = Utils.changeBitmapSize(bitmap,150,150);
                    String avatarFile_base64 = Utils.bitmapToBase64(bitmap,60);
                    changeAvatar(avatarFile_base64);
                }
                break;
            default:
                break;
        }
    }

    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.send.select.picture");
        // Passing the broadcast permission means only senders holding
        // GlobalData.PERMISSION_BROADCAST reach this receiver.
        registerReceiver(receiver, filter, GlobalData.PERMISSION_BROADCAST, null);
    }

    private class HintBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action.send.select.picture":
                    List<PictureBean> imagePaths = (List<PictureBean>) intent.getSerializableExtra("imagePaths");
                    // Takes the first selected picture, the single one allowed by maxSelect 1, and
                    // makes it the new avatar source.
                    photoPath = imagePaths.get(0).getImagePath();
                    photoFile = new File(photoPath);
                    // Uses the activity's context rather than the receiver's context parameter,
                    // keeping the Glide load tied to this activity.
                    Glide.with(BindingLogoActivity.this.context)
                            .load(photoFile)
                            .error(R.drawable.icon_default_logo)
                            .fallback(R.drawable.icon_default_logo)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(roundImageView);
                    break;
                default:
                    break;
            }
        }
    }
}
