/*
 * Lets the user compose a topic with a title, body text, a linked shop and up to nine pictures,
 * then uploads it. Pictures come in two ways: camera capture, handled by onActivityResult and
 * insertPhoto, and album selection, which comes back as a broadcast to HintBroadcastReceiver. Both
 * append ReleaseImageBean entries to dataList, and adapter callbacks remove them; each change is
 * followed by notifyDataSetChanged on the grid adapter built over that list. The list, shop id and
 * pending camera target are saved in onSaveInstanceState and restored in initData, so a recreated
 * screen can still finish a capture. Publishing checks the title, at least one picture and a
 * linked shop, then base64-encodes every picture into one request.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.TopicPictureAdapter;
import com.melleren.egoshe.bean.ReleaseImageBean;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.topic.releaseTopic.ReleaseTopicClient;
import com.melleren.egoshe.bean.topic.releaseTopic.ReleaseTopicHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.PhotoUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.noscrollgridview.NoScrollGridView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicReleaseActivity extends ParentActivity implements View.OnClickListener, TopicPictureAdapter.OnTopicListener, TextWatcher {

    /**
     * Holds the activity itself, assigned in initData and used by the request callbacks and the
     * receiver.
     */
    private Context context;
    /**
     * Registered in onCreate and unregistered in onDestroy; these two calls must stay paired.
     */
    private HintBroadcastReceiver receiver;

    private EditText ed_content, ed_title;
    private NoScrollGridView gridView;
    private TopicPictureAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initData, so every add or remove here is
     * followed by notifyDataSetChanged. onPictureClick keeps its size at nine or fewer before
     * opening the picker.
     */
    private List<ReleaseImageBean> dataList;
    private TextView tv_count, tv_shop;

    /**
     * Zero means no shop is linked yet, and the release button refuses to publish while it is
     * zero.
     */
    private long shopId;
    /**
     * Output target of the current camera capture, set in takePhoto and read back in insertPhoto
     * once the camera returns.
     */
    private String photoPath;
    private File photoFile;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_topic);

        // The order matters: initData sets the adapter on the grid found by initView, and
        // createPath reads the nickname through the context that initData assigns.
        initView();
        initData(savedInstanceState);
        createPath();
        registerBroadcastReceiver();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because dataList is always created or restored as the ArrayList saved
        // here. photoPath and imageUri are saved so that a camera result arriving after recreation
        // still finds its output file.
        outState.putSerializable("imageList", (Serializable) dataList);
        outState.putLong("shopId", shopId);
        outState.putString("photoPath", photoPath);
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void initView() {
        TextView tv_title = (TextView) findViewById(R.id.text_title);
        ed_content = (EditText) findViewById(R.id.releaseTopic_content);
        ed_title = (EditText) findViewById(R.id.releaseTopic_editTitle);
        gridView = (NoScrollGridView) findViewById(R.id.releaseTopic_gridView);
        tv_count = (TextView) findViewById(R.id.releaseTopic_count);
        tv_shop = (TextView) findViewById(R.id.releaseTopic_shop);

        tv_title.setText("新建话题");

        findViewById(R.id.icon_back).setOnClickListener(this);
        // The title watcher only drives the character counter in afterTextChanged.
        ed_title.addTextChangedListener(this);
        findViewById(R.id.releaseTopic_select).setOnClickListener(this);
        findViewById(R.id.releaseTopic_release).setOnClickListener(this);
    }

    private void initData(Bundle savedInstanceState) {
        context = this;
        // Starts empty for a fresh screen. When the screen is recreated, the saved list replaces
        // it, and a missing photoPath falls back to an empty string.
        dataList = new ArrayList<>();
        if (savedInstanceState != null) {
            dataList = (List<ReleaseImageBean>) savedInstanceState.getSerializable("imageList");
            shopId = savedInstanceState.getLong("shopId", 0);
            photoPath = savedInstanceState.getString("photoPath", "");
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        // The adapter is built after restoration so the grid shows any restored pictures at once.
        adapter = new TopicPictureAdapter(context, dataList);
        adapter.setOnTopicListener(this);
        gridView.setAdapter(adapter);
    }

    private void releaseTopic() {
        showProgressDialog(context, "");
        // Each array slot holds the same bean object as the list, so setFileData also fills the
        // list entries. Every picture is decoded from its local fileUrl and encoded as base64 at
        // quality 80.
        ReleaseImageBean[] imageBeans = new ReleaseImageBean[dataList.size()];
        for (int i = 0; i < dataList.size(); i++) {
            imageBeans[i] = dataList.get(i);
            Bitmap bitmap = BitmapFactory.decodeFile(dataList.get(i).getFileUrl());
            String base64 = Utils.bitmapToBase64(bitmap, 80);
            imageBeans[i].setFileData(base64);
        }
        // On success the result code REFRESH_TOPIC_LIST is set for the caller before the screen
        // closes. Each failure path only shows a message and hides the progress dialog, leaving
        // the form intact for a retry.
        ReleaseTopicClient.request(context, ed_title.getText().toString(), ed_content.getText().toString(),
                shopId, imageBeans, new ReleaseTopicHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();
                        showToast(context, "发布成功");
                        setResult(GlobalData.REFRESH_TOPIC_LIST);
                        finish();
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String failMessage) {
                        super.onInnovationFailure(failMessage);
                        FailMessage.showFail(context, failMessage);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String errorMessage) {
                        super.onInnovationError(errorMessage);
                        showToast(context, errorMessage);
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
     * Shows a bottom dialog with camera, album and cancel choices. surplusCount is the number of
     * free slots: with three pictures already chosen it is 9 - 3 = 6, and this is passed on as
     * maxSelect.
     */
    private void showSelectLogoDialog(final int surplusCount) {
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
                intent.putExtra("maxSelect", surplusCount);
                intent.setClass(context, SelectPictureActivity.class);
                // onActivityResult has no branch for request code 2; picked images are handled
                // when the action.send.select.picture broadcast arrives.
                startActivityForResult(intent, 2);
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

    /**
     * Makes sure the photo folder exists before any capture or compression writes into it. The
     * path joins the external storage root, the getFilesDir() path, the user's nickname and
     * "photo". takePhoto, insertPhoto and the receiver rebuild the same layout.
     */
    private void createPath() {
        String user = SharedPreferencesHelper.getInstance().getNickName(context);
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + user + File.separator + "photo");
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    private void takePhoto() {
        String user = SharedPreferencesHelper.getInstance().getNickName(context);
        // Each capture gets a fresh file named by the current time in milliseconds plus ".jpg"
        // inside the per-user photo folder.
        this.photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + user + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        try {
            photoFile = new File(photoPath);
            // The URI is built before the permission check. If permission is missing, only the
            // request is made; onRequestPermissionsResult then reopens the choice dialog instead
            // of the camera.
            imageUri = FileProvider.getUriForFile(context, "com.melleren.egoshe.provider", photoFile);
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
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs after the camera returns. On samsung devices the image is rotated 90 degrees and
     * rewritten at quality 50, and the method returns early if it cannot be loaded. On API 24 and
     * up the image is read back through the content URI and rewritten the same way. A non-empty
     * capture is then compressed into a second timestamped file, and that copy is what gets added
     * to the list. A zero-length file, such as one from a capture that wrote nothing, adds no
     * picture.
     */
    private void insertPhoto() {
        // The match is case-sensitive and exact.
        if (Build.MANUFACTURER.equals("samsung")) {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file:///" + photoPath);
            if (bitmap == null) return;
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(imageUri, context);
            Utils.saveBitmapToPhone(bitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }
        if (photoFile != null) {
            if (photoFile.length() != 0) {
                ReleaseImageBean bean = new ReleaseImageBean();
                String sourceImagePath = photoFile.getAbsolutePath();
                String user = SharedPreferencesHelper.getInstance().getNickName(context);
                // photoPath and photoFile now point at the compressed copy; the original capture
                // stays at sourceImagePath.
                photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + user + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
                photoFile = new File(photoPath);
                Utils.compressPicture(sourceImagePath, photoPath, 50);
                bean.setFileType("JPG");
                bean.setFileUrl(photoPath);
                dataList.add(bean);
                adapter.notifyDataSetChanged();
            }
        } else if (photoPath != null) {
            photoFile = new File(photoPath);
            if (photoFile.length() != 0) {
                ReleaseImageBean bean = new ReleaseImageBean();
                String sourceImagePath = photoFile.getAbsolutePath();
                String user = SharedPreferencesHelper.getInstance().getNickName(context);
                photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + user + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
                photoFile = new File(photoPath);
                Utils.compressPicture(sourceImagePath, photoPath, 50);
                bean.setFileType("JPG");
                bean.setFileUrl(photoPath);
                dataList.add(bean);
                adapter.notifyDataSetChanged();
            }
        } else {
            showToast(context, "您手机内存不足,请清理内存空间!");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureClose(int position) {
        // The position comes from the adapter, and removing it shifts later pictures down by one.
        dataList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureClick(int position) {
        // Nine pictures is the cap. The dialog is offered only while there is room, with 9 - size
        // slots left.
        if (dataList.size() < 9) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                showSelectLogoDialog(9 - dataList.size());
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } else {
            showToast(context, "最多只能选择9张图片");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // The grant counts only if there is at least one result and every result is
                // granted. An empty result array, as when the request is interrupted, counts as
                // denied.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    showSelectLogoDialog(9 - dataList.size());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The shop screen is recognised by the result code, not the request code, and returns the
        // shop id and name as extras.
        if (resultCode == GlobalData.TOPIC_RELATION_SHOP) {
            shopId = data.getLongExtra("shopId", 0);
            String shopName = data.getStringExtra("shopName");
            tv_shop.setText(shopName);
        }
        // Any result for TAKE_PICTURE triggers insertPhoto, including a cancelled capture;
        // insertPhoto's zero-length check keeps such a capture out of the list.
        if (requestCode == GlobalData.TAKE_PICTURE) {
            insertPhoto();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.releaseTopic_select:
                Intent intent = new Intent();
                intent.setClass(context, TopicRelationShopActivity.class);
                startActivityForResult(intent, GlobalData.TOPIC_RELATION_SHOP);
                break;
            case R.id.releaseTopic_release:
                // The checks run in order, title, then pictures, then shop, so only the first
                // failure is shown. For example, with no title and no shop, only the title message
                // appears.
                if (ed_title.getText().toString().equals("")) {
                    showToast(context, "请输入标题");
                } else if (dataList.size() < 1) {
                    showToast(context, "请至少上传一张图片");
                } else if (shopId == 0) {
                    showToast(context, "请选择关联门店");
                } else {
                    releaseTopic();
                }
                break;
        }
    }

    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.send.select.picture");
        filter.addAction("action.select.picture.full");
        // Passing GlobalData.PERMISSION_BROADCAST limits delivery to broadcasters that hold that
        // permission.
        registerReceiver(receiver, filter, GlobalData.PERMISSION_BROADCAST, null);
    }

    /**
     * Inner class, so it reaches dataList, adapter and getFilesDir of the enclosing activity
     * directly.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "action.send.select.picture":
                    // Each selected picture is compressed at quality 50 into a new timestamped
                    // file in the user's photo folder, and that copy, not the album original, is
                    // added to the list. The grid is refreshed once after the loop.
                    List<PictureBean> beanList = (List<PictureBean>) intent.getSerializableExtra("imagePaths");
                    for (PictureBean bean : beanList) {
                        ReleaseImageBean imageBean = new ReleaseImageBean();
                        String userName = SharedPreferencesHelper.getInstance().getNickName(TopicReleaseActivity.this.context);
                        String photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + userName + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
                        File file = new File(photoPath);
                        Utils.compressPicture(bean.getImagePath(), photoPath, 50);
                        imageBean.setFileType("JPG");
                        imageBean.setFileUrl(photoPath);
                        dataList.add(imageBean);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // This action only shows the nine-picture limit message; the list is left
                // unchanged.
                case "action.select.picture.full":
                    showToast(TopicReleaseActivity.this.context, "最多只能选择9张图片");
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the title length over 20, so seven typed characters give "7/20".
        tv_count.setText(s.length()+"/20");
    }
}
