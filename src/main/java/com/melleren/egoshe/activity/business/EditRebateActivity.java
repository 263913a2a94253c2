/*
 * Runs the screen for creating or editing a discount. An "id" extra of 0 starts from an empty
 * GetRebateInfoBean; any other id loads that discount from the server and fills the fields. The
 * user sets a title, a description, a date-only range and a tag, which arrives by broadcast from
 * SelectRebateTagActivity. The user also adds one main picture and up to five small pictures from
 * the camera or the album. The bean is shared with the grid adapter and holds the pictures and
 * tag, selectFlag routes incoming pictures to the main or small slot, and dateType routes the
 * picker's date. Releasing validates the input, turns each picture into a URL or base64 JPEG
 * payload, and sends a create or edit request; on success it sets result 8 and finishes.
 */
package com.melleren.egoshe.activity.business;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.activity.SelectPictureActivity;
import com.melleren.egoshe.adapter.ShopUploadAdapter;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;
import com.melleren.egoshe.bean.shopMange.createRebate.CreateRebateClient;
import com.melleren.egoshe.bean.shopMange.createRebate.CreateRebateHandler;
import com.melleren.egoshe.bean.shopMange.getRebateInfo.GetRebateInfoBean;
import com.melleren.egoshe.bean.shopMange.getRebateInfo.GetRebateInfoClient;
import com.melleren.egoshe.bean.shopMange.getRebateInfo.GetRebateInfoHandler;
import com.melleren.egoshe.bean.shopMange.getRebateInfo.GetRebateInfoResponse;
import com.melleren.egoshe.bean.shopMange.releaseRebate.ReleaseRebateClient;
import com.melleren.egoshe.bean.shopMange.releaseRebate.ReleaseRebateHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.DateUtil;
import com.melleren.egoshe.utils.PhotoUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.noscrollgridview.NoScrollGridView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 编辑折扣
 */

public class EditRebateActivity extends ParentActivity implements View.OnClickListener, ShopUploadAdapter.OnShopMangeListener {

    /**
     * The two count views show the current length of the title and description fields against 20
     * and 200.
     */
    private TextView tv_title, tv_titleCount, tv_infoCount, tv_start, tv_end, tv_tag;
    private EditText ed_title, ed_info;
    private NoScrollGridView gridView;

    private Context context;

    private ShopUploadAdapter adapter;
    private HintBroadcastReceiver receiver;

    private TimePickerView timePickerView;
    /**
     * Set in onClick just before the shared picker is shown and read by the picker's callback to
     * choose which date view to fill.
     */
    private int dateType;//0:开始时间  1：结束时间

    /**
     * Read once from the launching intent, defaulting to 0. It also decides whether releaseRebate
     * sends a create or an edit request.
     */
    private int id;//0:新建折扣 其余：折扣id

