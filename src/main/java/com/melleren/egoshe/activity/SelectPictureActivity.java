/*
 * Lets the user pick up to maxSelect photos from a grid and hands the chosen PictureBeans to other
 * screens by broadcast. The grid's data comes from a background scan of MediaStore posted back
 * through handler, or from one album loaded by PhotoAlbumHelper when an albumPosition extra is
 * given. The adapter's imageCount holds the selection count and drives the bottom bar. Its
 * isSealing flag turns on once the count reaches maxSelect. Committing, or an
 * action.close.select.picture broadcast, sends the selected beans as action.send.select.picture
 * and closes the screen; preview copies them into pathList for PreviewPictureActivity.
 */
package com.melleren.egoshe.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.PictureAdapter;
import com.melleren.egoshe.bean.albumPictureBean.AlbumBean;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.utils.PhotoAlbumHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 相机胶卷 */
public class SelectPictureActivity extends ParentActivity
        implements View.OnClickListener,
        PictureAdapter.OnPictureSelectedListener {
    private Context context;
    private GridView gridView;
    private TextView textView_preview;
    private TextView textView_commit;
    private TextView textView_count;
    /**
     * Selection limit from the maxSelect extra, 9 when absent. It is also passed on to
     * AlbumActivity and PreviewPictureActivity.
     */
    private int maxSelect;

    /**
     * These fields are static, so they are shared across instances. onDestroy sets adapter to
     * null, and handler ignores scan results while it is null.
     */
    public static PictureAdapter adapter;
    public static List<PictureBean> dataList;
    public static List<PictureBean> pathList;
    private HintBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_picture);
        initView();
        initData();
        registerBroadcastReceiver();
    }

    /**
     * Each time the screen returns, for example from PreviewPictureActivity, this clears pathList
     * and redraws the bottom bar from adapter.imageCount. A count of 0 greys the preview label,
     * shows the commit label at alpha 88 and hides the count.
     */
    @Override
    protected void onResume() {
        super.onResume();
        pathList.clear();
        if (adapter.imageCount != 0) {
            textView_preview.setTextColor(Color.BLACK);
            textView_commit.setTextColor(Color.parseColor("#DCB236"));
            textView_count.setVisibility(View.VISIBLE);
            textView_count.setText(String.valueOf(adapter.imageCount));
        } else {
            textView_preview.setTextColor(Color.parseColor("#999999"));
            textView_commit.setTextColor(Color.parseColor("#88DCB236"));
            textView_count.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreate. Nulling adapter makes a scan that finishes
        // later skip its update.
        unregisterReceiver(receiver);
        adapter = null;
    }

    private void initView() {
        TextView textView_title = (TextView) findViewById(R.id.text_title);
        TextView textView_cancel = (TextView) findViewById(R.id.right_title);
        gridView = (GridView) findViewById(R.id.storePicture_gridView);
        textView_preview = (TextView) findViewById(R.id.storePicture_bottom_preview);
        textView_commit = (TextView) findViewById(R.id.storePicture_bottom_commit);
        textView_count = (TextView) findViewById(R.id.storePicture_bottom_count);

        textView_title.setText("相机胶卷");
        textView_cancel.setText("取消");

        findViewById(R.id.icon_back).setOnClickListener(this);
        textView_cancel.setOnClickListener(this);
        textView_preview.setOnClickListener(this);
        textView_commit.setOnClickListener(this);
    }

    private void initData() {
        context = this;
        dataList = new ArrayList<>();
        pathList = new ArrayList<>();
        maxSelect = getIntent().getIntExtra("maxSelect", 9);

        // Without albumPosition the whole of MediaStore is scanned. With it, the helper's callback
        // swaps in that album's image list and builds a new adapter on it, so dataList then refers
        // to the album's own list.
        if (!getIntent().hasExtra("albumPosition")) {
            getImageList();
        } else {
            PhotoAlbumHelper helper = PhotoAlbumHelper.getHelper();
            helper.init(context);
            helper.setGetAlbumList(new PhotoAlbumHelper.GetAlbumList() {
                @Override
                public void getAlbumList(List<AlbumBean> beans) {
                    dataList = beans.get(getIntent().getIntExtra("albumPosition", 0)).getImageList();
                    adapter = new PictureAdapter(context, dataList);
                    gridView.setAdapter(adapter);
                    adapter.setOnPictureSelectedListener(SelectPictureActivity.this);
                }
            });
            helper.execute(false);
        }

        // The adapter built here wraps whatever dataList is at this point. The scan later fills
        // that same list, while the album callback replaces both the list and the adapter.
        adapter = new PictureAdapter(context, dataList);
        adapter.setOnPictureSelectedListener(this);
        gridView.setAdapter(adapter);
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to the main thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // getImageList sends what 1 once its thread has read the images. They are added to
            // dataList, the grid is refreshed and the dialog hidden on the main thread.
            if (message.what == GlobalData.SCAN_PHONE_PICTURE_FINISH && adapter != null) {
                // obj is null when the MediaStore query returned no cursor; the grid is still
                // refreshed and the dialog hidden.
                if (message.obj != null) {
                    dataList.addAll((List<PictureBean>) message.obj);
                }
                adapter.notifyDataSetChanged();
                hideProgressDialog();
            }
        }
    };

    /** 获取相册中的图片 */
    private void getImageList() {
        // Only handler or the no-storage branch below hides this dialog.
        dataList.clear();
        showProgressDialog(context, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
                    Cursor cursor = contentResolver.query(uri, null, null, null, null);
                    if (cursor == null) {
                        handler.sendEmptyMessage(GlobalData.SCAN_PHONE_PICTURE_FINISH);
                        return;
                    }
                    final List<PictureBean> list = new ArrayList<>();

                    // On an empty cursor, moveToFirst leaves it after the last row, so the loop is
                    // skipped and an empty list is posted.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Each row gives its file path (DATA) and its _ID as strings;
                        // getColumnIndexOrThrow throws if either column is absent.
                        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        String imageId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));

                        PictureBean bean = new PictureBean();
                        bean.setImageId(imageId);
                        bean.setImagePath(imagePath);
                        list.add(bean);

                        cursor.moveToNext();
                    }

                    cursor.close();
                    // The rows are reversed before posting, so the grid shows them in the opposite
                    // of the query's order.
                    Collections.reverse(list);
                    handler.obtainMessage(GlobalData.SCAN_PHONE_PICTURE_FINISH, list).sendToTarget();
                } else {
                    // Toast 只能在主线程显示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "未检测到您的SD卡", Toast.LENGTH_SHORT).show();
                            // The dialog is hidden here because this branch sends nothing to
                            // handler.
                            hideProgressDialog();
                        }
                    });
                }
            }
        }).start();
    }

    /** 广播选中的图片 */
    private void sendPictureForActivity() {
        // Collects the selected beans in grid order. With none selected nothing is broadcast and
        // the screen stays open.
        List<PictureBean> selectedList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                selectedList.add(dataList.get(i));
            }
        }

        if (selectedList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("imagePaths", (Serializable) selectedList);
            intent.setAction("action.send.select.picture");
            sendBroadcast(intent);
            finish();
        }
    }

    @Override
    public void onPictureChanged(int position, boolean isSelected) {
        // imageCount is adjusted first, then the bottom bar is styled as in onResume. For example,
        // the first pick takes it from 0 to 1, shows the count 1 and makes both labels active.
        if (isSelected) {
            adapter.imageCount += 1;
        } else {
            adapter.imageCount -= 1;
        }

        if (adapter.imageCount == 0) {
            textView_preview.setTextColor(Color.parseColor("#999999"));
            textView_commit.setTextColor(Color.parseColor("#88DCB236"));
            textView_count.setVisibility(View.GONE);
        } else {
            textView_preview.setTextColor(Color.BLACK);
            textView_commit.setTextColor(Color.parseColor("#DCB236"));
            textView_count.setVisibility(View.VISIBLE);
            textView_count.setText(String.valueOf(adapter.imageCount));
        }

        // isSealing is true only at exactly maxSelect. With maxSelect 9, the ninth pick sets it
        // and deselecting one clears it again.
        adapter.isSealing = adapter.imageCount == maxSelect;
        // position indexes dataList directly. The grid is redrawn after the flag is stored so the
        // cell shows its new state.
        dataList.get(position).setSelected(isSelected);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureFull() {
        // Only broadcasts action.select.picture.full; nothing in this class changes.
        sendBroadcast(new Intent("action.select.picture.full"));
    }

    /**
     * Back opens AlbumActivity with the same maxSelect instead of only closing, then finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("maxSelect", maxSelect);
        intent.setClass(context, AlbumActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            // Cancel closes the screen without broadcasting any selection.
            case R.id.right_title:
                this.finish();
                break;
            case R.id.storePicture_bottom_preview:
                // pathList is rebuilt from new beans that carry the same id, path and selected
                // flag as each selected grid item, so the preview works on its own objects.
                // Nothing opens when no item is selected.
                pathList.clear();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelected()) {
                        PictureBean bean = new PictureBean();
                        bean.setImageId(dataList.get(i).getImageId());
                        bean.setImagePath(dataList.get(i).getImagePath());
                        bean.setSelected(dataList.get(i).isSelected());
                        pathList.add(bean);
                    }
                }

                if (pathList.size() != 0) {
                    intent.putExtra("pathList", (Serializable) pathList);
                    intent.putExtra("maxSelect", maxSelect);
                    intent.setClass(context, PreviewPictureActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.storePicture_bottom_commit:
                sendPictureForActivity();
                break;
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens only while this screen
     * exists.
     */
    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.close.select.picture");
        registerReceiver(receiver, filter);
    }

    /**
     * An action.close.select.picture broadcast commits the current selection the same way the
     * commit button does.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action.close.select.picture":
                    sendPictureForActivity();
                    break;
            }
        }
    }
}
