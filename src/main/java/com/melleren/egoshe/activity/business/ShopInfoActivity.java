/*
 * Shows the shop's stored logo, name, business circle and brand from SharedPreferencesHelper, and
 * lets the manager replace the logo or open a full-screen popup holding the shop's sun code. A new
 * logo arrives by one of two paths. A camera capture returns through onActivityResult with request
 * code 6 and passes through insertPhoto. An album pick starts SelectPictureActivity and comes back
 * as a broadcast to HintBroadcastReceiver. Both paths end in uploadShopLogo with a Base64 image.
 * The photoPath field links them: takePhoto or the receiver sets it, and the upload success
 * handler redraws the logo from that file.
 */
package com.melleren.egoshe.activity.business;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.activity.SelectPictureActivity;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeClient;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeHandler;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeResponse;
import com.melleren.egoshe.bean.shopMange.uploadShopLogo.UploadShopLogoClient;
import com.melleren.egoshe.bean.shopMange.uploadShopLogo.UploadShopLogoHandler;
import com.melleren.egoshe.bean.shopMange.uploadShopLogo.UploadShopLogoResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.PhotoUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.roundimageview.RoundCornerImageView;

import java.io.File;
import java.util.List;

/**
 * Serves as its own click listener for the back, logo, sun-code and popup-close views, and onClick
 * dispatches on the view id.
 */