    /**
     * Model shared with the grid adapter. In edit mode it stays null until the detail request
     * succeeds, which releaseRebate checks before reading anything from it.
     */
    private GetRebateInfoBean rebateInfoBean;
    /**
     * Both upload payloads are rebuilt by setImageBeans right before each release. Either one is
     * set to null when a local image cannot be decoded.
     */
    private ReleaseImageBean[] smallImgs;
    private ReleaseImageBean bigImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_rebate);

        // initView must run first because initData writes into the title view and grid. initData
        // must run before initTimePicker and createPath because it assigns the context field that
        // both of them read.
        initView();
        initData();
        initTimePicker();
        createPath();
        registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the single registerReceiver call made in onCreate.
        unregisterReceiver(receiver);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.text_title);

        tv_titleCount = (TextView) findViewById(R.id.editRebate_title_count);
        ed_title = (EditText) findViewById(R.id.editRebate_editTitle);

        gridView = (NoScrollGridView) findViewById(R.id.editRebate_gridView);

        tv_infoCount = (TextView) findViewById(R.id.editRebate_info_count);
        ed_info = (EditText) findViewById(R.id.editRebate_editInfo);

        tv_start = (TextView) findViewById(R.id.editRebate_start);
        tv_end = (TextView) findViewById(R.id.editRebate_end);

        tv_tag = (TextView) findViewById(R.id.editRebate_tag);

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.editRebate_start_time).setOnClickListener(this);
        findViewById(R.id.editRebate_end_time).setOnClickListener(this);
        findViewById(R.id.editRebate_tag_select).setOnClickListener(this);
        findViewById(R.id.editRebate_release).setOnClickListener(this);

        // After every edit the counter shows the new length; for example, 7 typed characters
        // display as 7/20.
        ed_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_titleCount.setText(s.length() + "/20");
            }
        });

        ed_info.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_infoCount.setText(s.length() + "/200");
            }
        });

        // The description field sits inside a scrolling parent. While a finger is down the parent
        // is told not to steal the gesture, so the field can scroll its own text. On ACTION_UP the
        // parent may intercept again.
        ed_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK strips the pointer-index bits so multi-touch actions
                // still compare correctly.
                if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false leaves normal EditText touch handling, such as cursor placement,
                // intact.
                return false;
            }
        });
    }

    private void initData() {

        context = this;

        id = getIntent().getIntExtra("id", 0);

        // In create mode the adapter is attached at once around a fresh bean. In edit mode it is
        // only created in the detail request's success callback.
        if (id == 0) {
            tv_title.setText("新建折扣");

            rebateInfoBean = new GetRebateInfoBean();

            adapter = new ShopUploadAdapter(context, rebateInfoBean);
            adapter.type = 0;
            adapter.setOnShopMangeListener(this);
            gridView.setAdapter(adapter);
        } else {
            tv_title.setText("编辑折扣");

            getRebateInfo();
        }

    }

    private void initTimePicker() {

        // The flags follow the picker's year, month, day, hour, minute, second order, so only the
        // date columns appear.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        Calendar calendar = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The same yyyy-MM-dd format fills the date views. releaseRebate relies on it by appending
        // a time of day to whatever text those views hold.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Limits the picker to 1970-01-01 through 9999-12-31. If parsing failed, both
            // calendars would keep the current time from getInstance.
            startDate.setTime(simpleDateFormat.parse("1970-01-01"));
            endDate.setTime(simpleDateFormat.parse("9999-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // The dateType value 0 means the start view; any other value means the end view.
                if (dateType == 0) {
                    tv_start.setText(simpleDateFormat.format(date));
                } else {
                    tv_end.setText(simpleDateFormat.format(date));
                }
            }
        })
                .setDecorView(null)
                .setType(type)
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setTitleText("选择日期")
                .setTitleSize(20)
                .setTitleColor(getResources().getColor(R.color.mainColor))
                .setCancelText("取消")
                .setCancelColor(getResources().getColor(R.color.grey))
                .setSubmitText("确定")
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setContentTextSize(20)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.mainColor))
                .setRangDate(startDate, endDate)
                .setDate(calendar)
                .build();
    }

    // 获取折扣详情
    private void getRebateInfo() {

        // Each of the four callbacks below hides this dialog, so the dialog is cleared on every
        // outcome.
        showProgressDialog(context, "");

        GetRebateInfoClient.request(context, id, new GetRebateInfoHandler() {
            @Override
            public void onRequestSuccess(GetRebateInfoResponse responseBean) {
                super.onRequestSuccess(responseBean);

                // The fetched bean replaces the field, and the later release steps work on this
                // object.
                rebateInfoBean = responseBean.getBean();

                ed_title.setText(rebateInfoBean.getDiscountInfo());

                ed_info.setText(rebateInfoBean.getDiscountDesc());

                // These texts feed releaseRebate, which appends fixed time-of-day strings to them,
                // so they must be dates only.
                tv_start.setText(DateUtil.getDateTime(rebateInfoBean.getBeginTime()));
                tv_end.setText(DateUtil.getDateTime(rebateInfoBean.getEndTime()));

                tv_tag.setText(rebateInfoBean.getDiscountTypeDesc());

                // A new adapter is built around the fetched bean because the adapter receives the
                // bean at construction.
                adapter = new ShopUploadAdapter(context, rebateInfoBean);
                adapter.type = 0;
                adapter.setOnShopMangeListener(EditRebateActivity.this);
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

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

                // The generic network message is shown when the request ends with an exception
                // rather than a server reply.
                showToast(context, "网络不好，请稍后重试");
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    // 发布折扣
    private void releaseRebate() {
        // The manager id from preferences identifies the shop owner in both the create and edit
        // requests.
        String managerId = SharedPreferencesHelper.getInstance().getShopManagerId(context);
        String title = ed_title.getText().toString();
        String info = ed_info.getText().toString();
        // Start gets 00:00:00 and end gets 23:59:59, so the range covers whole days. Picking the
        // same day for both gives a one-day range ending one second before midnight.
        String star = tv_start.getText().toString() + " 00:00:00";
        String end = tv_end.getText().toString() + " 23:59:59";

        // The checks run in order and the first failure shows its toast and stops. The null check
        // comes first because every later check reads the bean.
        if (rebateInfoBean == null) {
            showToast(context, "网络不好，请稍后重试");
        } else if (title.equals("")) {
            showToast(context, "请输入折扣标题");
        } else if (rebateInfoBean.getImgPath() == null || rebateInfoBean.getImgPath().equals("")) {
            showToast(context, "请添加折扣主图");
        } else if (tv_start.getText().toString().equals("")) {
            showToast(context, "请选择活动开始时间");
        } else if (tv_end.getText().toString().equals("")) {
            showToast(context, "请选择活动结束时间");
        } else if (DateUtil.getDifferenceTime(star, end) < 0) {
            showToast(context, "折扣结束时间不能小于开始时间");
        } else if (rebateInfoBean.getDiscountTypeDesc() == null || rebateInfoBean.getDiscountTypeDesc().equals("")) {
            showToast(context, "请输入折扣标签");
        } else {

            // Picture payloads are built only after validation passes, because decoding local
            // files is the slow step.
            setImageBeans();

            // A null here means a local picture could not be decoded, so nothing is sent.
            if (bigImg == null || smallImgs == null) {
                showToast(context, "图片读取失败，请重新选择图片");
                return;
            }

            // A nonzero id sends an edit request carrying that id; otherwise the same fields go to
            // the create request.
            if (id != 0) {
                //编辑

                showProgressDialog(context, "");

                ReleaseRebateClient.request(context, managerId, id, title, info, rebateInfoBean.getDiscountTypeDesc(), rebateInfoBean.getDiscountType(), star, end, smallImgs, bigImg, new ReleaseRebateHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();

                        showToast(context, "折扣编辑成功");

                        // Result code 8 tells the calling screen that a discount was saved, for
                        // both edit and create.
                        setResult(8);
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

            } else {
                //创建

                showProgressDialog(context, "");

                CreateRebateClient.request(context, managerId, title, info, rebateInfoBean.getDiscountTypeDesc(), rebateInfoBean.getDiscountType(), star, end, smallImgs, bigImg, new CreateRebateHandler() {
                    @Override
                    public void onRequestSuccess() {
                        super.onRequestSuccess();

                        showToast(context, "折扣创建成功");

                        setResult(8);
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
        }
    }

    // 设置上传图片
    private void setImageBeans() {

        // A path containing an http or https scheme is sent as a URL. Any other path is treated as
        // a local file, decoded, and sent as base64 JPEG data at quality 50.
        bigImg = new ReleaseImageBean();
        if (rebateInfoBean.getImgPath().contains("http://") || rebateInfoBean.getImgPath().contains("https://")) {
            bigImg.setFileType("JPG");
            bigImg.setFileUrl(rebateInfoBean.getImgPath());
        } else {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file:///" + rebateInfoBean.getImgPath());
            if (bitmap == null) {
                // Nulling bigImg and returning early is the failure signal that releaseRebate
                // checks.
                bigImg = null;
                return;
            }

            bigImg.setFileType("JPG");
            bigImg.setFileData(Utils.bitmapToBase64(bitmap, 50));
        }

        String[] images = rebateInfoBean.getSmallImg();
        // The result array has the same length as the bean's small-image array and keeps the same
        // order.
        smallImgs = new ReleaseImageBean[images.length];
        for (int i = 0; i < images.length; i++) {
            ReleaseImageBean smallImgBean = new ReleaseImageBean();

            if (images[i].contains("http://") || images[i].contains("https://")) {
                smallImgBean.setFileType("JPG");
                smallImgBean.setFileUrl(images[i]);
            } else {
                Bitmap bitmap1 = ImageLoader.getInstance().loadImageSync("file:///" + images[i]);
                if (bitmap1 == null) {
                    // One undecodable small picture discards the whole array. bigImg may already
                    // be built, but releaseRebate rejects the release when either value is null.
                    smallImgs = null;
                    return;
                }

                smallImgBean.setFileType("JPG");
                smallImgBean.setFileData(Utils.bitmapToBase64(bitmap1, 50));
            }

            smallImgs[i] = smallImgBean;
        }
    }

    /**
     * 弹出选择来源对话框
     */
    private void showSelectLogoDialog(final int surplusCount) {
        // The dialog is shown before its window is configured, then pinned to the bottom with the
        // album/photo layout. surplusCount caps how many pictures the album picker allows.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_album_and_photo);
        window.setWindowAnimations(R.style.dialog_anim);
        window.findViewById(R.id.dialog_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taking a photo returns through onActivityResult with request code 6.
                takePhoto();

                dialog.dismiss();
            }
        });
        window.findViewById(R.id.dialog_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("maxSelect", surplusCount);
                intent.setClass(context, SelectPictureActivity.class);
                // onActivityResult does nothing for request code 2. The chosen pictures are taken
                // from the action.send.select.picture broadcast in HintBroadcastReceiver instead.
                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * takePhoto sets these three values, and insertPhoto reads them after the camera returns.
     */
    private String photoPath;
    private File photoFile;
    private Uri imageUri;

    private void createPath() {
        String managerId = SharedPreferencesHelper.getInstance().getShopManagerId(context);

        // Ensures the photo directory exists before the camera writes into it. takePhoto builds
        // its file path from the same prefix.
        File photoBasePath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + getFilesDir() + File.separator + managerId + File.separator + "photo");
        if (!photoBasePath.exists()) {
            photoBasePath.mkdirs();
        }

    }

    /**
     * 相机拍照
     **/
    private void takePhoto() {

        String managerId = SharedPreferencesHelper.getInstance().getShopManagerId(context);
        // A millisecond timestamp gives each shot its own file name.
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                getFilesDir() + File.separator + managerId + File.separator + "photo"
                + File.separator + System.currentTimeMillis() + ".jpg"; //创建文件路径
        try {
            photoFile = new File(photoPath);//创建原图文件对象
            // The content URI uses the app's FileProvider authority and points at the file that
            // will hold the shot.
            imageUri = FileProvider.getUriForFile(context, "com.melleren.egoshe.provider", photoFile);//创建URI对象用于存放图片
            // Both the camera and read-storage permissions must be granted. Otherwise they are
            // requested with code 0, and no camera is started on this tap.
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent();//调用相机
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                // From API 24 the camera gets the content URI; older versions get a plain file
                // URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                // Lets the camera app access the URI passed as output.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 6);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA,//请求相机权限 准备调用相机拍照
                        android.Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
        } catch (Exception e) {
            // Any exception, such as one from building the content URI, is reported with a toast
            // instead of opening the camera.
            e.printStackTrace();
            showToast(context, "无法打开相机，请稍后重试");
        }
    }

    /**
     * 插入图片
     */
    private void insertPhoto() {

        // On Samsung devices the shot is loaded, rotated 90 degrees and written back over the same
        // file at quality 50.
        if (android.os.Build.MANUFACTURER.equals("samsung")) {//针对三星机型的处理,旋转90度
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file:///" + photoPath);
            if (bitmap == null) {
                return;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            Utils.saveBitmapToPhone(bitmap1, Bitmap.CompressFormat.JPEG, photoPath, 50);

        }

        // From API 24 the image is reread through the content URI and saved again to photoPath as
        // quality-50 JPEG. On Samsung this rereads the already rotated file.
        if (Build.VERSION.SDK_INT >= 24) {
            Utils.saveBitmapToPhone(PhotoUtils.getBitmapFromUri(imageUri, context), Bitmap.CompressFormat.JPEG, photoPath, 50);

        }

        // File.length() returns 0 for a missing or empty file, so a shot that wrote nothing adds
        // no picture.
        if (photoFile != null) {
            if (photoFile.length() != 0) {
                String path;
                path = photoFile.getAbsolutePath();

                // The selectFlag value 0 replaces the main picture. Otherwise the path is appended
                // to the small list; two existing paths become three, with the new one at index 2.
                if (selectFlag == 0) { //主图
                    rebateInfoBean.setImgPath(path);
                } else { //小图
                    String[] oldImgs = rebateInfoBean.getSmallImg();
                    String[] newImgs = new String[oldImgs.length + 1];
                    System.arraycopy(oldImgs, 0, newImgs, 0, oldImgs.length);
                    newImgs[oldImgs.length] = path;

                    rebateInfoBean.setSmallImg(newImgs);
                }

                adapter.notifyDataSetChanged();

            }
        } else if (photoPath != null) {
            // When photoFile was never set but a path exists, the file object is rebuilt from the
            // path and the same rules apply.
            photoFile = new File(photoPath);
            if (photoFile.length() != 0) {

                String path;
                path = photoFile.getAbsolutePath();

                if (selectFlag == 0) { //主图
                    rebateInfoBean.setImgPath(path);
                } else { //小图
                    String[] oldImgs = rebateInfoBean.getSmallImg();
                    String[] newImgs = new String[oldImgs.length + 1];
                    System.arraycopy(oldImgs, 0, newImgs, 0, oldImgs.length);
                    newImgs[oldImgs.length] = path;

                    rebateInfoBean.setSmallImg(newImgs);
                }

                adapter.notifyDataSetChanged();

            }
        } else {
            // Reached only when neither the file nor its path was set.
            showToast(context, "您手机内存不足,请清理内存空间!");
        }

        //刷新显示图片
        adapter.notifyDataSetChanged();
    }

    // 删除主图
    @Override
    public void onMainPictureClose() {
        // An empty path counts as missing, so releaseRebate will ask for a main picture again.
        rebateInfoBean.setImgPath("");

        adapter.notifyDataSetChanged();
    }

    // 选择主图
    private int selectFlag;

    @Override
    public void onMainPictureClick() {
        selectFlag = 0;

        // The main slot holds one picture, so the album picker is capped at 1.
        showSelectLogoDialog(1);
    }

    // 删除小图
    @Override
    public void onOtherPictureClose(int position) {
        // Copies every path except the one at position. For example, [a, b, c] with position 1
        // becomes [a, c], and an out-of-range position keeps them all.
        String[] oldImgs = rebateInfoBean.getSmallImg();

        List<String> list = new ArrayList<>();
        for (int i = 0; i < oldImgs.length; i++) {
            if (i != position) {
                list.add(oldImgs[i]);
            }
        }

        String[] newStrings = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            newStrings[i] = list.get(i);
        }

        rebateInfoBean.setSmallImg(newStrings);

        adapter.notifyDataSetChanged();
    }

    // 选择小图
    @Override
    public void onOtherPictureClick(int position) {
        selectFlag = 1;

        // The cap on small pictures is five. With 3 present the picker allows 2 more, and with 5
        // present only a toast is shown.
        if (rebateInfoBean.getSmallImg().length < 5) {
            showSelectLogoDialog(5 - rebateInfoBean.getSmallImg().length);
        } else {
            showToast(context, "最多只能选择5张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not consulted; insertPhoto's file-length test decides whether anything is
        // added.
        if (requestCode == 6) {
            insertPhoto(); //调用 插入图片 函数
        }
    }

    @Override
    public void onClick(View view) {

        // Both date rows share one picker, so dateType must be set before show for the callback to
        // fill the right view.
        switch (view.getId()) {
            case R.id.editRebate_start_time:
                dateType = 0;

                timePickerView.show();
                break;
            case R.id.editRebate_end_time:
                dateType = 1;

                timePickerView.show();
                break;
            case R.id.editRebate_tag_select:
                Intent intent = new Intent();
                // Started without a request code. The chosen tag is applied when the
                // action.edit.rebate.info.finish broadcast arrives.
                intent.setClass(context, SelectRebateTagActivity.class);
                startActivity(intent);
                break;
            case R.id.editRebate_release:
                releaseRebate();
                break;
            case R.id.icon_back:
                finish();
                break;
        }

    }

    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.send.select.picture");
        filter.addAction("action.select.picture.full");
        filter.addAction("action.edit.rebate.info.finish");
        // Registered with GlobalData.PERMISSION_BROADCAST, so only senders holding that permission
        // can reach the receiver.
        registerReceiver(receiver, filter, GlobalData.PERMISSION_BROADCAST, null);
    }

    /**
     * Inner class, so it updates the outer activity's bean, adapter, tag view and selectFlag
     * directly.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()) {
                case "action.send.select.picture":
                    // For the main slot only the first selected picture is used. For the small
                    // slot every selected path is appended after the existing ones.
                    List<PictureBean> list = (List<PictureBean>) intent.getSerializableExtra("imagePaths");
                    if (selectFlag == 0) {
                        rebateInfoBean.setImgPath(list.get(0).getImagePath());
                    } else {
                        // Arrays.asList returns a fixed-size list, so it is copied into an
                        // ArrayList before anything is appended.
                        List<String> mList = new ArrayList<>(Arrays.asList(rebateInfoBean.getSmallImg()));

                        for (int i = 0; i < list.size(); i++) {
                            mList.add(list.get(i).getImagePath());
                        }

                        String[] newStrings = new String[mList.size()];
                        for (int i = 0; i < mList.size(); i++) {
                            newStrings[i] = mList.get(i);
                        }

                        rebateInfoBean.setSmallImg(newStrings);
                    }

                    adapter.notifyDataSetChanged();
                    break;
                case "action.select.picture.full":

                    // Reports the limit for whichever slot selectFlag says is being filled.
                    if (selectFlag == 0) {
                        showToast(EditRebateActivity.this.context, "折扣主图只能选择1张图片");
                    } else {
                        showToast(EditRebateActivity.this.context, "最多只能选择5张图片");
                    }

                    break;
                case "action.edit.rebate.info.finish":
                    // The type defaults to 1 if the extra is absent. Both the type and its
                    // description are stored, and the description is what releaseRebate checks and
                    // sends.
                    int type = intent.getIntExtra("discountType", 1);
                    String info = intent.getStringExtra("rebateInfo");

                    rebateInfoBean.setDiscountType(type);
                    rebateInfoBean.setDiscountTypeDesc(info);

                    tv_tag.setText(info);
                    break;
            }

        }
    }

}
