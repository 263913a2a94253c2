/*
 * Runs the screen for creating a new shop product or editing an existing one: title, description,
 * price, discount and original price fields, plus one main picture and up to five extra pictures
 * shown in a grid. An id extra of 0 means create; any other id loads the product from the server
 * and fills the fields. Pictures come from the camera (request 6, handled in onActivityResult) or
 * from the picture picker, whose selection arrives as a broadcast to the inner receiver.
 * selectFlag is set by the grid callbacks before the dialog opens and decides whether a picture
 * replaces the main image or joins the extra list. Release validates the inputs, turns every
 * picture into an upload bean, sends a create or edit request and returns result code 7.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.activity.SelectPictureActivity;
import com.melleren.egoshe.adapter.ShopUploadAdapter;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.bean.shopMange.ReleaseImageBean;
import com.melleren.egoshe.bean.shopMange.createProduct.CreateProductClient;
import com.melleren.egoshe.bean.shopMange.createProduct.CreateProductHandler;
import com.melleren.egoshe.bean.shopMange.getProductInfo.GetProductInfoBean;
import com.melleren.egoshe.bean.shopMange.getProductInfo.GetProductInfoClient;
import com.melleren.egoshe.bean.shopMange.getProductInfo.GetProductInfoHandler;
import com.melleren.egoshe.bean.shopMange.getProductInfo.GetProductInfoResponse;
import com.melleren.egoshe.bean.shopMange.releaseProduct.ReleaseProductClient;
import com.melleren.egoshe.bean.shopMange.releaseProduct.ReleaseProductHandler;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.PhotoUtils;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.noscrollgridview.NoScrollGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新建商品或编辑商品页面
 */
public class EditProductActivity extends ParentActivity implements View.OnClickListener, ShopUploadAdapter.OnShopMangeListener {
    /**
     * Set to this activity in initData and used for requests, toasts, dialogs and intents.
     */
    private Context context;

    /**
     * Shared with the grid adapter, which is built over it, so every picture change edits this
     * bean and then calls notifyDataSetChanged; it is saved and restored across recreation.
     */
    private GetProductInfoBean productInfoBean; //商品信息
    /**
     * 0 selects the create path in initData and releaseProduct; any other value selects the edit
     * path and is sent with the edit request.
     */
    private int id;//商品id
    /**
     * Filled by setImageBeans right before upload; set to null when any local extra picture cannot
     * be read.
     */
    private ReleaseImageBean[] smallImgs;
    /**
     * Built by setImageBeans from the main picture path; null when the local main picture cannot
     * be read.
     */
    private ReleaseImageBean bigImg;

    private TextView tv_title;
    private TextView tv_titleCount;
    private EditText ed_title;
    private NoScrollGridView gridView;
    private TextView tv_infoCount;
    private EditText ed_info;
    private EditText ed_price;
    private TextView tv_rebate;
    private EditText ed_oldPrice;
    private RelativeLayout rl_oldPrice;

    /**
     * Saved in instance state; if the activity is recreated while the camera is open, photoFile is
     * null and insertPhoto rebuilds the file from this path.
     */
    private String photoPath;//拍照得到图片的路径
    private File photoFile;//拍照得到的图片文件
    /**
     * FileProvider content URI for photoFile; on API 24+ it is handed to the camera and read back
     * in insertPhoto.
     */
    private Uri imageUri;

    private EditProductActivity.HintBroadcastReceiver receiver;
    private ShopUploadAdapter adapter;

    /**
     * Read when a picture result arrives, camera or picker, so it must be set before the selection
     * dialog opens; it is also saved across recreation.
     */
    private int selectFlag;//照片选择flag 0:商品主图 1：其他图

