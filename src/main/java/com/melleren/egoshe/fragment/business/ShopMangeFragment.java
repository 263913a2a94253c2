/*
 * A store-management screen that shows the shop's logo, name, area and fan count, routes taps to
 * editing screens, and handles sharing and logout. onCreateView builds the main layout and a
 * full-screen popup that holds the logo, the name and a code image. Every tap from both the layout
 * and the popup goes to the single onClick dispatcher. Popup actions either save a snapshot of the
 * popup's background view to the gallery or pass it to WxUtil. All shop data is read from
 * SharedPreferencesHelper, and the header is refreshed on every resume.
 */
package com.melleren.egoshe.fragment.business;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.activity.business.ChangeAddressActivity;
import com.melleren.egoshe.activity.business.ChangeLocationActivity;
import com.melleren.egoshe.activity.business.ChangeLoginInfoActivity;
import com.melleren.egoshe.activity.business.ChangePasswordActivity;
import com.melleren.egoshe.activity.business.ChangePhoneActivity;
import com.melleren.egoshe.activity.business.ShopFansListActivity;
import com.melleren.egoshe.activity.business.ShopInfoActivity;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeClient;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeHandler;
import com.melleren.egoshe.bean.shopMange.getShopSunCode.GetShopSunCodeResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.fragment.ParentFragment;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.utils.WxUtil;
import com.melleren.egoshe.widget.roundimageview.RoundCornerImageView;

import java.io.File;
import java.io.FileOutputStream;

public class ShopMangeFragment extends ParentFragment implements View.OnClickListener {