public class ShopInfoActivity
        extends ParentActivity
        implements View.OnClickListener {

    /**
     * Set to this in initData; the popup, path, request and toast code all read it, so initData
     * must run before any of them.
     */
    private Context context;
    private HintBroadcastReceiver receiver;
    /**
     * Absolute path of the image being uploaded; the upload success callback displays this file,
     * so it must still name the uploaded image when the response arrives.
     */
    private String photoPath;
    /**
     * Both set in takePhoto; insertPhoto reads imageUri on API 24+ and falls back to photoPath
     * when photoFile is null.
     */
    private File photoFile;
    private Uri imageUri;

    private RoundCornerImageView cornerImageView;
    private TextView tv_name, tv_address, tv_brand;
    /**
     * Lives inside popupView and is filled only when a sun-code request succeeds.
     */
    private ImageView iv_code;
    /**
     * Built once in initPopupWindow and reused each time the sun-code button is pressed.
     */
    private View popupView;
    private PopupWindow popupWindow;

    /**************************************************************
     ************************** LIFECYCLE *************************
     **************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_info);
        // initView must come first because initData loads into cornerImageView and the text views;
        // initData then sets context, which initPopupWindow, createPath and the receiver all read.
        initView();
        initData();
        initPopupWindow();
        createPath();
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcastReceiver in onCreate, so the receiver is released with the
        // activity.
        unregisterReceiver(receiver);
    }

    /**************************************************************
     *************************** VIEW *****************************
     **************************************************************/

    private void initView() {
        TextView textView = findViewById(R.id.text_title);
        cornerImageView = findViewById(R.id.shopInfo_logo);
        tv_name = findViewById(R.id.shopInfo_name);
        tv_address = findViewById(R.id.shopInfo_bizCircle);
        tv_brand = findViewById(R.id.shopInfo_brand);
        textView.setText("门店信息");
        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.shopInfo_selectLogo).setOnClickListener(this);
        findViewById(R.id.shopInfo_sunCode).setOnClickListener(this);
    }

    private void initData() {
        context = this;
        // fallback covers a null stored picture and error covers a failed load, so either way the
        // default logo drawable is shown.
        Glide.with(context)
                .load(SharedPreferencesHelper.getInstance()
                        .getShopPic(context))
                .error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(cornerImageView);
        tv_name.setText(SharedPreferencesHelper.getInstance()
                .getShopName(context));
        tv_address.setText(SharedPreferencesHelper.getInstance()
                .getBizCircleName(context));
        tv_brand.setText(SharedPreferencesHelper.getInstance()
                .getBrandName(context));
    }

    private void initPopupWindow() {
        // Inflated without a parent; the popup fills the screen in both directions, and the final
        // true makes it focusable.
        popupView = LayoutInflater.from(context).inflate(R.layout.pop_shop_sun_code,
                null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        RoundCornerImageView imageView = popupView.findViewById(R.id.pop_logo);
        TextView name = popupView.findViewById(R.id.pop_name);
        iv_code = popupView.findViewById(R.id.pop_code);
        popupView.findViewById(R.id.pop_close).setOnClickListener(this);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Glide.with(context)
                .load(SharedPreferencesHelper.getInstance()
                        .getShopPic(context))
                .error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
        // The popup copies the logo and name once, at creation; a later logo upload updates only
        // cornerImageView.
        name.setText(SharedPreferencesHelper.getInstance().getShopName(context));
    }

    /**************************************************************
     ************************** CLIENT ***************************
     **************************************************************/

    /**
     * 获取门店太阳码
     */
    private void getShopSunCode() {
        // Every one of the four callbacks below hides this dialog, whichever way the request ends.
        showProgressDialog(context, "太阳码生成中\n请稍候...");
        GetShopSunCodeClient.request(context, SharedPreferencesHelper.getInstance()
                .getShopId(context), new GetShopSunCodeHandler() {
            @Override
            public void onRequestSuccess(GetShopSunCodeResponse response) {
                super.onRequestSuccess(response);
                // The string from getInfo is handed to Glide as the image source for the code
                // view.
                Glide.with(context)
                        .load(response.getInfo())
                        .error(R.drawable.icon_default_logo)
                        .fallback(R.drawable.icon_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(iv_code);
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String msg) {
                super.onInnovationFailure(msg);
                // Failure messages go through FailMessage, error messages become a toast, and
                // exceptions show a generic network toast.
                FailMessage.showFail(context, msg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String msg) {
                super.onInnovationError(msg);
                showToast(context, msg);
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

    /**
     * 修改门店logo
     */
    private void uploadShopLogo(String logo) {
        showProgressDialog(context, "");
        // Sends the stored shop id, the fixed type string "JPG" and the Base64 payload.
        UploadShopLogoClient.request(context, SharedPreferencesHelper.getInstance()
                .getShopId(context), "JPG", logo, new UploadShopLogoHandler() {
            @Override
            public void onRequestSuccess(UploadShopLogoResponse response) {
                super.onRequestSuccess(response);
                // Shows the local file at photoPath, so the new logo appears without a download;
                // the value returned in getInfo is what gets stored for initData to load next
                // time.
                Glide.with(context)
                        .load(photoPath)
                        .error(R.drawable.icon_default_logo)
                        .fallback(R.drawable.icon_default_logo)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(cornerImageView);
                SharedPreferencesHelper.getInstance().setShopPic(context, response.getInfo());
                showToast(context, "修改成功");
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String msg) {
                super.onInnovationFailure(msg);
                FailMessage.showFail(context, msg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String msg) {
                super.onInnovationError(msg);
                showToast(context, msg);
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

    /**************************************************************
     **************************** UTILS ***************************
     **************************************************************/

    /**
     * 拍照和相册选择的弹窗
     *
     * @param maxSelect 最大可选择的照片数
     */
    private void showSelectLogoDialog(int maxSelect) {
        // The dialog is shown before its window content is replaced, and the layout's three
        // buttons are then looked up on that window.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(R.layout.dialog_album_and_photo);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        dialog.getWindow().findViewById(R.id.dialog_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The limit is passed through to the picker; request code 2 is never checked in
                // onActivityResult, because the picked images come back by broadcast instead.
                intent.putExtra("maxSelect", maxSelect);
                intent.setClass(context, SelectPictureActivity.class);
                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.shopInfo_selectLogo:
                // A limit of 1 means only one image can become the logo.
                showSelectLogoDialog(1);
                break;
            case R.id.shopInfo_sunCode:
                // The request starts first and the popup opens at once; the code image appears
                // whenever the response arrives.
                getShopSunCode();
                // With MATCH_PARENT size, NO_GRAVITY at 0,0 makes the popup cover the whole
                // screen.
                popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
                break;
            case R.id.pop_close:
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**************************************************************
     ************************** CAMERA ***************************
     **************************************************************/

    /**
     * 路径创建
     */
    private void createPath() {
        String id = SharedPreferencesHelper.getInstance().getShopManagerId(context);
        // Joins the external storage root with the string form of the files directory, e.g.
        // "/storage/emulated/0" + "<files dir>" + "/" + id + "/photo", which is the same prefix
        // takePhoto uses.
        String urlPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir()
                + File.separator + id + File.separator
                + "photo";
        File imagePath = new File(urlPath);
        // Creates the folder here so that later camera output files have a parent directory.
        if (!imagePath.exists()) {
            //若不存在，创建目录
            imagePath.mkdirs();
        }
    }

    /**
     * 打开相机
     */
    private void takePhoto() {
        String id = SharedPreferencesHelper.getInstance().getShopManagerId(context);
        // A millisecond timestamp names each capture, so repeated photos do not overwrite one
        // another.
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir()
                + File.separator + id + File.separator
                + "photo" + File.separator
                + System.currentTimeMillis() + ".jpg";
        try {
            //动态权限申请
            photoFile = new File(photoPath);
            // The authority string must match a FileProvider declared in the manifest, and
            // getUriForFile throws for paths outside the provider's configured roots, which the
            // catch below absorbs.
            imageUri = FileProvider.getUriForFile(context, "com.melleren.egoshe.provider", photoFile);
            // The camera is launched only when both permissions are already granted; otherwise
            // they are requested with code 0 and no capture starts.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= 24) {
                    //版本为7.0以上的手机调用拍照
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                // Grants the receiving camera app read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Code 6 is the only request code onActivityResult acts on.
                startActivityForResult(intent, 6);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void insertPhoto() {
        Bitmap bitmap = null;
        // On Samsung devices the capture is decoded, rotated 90 degrees and written back to the
        // same path at JPEG quality 50; if the decode fails, the method returns without uploading.
        if (Build.MANUFACTURER.equals("samsung")) {
            // 三星机型拍出的照片需旋转90度
            Bitmap bitmap1 = null;
            bitmap1 = ImageLoader.getInstance().loadImageSync("file:///" + photoPath);
            if (bitmap1 == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0,
                    bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        // On API 24+ the image is read back through the content URI and rewritten to photoPath, so
        // a Samsung device on 24+ re-encodes the file twice.
        if (Build.VERSION.SDK_INT >= 24) {
            //版本大于7.0要做兼容化处理
            bitmap = PhotoUtils.getBitmapFromUri(imageUri, context);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        //压缩图片
        if (null != photoFile) {
            if (photoFile.length() != 0) {
                bitmap = Utils.decodeFileToBitmap(690, 436, photoFile.getAbsolutePath());
            }
        } else if (null != photoPath) {
            photoFile = new File(photoPath);
            if (photoFile.length() != 0) {
                bitmap = Utils.decodeFileToBitmap(690, 436, photoFile.getAbsolutePath());
            }
        } else {
            // Reached only when both photoFile and photoPath are null; no upload happens.
            showToast(context, "您手机内存不足,请清理内存空间!");
            return;
        }
        // Encodes at quality 80 before the upload.
        uploadShopLogo(Utils.bitmapToBase64(bitmap, 80));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera result is processed; a cancelled capture leaves no upload.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            insertPhoto();
        }
    }

    /**************************************************************
     ************************* BROADCAST **************************
     **************************************************************/

    /**
     * 注册相册选图结果的广播
     */
    private void registerBroadcastReceiver() {
        // Handles the picker's result action and its over-limit action; with a null scheduler,
        // onReceive runs on the main thread.
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.send.select.picture");
        filter.addAction("action.select.picture.full");
        // Only senders holding GlobalData.PERMISSION_BROADCAST reach this receiver.
        registerReceiver(receiver, filter, GlobalData.PERMISSION_BROADCAST, null);
    }

    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action.send.select.picture":
                    // Only the first picture is used, which matches the limit of 1 passed to the
                    // picker.
                    List<PictureBean> pictures = (List<PictureBean>) intent.getSerializableExtra("imagePaths");
                    photoPath = pictures.get(0).getImagePath();
                    // Album images skip insertPhoto's rotation and rewrite and go straight to a
                    // 690 by 436 decode.
                    Bitmap bitmap = Utils.decodeFileToBitmap(690, 436, photoPath);
                    uploadShopLogo(Utils.bitmapToBase64(bitmap, 80));
                    break;
                case "action.select.picture.full":
                    // Uses the activity's context field, because the onReceive parameter shadows
                    // that name.
                    showToast(ShopInfoActivity.this.context, "门店照只能选择1张图片");
                    break;
                default:
                    break;
            }
        }
    }
}