    /**
     * Views are bound before initData because initData writes the title text and the adapter.
     * createPath makes the photo folder that takePhoto writes into. The receiver registered last
     * is unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_product);
        initView();
        initData(savedInstanceState);
        createPath();
        registerBroadcastReceiver();
    }

    /**
     * Stores the four values initData reads back; imageUri and photoFile are not stored, which is
     * why insertPhoto can fall back to photoPath.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("productInfoBean", productInfoBean);
        outState.putInt("id", id);
        outState.putString("photoPath", photoPath);
        outState.putInt("selectFlag", selectFlag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcastReceiver in onCreate.
        unregisterReceiver(receiver);
    }

    /**
     * Binds the form views and wires the back, discount and release buttons to onClick, plus live
     * length counters for the title and description.
     */
    private void initView() {
        tv_title = findViewById(R.id.text_title);
        tv_titleCount = findViewById(R.id.editProduct_title_count);
        ed_title = findViewById(R.id.editProduct_editTitle);
        gridView = findViewById(R.id.editProduct_gridView);
        tv_infoCount = findViewById(R.id.editProduct_info_count);
        ed_info = findViewById(R.id.editProduct_editInfo);
        ed_price = findViewById(R.id.editProduct_price);
        tv_rebate = findViewById(R.id.editProduct_rebate);
        ed_oldPrice = findViewById(R.id.editProduct_oldPrice);
        rl_oldPrice = findViewById(R.id.editProduct_oldPrice_container);

        findViewById(R.id.icon_back).setOnClickListener(this);
        findViewById(R.id.editProduct_rebate_select).setOnClickListener(this);
        findViewById(R.id.editProduct_release).setOnClickListener(this);

        ed_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 30, e.g. 12 characters gives "12/30"; the
                // counter only displays, it does not cut the text.
                tv_titleCount.setText(s.length() + "/30");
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
                // Same counter for the description against 200, e.g. 45 characters gives "45/200".
                tv_infoCount.setText(s.length() + "/200");
            }
        });

        /**
         *EditText嵌套在ScrollView中时处理滚动冲突
         */
        ed_info.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is on the description, the parent is told not to steal the
                // gesture, so the field scrolls its own text; the block is lifted again on
                // ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with ACTION_MASK strips the pointer index bits so ACTION_UP matches
                // however many fingers are down.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the touch to the EditText for cursor and selection
                // handling.
                return false;
            }
        });
    }

    /**
     * Saved state overrides the intent's id and bean. In create mode the adapter is built at once
     * over the restored or new bean; in edit mode it is built only when the server fetch succeeds.
     */
    private void initData(Bundle savedInstanceState) {
        context = this;
        // A missing extra gives 0, which means create mode.
        id = getIntent().getIntExtra("id", 0);
        //恢复保存的状态
        if (savedInstanceState != null) {
            productInfoBean = (GetProductInfoBean) savedInstanceState.getSerializable("productInfoBean");
            id = savedInstanceState.getInt("id");
            photoPath = savedInstanceState.getString("photoPath");
            selectFlag = savedInstanceState.getInt("selectFlag");
        }
        if (id == 0) {//新建商品
            tv_title.setText("新建商品");
            // Keeps pictures and discount restored from saved state instead of starting a blank
            // product.
            if (productInfoBean == null)
                productInfoBean = new GetProductInfoBean();
            adapter = new ShopUploadAdapter(context, productInfoBean);
            adapter.type = 1;
            adapter.setOnShopMangeListener(this);
            gridView.setAdapter(adapter);
        } else {//编辑商品
            tv_title.setText("编辑商品");
            getProductInfo();
        }
    }

    /**
     * 获取商品详情
     */
    private void getProductInfo() {
        // The progress dialog is hidden again in each of the four callbacks below.
        showProgressDialog(context, "");
        GetProductInfoClient.request(context, id, new GetProductInfoHandler() {
            @Override
            public void onRequestSuccess(GetProductInfoResponse response) {
                super.onRequestSuccess(response);
                // Replaces the bean with the server's copy; the following lines copy its fields
                // into the views.
                productInfoBean = response.getBean();
                ed_title.setText(productInfoBean.getProductInfo());
                ed_info.setText(productInfoBean.getProductDesc());
                ed_price.setText(String.valueOf(productInfoBean.getPrice()));
                tv_rebate.setText(productInfoBean.getDiscountInfo());
                ed_oldPrice.setText(String.valueOf(productInfoBean.getOriginalPrice()));
                // The original-price row is shown only when a discount is attached (id above 0),
                // matching the check in releaseProduct.
                if (productInfoBean.getDiscountId() > 0) {
                    rl_oldPrice.setVisibility(View.VISIBLE);
                } else {
                    rl_oldPrice.setVisibility(View.GONE);
                }
                // In edit mode the adapter is created only here, over the fetched bean, so grid
                // callbacks work on the server data.
                adapter = new ShopUploadAdapter(context, productInfoBean);
                adapter.type = 1;
                adapter.setOnShopMangeListener(EditProductActivity.this);
                gridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }

            @Override
            public void onInnovationFailure(String failureMsg) {
                super.onInnovationFailure(failureMsg);
                FailMessage.showFail(context, failureMsg);
                hideProgressDialog();
            }

            @Override
            public void onInnovationError(String errorMsg) {
                super.onInnovationError(errorMsg);
                showToast(context, errorMsg);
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
     * 新建商品或编辑商品请求
     */
    private void releaseProduct() {
        String managerId = SharedPreferencesHelper.getInstance().getShopManagerId(context);
        String productTitle = ed_title.getText().toString();
        String productInfo = ed_info.getText().toString();
        // A null bean means the product details never loaded, so nothing can be released.
        if (productInfoBean == null) {
            showToast(context, "网络不好，请稍后重试");
        } else if (productTitle.equals("")) {
            showToast(context, "请输入商品标题");
        } else if (productInfoBean.getImgPath() == null || productInfoBean.getImgPath().equals("")) {
            showToast(context, "请添加商品主图");
        } else if (ed_price.getText().toString().equals("")) {
            showToast(context, "请输入商品现价");
        } else if (productInfoBean.getDiscountId() != 0 && ed_oldPrice.getText().toString().equals("")) {
            showToast(context, "请输入商品原价");
        } else {
            // setImageBeans reports failure by leaving bigImg or smallImgs null, which this check
            // catches before any request is sent.
            setImageBeans();
            if (bigImg == null || smallImgs == null) {
                showToast(context, "图片读取失败，请重新选择图片");
                return;
            }
            double price;
            // Stays 0 when no discount is attached.
            double originalPrice = 0;
            try {
                // For example "12.5" parses to 12.5, while "abc" throws and ends in the price
                // message with no request sent.
                price = Double.parseDouble(ed_price.getText().toString());
                if (productInfoBean.getDiscountId() != 0)
                    originalPrice = Double.parseDouble(ed_oldPrice.getText().toString());
            } catch (NumberFormatException e) {
                showToast(context, "请输入正确的价格");
                return;
            }

            // Non-zero id means editing: the request carries the id, and a discount id of 0 is
            // sent as null.
            if (id != 0) {
                showProgressDialog(context, "");
                /* id不为0时为编辑商品 */
                ReleaseProductClient.request(context, managerId, id, productTitle, productInfo,
                        price, originalPrice, productInfoBean.getDiscountId() != 0 ? productInfoBean.getDiscountId() : null,
                        smallImgs, bigImg, new ReleaseProductHandler() {
                            @Override
                            public void onRequestSuccess() {
                                super.onRequestSuccess();
                                showToast(context, "商品编辑成功");
                                // Result code 7 tells the calling screen that the product changed.
                                setResult(7);
                                finish();
                                hideProgressDialog();
                            }

                            @Override
                            public void onInnovationFailure(String failureMsg) {
                                super.onInnovationFailure(failureMsg);
                                FailMessage.showFail(context, failureMsg);
                                hideProgressDialog();
                            }

                            @Override
                            public void onInnovationError(String errorMsg) {
                                super.onInnovationError(errorMsg);
                                showToast(context, errorMsg);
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
                // id of 0 means a new product; same arguments as the edit request without the id.
                showProgressDialog(context, "");
                /* id为0时为新建商品 */
                CreateProductClient.request(context, managerId, productTitle, productInfo,
                        price, originalPrice, productInfoBean.getDiscountId() != 0 ? productInfoBean.getDiscountId() : null,
                        smallImgs, bigImg, new CreateProductHandler() {
                            @Override
                            public void onRequestSuccess() {
                                super.onRequestSuccess();
                                showToast(context, "商品创建成功");
                                setResult(7);
                                finish();
                                hideProgressDialog();
                            }

                            @Override
                            public void onInnovationFailure(String failureMsg) {
                                super.onInnovationFailure(failureMsg);
                                FailMessage.showFail(context, failureMsg);
                                hideProgressDialog();
                            }

                            @Override
                            public void onInnovationError(String errorMsg) {
                                super.onInnovationError(errorMsg);
                                showToast(context, errorMsg);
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

    /**
     * 把添加的图片转换为bean
     */
    private void setImageBeans() {
        bigImg = new ReleaseImageBean();
        if (productInfoBean.getImgPath().contains("http://") || productInfoBean.getImgPath().contains("https://")) {
            bigImg.setFileType("JPG");
            bigImg.setFileUrl(productInfoBean.getImgPath());
        } else {
            Bitmap bitmap = ImageLoader.getInstance().
                    loadImageSync("file:///" + productInfoBean.getImgPath());
            if (bitmap != null) {
                bigImg.setFileType("JPG");
                String imgBase64 = Utils.bitmapToBase64(bitmap, 50);
                bigImg.setFileData(imgBase64);
            } else {
                bigImg = null;
                return;
            }
        }

        String[] imgPaths = productInfoBean.getSmallImgPaths();
        // Sized to the path count and filled in order, so uploads keep the grid's order.
        smallImgs = new ReleaseImageBean[imgPaths.length];
        for (int i = 0; i < imgPaths.length; i++) {
            ReleaseImageBean bean = new ReleaseImageBean();
            if (imgPaths[i].contains("http://") || imgPaths[i].contains("https://")) {
                bean.setFileType("JPG");
                bean.setFileUrl(imgPaths[i]);
            } else {
                Bitmap bitmap2 = ImageLoader.getInstance().
                        loadImageSync("file:///" + imgPaths[i]);
                if (bitmap2 != null) {
                    bean.setFileType("JPG");
                    String imgBase64 = Utils.bitmapToBase64(bitmap2, 50);
                    bean.setFileData(imgBase64);
                } else {
                    // Discards beans already built so releaseProduct sees the failure.
                    smallImgs = null;
                    return;
                }
            }
            smallImgs[i] = bean;
        }
    }

    /**
     * 添加图片
     */
    private void showSelectLogoDialog(final int surplusCount) {
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        // Shown first so the AlertDialog has built its own layout; the content set on the window
        // afterwards then replaces it.
        dialog.show();
        //将属性设置给窗体
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(R.layout.dialog_album_and_photo);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
        dialog.getWindow().findViewById(R.id.dialog_photo).setOnClickListener(new View.OnClickListener() {//拍照
            @Override
            public void onClick(View v) {
                takePhoto();
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_album).setOnClickListener(new View.OnClickListener() {//相册
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("maxSelect", surplusCount);
                intent.setClass(context, SelectPictureActivity.class);
                // The picker's selection comes back as a broadcast handled by
                // HintBroadcastReceiver; onActivityResult has no branch for request 2.
                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });
        dialog.getWindow().findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 创建文件夹和路径
     */
    private void createPath() {
        // The folder path joins the external storage root, this app's files directory path, the
        // manager id and "photo"; takePhoto builds the same prefix, so both must change together.
        String managerId = SharedPreferencesHelper.getInstance().getShopManagerId(context);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + this.getFilesDir() + File.separator + managerId + File.separator + "photo";
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // The file name is the current time in milliseconds, so each shot gets a new file in the
        // folder made by createPath.
        String managerId = SharedPreferencesHelper.getInstance().getShopManagerId(context);
        photoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + this.getFilesDir() + File.separator + managerId + File.separator + "photo" + File.separator + System.currentTimeMillis() + ".jpg";
        try {
            photoFile = new File(photoPath);
            imageUri = FileProvider.getUriForFile(context, "com.melleren.egoshe.provider", photoFile);
            // The camera starts only when camera and read-storage permissions are both already
            // granted; otherwise this call just requests them with code 0.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(EditProductActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.media.action.IMAGE_CAPTURE");
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                }
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(context, "无法打开相机，请稍后重试");
        }
    }

    /**
     * Runs for request 6 whatever the result code; the length checks below keep an empty or absent
     * file out of the product.
     */
    private void insertPhoto() {
        //三星手机拍照后将图片旋转90度再保存
        if (Build.MANUFACTURER.equals("samsung")) {
            Bitmap bitmap = ImageLoader.getInstance().
                    loadImageSync("file:///" + photoPath);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(90); /*旋转90度*/
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // 按矩阵旋转原始位图
                Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, width,
                        height, matrix, true);
                //保存图片
                Utils.saveBitmapToPhone(bm, Bitmap.CompressFormat.JPEG, photoPath, 50);
            }
        }

        // Re-reads the picture through the content URI and rewrites photoPath at quality 50, so
        // the same file holds the final image.
        if (Build.VERSION.SDK_INT >= 24) {
            //android 7.0及以上，从FileProvider的URI读取图片并保存到photoPath
            Uri newUri = imageUri;
            Bitmap newBitmap = PhotoUtils.getBitmapFromUri(newUri, context);
            Utils.saveBitmapToPhone(newBitmap, Bitmap.CompressFormat.JPEG, photoPath, 50);
        }

        // photoFile is null only when the activity was recreated while the camera was open; the
        // else branch then rebuilds it from the saved photoPath.
        if (photoFile != null) {
            // A zero-length file means nothing was written, e.g. the shot was cancelled, so
            // nothing is added.
            if (photoFile.length() != 0) {
                String path = photoFile.getAbsolutePath();
                // selectFlag 0 replaces the main picture; otherwise the path is appended, e.g. two
                // extras become a three-element array with the new path last.
                if (selectFlag == 0) {
                    productInfoBean.setImgPath(path);
                } else {
                    String[] imgPaths = productInfoBean.getSmallImgPaths();
                    String[] newImgPaths = new String[imgPaths.length + 1];
                    System.arraycopy(imgPaths, 0, newImgPaths, 0, imgPaths.length); //原数组
                    newImgPaths[imgPaths.length] = path;
                    productInfoBean.setSmallImgPaths(newImgPaths);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            if (photoPath != null) {
                photoFile = new File(photoPath);
                if (photoFile.length() != 0) {
                    String path = photoFile.getAbsolutePath();
                    if (selectFlag == 0) {
                        productInfoBean.setImgPath(path);
                    } else {
                        String[] imgPaths = productInfoBean.getSmallImgPaths();
                        String[] newImgPaths = new String[imgPaths.length + 1];
                        System.arraycopy(imgPaths, 0, newImgPaths, 0, imgPaths.length); //原数组
                        newImgPaths[imgPaths.length] = path;
                        productInfoBean.setSmallImgPaths(newImgPaths);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Reached when photoPath was never set.
                showToast(context, "您手机内存不足,请清理内存空间!");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /* 商品主图点击回调==============GridView图片加减视图回调========== */

    @Override
    public void onMainPictureClose() {
        // An empty path is what releaseProduct treats as no main picture.
        productInfoBean.setImgPath("");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMainPictureClick() {
        // The flag is set before the dialog so the returned picture becomes the main image; only
        // one may be chosen.
        selectFlag = 0;
        showSelectLogoDialog(1);
    }

    /* 其他图片点击回调==============GridView图片加减视图回调========== */

    @Override
    public void onOtherPictureClose(int position) {
        // Rebuilds the array without the entry at position, e.g. [a, b, c] with position 1 gives
        // [a, c]; a position outside the array leaves it unchanged.
        String[] imgPaths = productInfoBean.getSmallImgPaths();
        List<String> newImages = new ArrayList<>();
        for (int i = 0; i < imgPaths.length; i++) {
            if (i != position)
                newImages.add(imgPaths[i]);
        }
        String[] imgPaths1 = new String[newImages.size()];
        for (int i = 0; i < newImages.size(); i++) {
            imgPaths1[i] = newImages.get(i);
        }
        productInfoBean.setSmallImgPaths(imgPaths1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOtherPictureClick(int position) {
        selectFlag = 1;
        // Caps extras at five: with 3 present the picker may return 2 more, with 5 it does not
        // open.
        if (productInfoBean.getSmallImgPaths().length < 5) {
            showSelectLogoDialog(5 - productInfoBean.getSmallImgPaths().length);
        } else {
            showToast(context, "最多只能选择5张图片");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The discount reply is recognised by result code 5 alone, whatever the request code; an
        // id of 0 clears the discount and hides the original price row.
        if (resultCode == 5) {//商品详情加入优惠列表回调
            if (data != null) {
                int disId = data.getIntExtra("discountId", 0);
                String info = data.getStringExtra("discountInfo");
                /* 填入到productInfoBean中 */
                productInfoBean.setDiscountId(disId);
                productInfoBean.setDiscountInfo(info);
                /* 显示到页面上 */
                if (disId != 0) {
                    rl_oldPrice.setVisibility(View.VISIBLE);
                    tv_rebate.setText(info);
                } else {
                    rl_oldPrice.setVisibility(View.GONE);
                    tv_rebate.setText("");
                }
            }
        }
        // The camera branch checks only the request code, so it also runs after a cancelled shot.
        if (requestCode == 6) {//相机返回回调
            insertPhoto();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back://返回
                finish();
                break;
            // Passes the current discount id so the list can mark it; the reply is handled through
            // result code 5 in onActivityResult.
            case R.id.editProduct_rebate_select://添加优惠
                Intent intent1 = new Intent();
                intent1.putExtra("discountId", productInfoBean.getDiscountId());
                intent1.setClass(context, JoinRebateListActivity.class);
                startActivityForResult(intent1, 5);
                break;
            case R.id.editProduct_release://发布
                releaseProduct();
                break;

        }
    }

    /**
     * Receives the picker's two broadcasts. A selection either sets the main picture to the first
     * selected item or appends every item to the extras in order; the other action reports that
     * the picker's limit was reached.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action.send.select.picture"://选择图片结果
                    List<PictureBean> select = (List<PictureBean>) intent.getSerializableExtra("imagePaths");

                    /* 添加图片==============GridView图片加减视图回调========== */
                    if (selectFlag == 0) {
                        productInfoBean.setImgPath(select.get(0).getImagePath());
                    } else {
                        // Copied into an ArrayList because the list from Arrays.asList has a fixed
                        // size and cannot take new items.
                        List<String> photos = new ArrayList<>(Arrays.asList(productInfoBean.getSmallImgPaths()));
                        for (int i = 0; i < select.size(); i++) {
                            photos.add(select.get(i).getImagePath());
                        }
                        String[] ps = new String[photos.size()];
                        for (int i = 0; i < photos.size(); i++) {
                            ps[i] = photos.get(i);
                        }
                        productInfoBean.setSmallImgPaths(ps);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case "action.select.picture.full":
                    // The message depends on whether the main picture (one allowed) or the extras
                    // (five allowed) were being chosen.
                    if (selectFlag == 0) {
                        showToast(EditProductActivity.this.context, "商品主图只能选择1张图片");
                    } else {
                        showToast(EditProductActivity.this.context, "最多只能选择5张图片");
                    }
                    break;
            }
        }
    }

    private void registerBroadcastReceiver() {
        receiver = new EditProductActivity.HintBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.send.select.picture");
        intentFilter.addAction("action.select.picture.full");
        // Only senders holding GlobalData.PERMISSION_BROADCAST can reach this receiver; it is
        // unregistered in onDestroy.
        registerReceiver(receiver, intentFilter, GlobalData.PERMISSION_BROADCAST, null);
    }

}