    /**
     * Header views filled by initData. iv_code, popupWindow and popupView belong to the popup and
     * are set only by initPopupWindow.
     */
    private RoundCornerImageView cornerImageView;
    private TextView tv_name, tv_address, tv_fans;
    private ImageView iv_code;
    private PopupWindow popupWindow;
    private View popupView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_shop_mange, container, false);
        initView(layout);
        initPopupWindow();
        return layout;
    }

    @Override
    public void onResume() {
        // The header is read again from SharedPreferencesHelper on each resume, so returning from
        // another screen shows whatever the preferences hold at that moment.
        super.onResume();
        initData();
    }

    private void initView(View layout) {
        TextView text_title = (TextView) layout.findViewById(R.id.text_title);
        cornerImageView = (RoundCornerImageView) layout.findViewById(R.id.shopMange_logo);
        tv_name = (TextView) layout.findViewById(R.id.shopMange_name);
        tv_address = (TextView) layout.findViewById(R.id.shopMange_address);
        tv_fans = (TextView) layout.findViewById(R.id.shopMange_fans);

        text_title.setText("门店管理");
        layout.findViewById(R.id.icon_back).setVisibility(View.GONE);

        // The view ids registered here and in initPopupWindow are the only ones that reach
        // onClick. A new button needs both a listener here and a case in the switch.
        layout.findViewById(R.id.shopMange_info).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_login).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_password).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_location).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_address).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_phone).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_fans).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_invite).setOnClickListener(this);
        layout.findViewById(R.id.tv_shopMange_exit).setOnClickListener(this);
    }

    private void initData() {
        // In Glide, error is used when loading fails and fallback when the stored picture is null.
        // Either case shows the default logo, and RESOURCE caches the decoded result on disk.
        Glide.with(getActivity())
                .load(SharedPreferencesHelper.getInstance().getShopPic(getActivity()))
                .error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(cornerImageView);
        tv_name.setText(SharedPreferencesHelper.getInstance().getShopName(getActivity()));
        tv_address.setText(SharedPreferencesHelper.getInstance().getBizCircleName(getActivity()));
        // The count is appended to a fixed prefix. For example, a stored count of 12 shows the
        // prefix followed by 12.
        tv_fans.setText("粉丝: " + SharedPreferencesHelper.getInstance().getFansCount(getActivity()));
    }

    private void initPopupWindow() {
        // The layout is inflated with no parent, so the size comes from the PopupWindow
        // constructor (MATCH_PARENT both ways). The final true makes the window focusable, so the
        // back key and outside touches go to it.
        popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_shop_sun_code, null, false);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RoundCornerImageView logo = (RoundCornerImageView) popupView.findViewById(R.id.pop_logo);
        TextView name = (TextView) popupView.findViewById(R.id.pop_name);
        iv_code = (ImageView) popupView.findViewById(R.id.pop_code);
        popupView.findViewById(R.id.pop_close).setOnClickListener(this);
        popupView.findViewById(R.id.pop_save).setOnClickListener(this);
        popupView.findViewById(R.id.pop_friend).setOnClickListener(this);
        popupView.findViewById(R.id.pop_circle).setOnClickListener(this);
        popupView.findViewById(R.id.pop_share).setVisibility(View.VISIBLE);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup's logo and name are set once, when the view is created. Unlike the header,
        // they do not refresh on resume.
        Glide.with(getActivity())
                .load(SharedPreferencesHelper.getInstance().getShopPic(getActivity()))
                .error(R.drawable.icon_default_logo)
                .fallback(R.drawable.icon_default_logo)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(logo);
        name.setText(SharedPreferencesHelper.getInstance().getShopName(getActivity()));
    }

    /**
     * Shows a progress dialog, then requests the code image for the stored shop id, passing the
     * TestOrNot.isTest flag. Each of the four callbacks calls super first and ends by hiding the
     * dialog, so the dialog closes on every outcome. Success loads result.getInfo() into iv_code.
     * A failure goes to FailMessage, an error toasts the given message, and an exception toasts a
     * fixed network message.
     */
    private void getShopSunCode() {
        showProgressDialog(getActivity(), "太阳码生成中\n请稍候...");
        GetShopSunCodeClient.request(
                getActivity(),
                SharedPreferencesHelper.getInstance().getShopId(getActivity()),
                new GetShopSunCodeHandler() {
                    @Override
                    public void onRequestSuccess(GetShopSunCodeResponse result) {
                        super.onRequestSuccess(result);
                        Glide.with(getActivity())
                                .load(result.getInfo())
                                .error(R.drawable.icon_default_logo)
                                .fallback(R.drawable.icon_default_logo)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(iv_code);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationFailure(String errorMsg) {
                        super.onInnovationFailure(errorMsg);
                        FailMessage.showFail(getActivity(), errorMsg);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationError(String errorMsg) {
                        super.onInnovationError(errorMsg);
                        showToast(getActivity(), errorMsg);
                        hideProgressDialog();
                    }

                    @Override
                    public void onInnovationExceptionFinish() {
                        super.onInnovationExceptionFinish();
                        showToast(getActivity(), "网络不好，请稍后重试");
                        hideProgressDialog();
                    }
                },
                TestOrNot.isTest
        );
    }

    // Copies the view's drawing cache into a new bitmap, restoring the cache settings afterwards
    private Bitmap getViewBitmap(View v) {
        // Focus and pressed state are cleared so no highlight is drawn into the snapshot.
        v.clearFocus();
        v.setPressed(false);
        // The original cache flag is kept so it can be restored after the copy.
        boolean willNotCache = v.willNotCacheDrawing();
        v.setWillNotCacheDrawing(false);
        int color = v.getDrawingCacheBackgroundColor();
        // A colour of 0 is transparent. If the view had a non-zero cache colour, its existing
        // cache was built with that colour, so it is destroyed and rebuilt transparent.
        v.setDrawingCacheBackgroundColor(0);
        if (color != 0) {
            v.destroyDrawingCache();
        }
        v.buildDrawingCache();
        Bitmap cacheBitmap = v.getDrawingCache();
        // getDrawingCache can return null, for example for a view with no size. Callers then
        // receive null. In saveFile that ends in the catch and the failure toast.
        if (cacheBitmap == null) {
            return null;
        }
        // The cache bitmap belongs to the view and is destroyed on the next line, so a separate
        // copy is returned.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        v.destroyDrawingCache();
        v.setWillNotCacheDrawing(willNotCache);
        v.setDrawingCacheBackgroundColor(color);
        return bitmap;
    }

    /**
     * Creates the directory if needed, then writes the bitmap as JPEG at quality 100. Any
     * exception, including a null bitmap, prints the stack trace and shows the failure toast.
     */
    private void saveFile(Bitmap bitmap, String dirPath, String fileName) {
        String fileFolder = dirPath;
        File dir = new File(fileFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String filePath = fileFolder + File.separator + fileName;
        try {
            try (FileOutputStream fos = new FileOutputStream(filePath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                // The stream is flushed before the try-with-resources closes it, so the JPEG is
                // complete before the scan broadcast below.
                fos.flush();
            }
            Uri uri = Uri.fromFile(new File(filePath));
            // The media-scanner broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            getActivity().sendBroadcast(intent);
            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file name is the current millisecond count plus .jpg, so two saves in the same
     * millisecond write to the same file. The folder is a fixed subfolder of DCIM on external
     * storage.
     */
    private void saveSunCode() {
        saveFile(
                getViewBitmap(popupView.findViewById(R.id.pop_bg)),
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "易购社分享截图",
                System.currentTimeMillis() + ".jpg"
        );
    }

    /**
     * The snapshot of pop_bg is taken synchronously. Because onClick dismisses the popup only
     * after this returns, the view is still attached when it is captured.
     */
    private void shareToCircle() {
        WxUtil wxUtil = new WxUtil(getActivity());
        wxUtil.wechatImageShare(
                1, getViewBitmap(popupView.findViewById(R.id.pop_bg)));
    }

    /**
     * Shares the shop as a mini-program page rather than as an image. Universal Image Loader
     * fetches the shop picture at a target size of 120x100. The completion callback uses that
     * bitmap as the thumbnail, and the failure callback uses the launcher icon. Both compress the
     * thumbnail through Utils.BitmapToBytes with 80. The started and cancelled callbacks are
     * empty, so a cancelled load shares nothing.
     */
    private void shareToFriend() {
        WxUtil wxUtil = new WxUtil(getActivity());
        // These locals are captured by the anonymous listener, so they must stay effectively
        // final.
        int shopId = SharedPreferencesHelper.getInstance().getShopId(getActivity());
        String shopName = SharedPreferencesHelper.getInstance().getShopName(getActivity());
        ImageLoader.getInstance().loadImage(
                SharedPreferencesHelper.getInstance().getShopPic(getActivity()),
                new ImageSize(120, 100),
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // The path carries the shop id. For example, shop id 42 gives
                        // pages/index/index?shareType=store&bizId=42, and the shop name is used as
                        // both title and description.
                        wxUtil.miniProgramShare(
                                "pages/index/index?shareType=store&bizId=" + shopId,
                                shopName,
                                shopName,
                                Utils.BitmapToBytes(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), 80));
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        wxUtil.miniProgramShare(
                                "pages/index/index?shareType=store&bizId=" + shopId,
                                shopName,
                                shopName,
                                Utils.BitmapToBytes(loadedImage, 80));
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // One Intent serves every navigation case. Only its target class differs, and the other
        // cases ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.shopMange_info:
                intent.setClass(getActivity(), ShopInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shopMange_login:
                intent.setClass(getActivity(), ChangeLoginInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shopMange_password:
                intent.setClass(getActivity(), ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shopMange_location:
                intent.setClass(getActivity(), ChangeLocationActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shopMange_address:
                intent.setClass(getActivity(), ChangeAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shopMange_phone:
                intent.setClass(getActivity(), ChangePhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_shopMange_fans:
                intent.setClass(getActivity(), ShopFansListActivity.class);
                startActivity(intent);
                break;
            // Invite uses the same share as the popup's friend button but leaves the popup
            // untouched.
            case R.id.tv_shopMange_invite:
                shareToFriend();
                break;
            case R.id.tv_shopMange_exit:
                // The dialog is built here so both button listeners can close it. It is handed to
                // showTwoButtonDialog along with the message and labels.
                final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.MyDialog).create();
                showTwoButtonDialog(
                        getActivity(),
                        dialog,
                        "确定要退出商家端么?",
                        "取消",
                        "退出",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // MainActivity.current is reset to 0 before the host activity
                                // finishes, then the dialog is dismissed.
                                MainActivity.current = 0;
                                getActivity().finish();
                                dialog.dismiss();
                            }
                        }
                );
                break;
            case R.id.pop_close:
                popupWindow.dismiss();
                break;
            case R.id.pop_save:
                saveSunCode();
                break;
            case R.id.pop_friend:
                shareToFriend();
                // The dismiss happens right away. The share itself completes later in the image
                // loader's callback, which reads only preference values captured earlier, not the
                // popup.
                popupWindow.dismiss();
                break;
            case R.id.pop_circle:
                shareToCircle();
                popupWindow.dismiss();
                break;
        }
    }
}
