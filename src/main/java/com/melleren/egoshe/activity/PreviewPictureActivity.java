/*
 * Shows full-screen previews of the pictures passed in the "pathList" intent extra and lets the
 * user tick or untick each one. onCreate inflates the layout, wires the listeners in initView,
 * then initData builds one PhotoView per picture and hands them to the pager. Each page change
 * sets the checkbox from that page's picture. Each checkbox change writes the new state into both
 * the local list and SelectPictureActivity's static lists and adapter, so the selection screen
 * matches the preview. The commit button broadcasts a close action and finishes.
 */
package com.melleren.egoshe.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.PreviewPictureAdapter;
import com.melleren.egoshe.bean.albumPictureBean.PictureBean;
import com.melleren.egoshe.config.GlobalData;
import com.melleren.egoshe.widget.photoViewPager.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PreviewPictureActivity extends ParentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {

    private PhotoViewPager viewPager;
    private CheckBox checkBox_select;
    private TextView textView_count, textView_commit;
    /**
     * Entries line up with pager positions, because initData builds exactly one PhotoView per
     * entry in the same order.
     */
    private List<PictureBean> pathList;
    /**
     * Selection limit from the intent, 9 when the extra is absent; it is compared with the
     * selected count to set the adapter's isSealing flag.
     */
    private int maxSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        initView();
        initData();
    }

    /**
     * 控件初始化
     */
    private void initView() {
        viewPager = (PhotoViewPager) findViewById(R.id.storePreviewPicture_viewPager);
        checkBox_select = (CheckBox) findViewById(R.id.storePreviewPicture_select);
        textView_count = (TextView) findViewById(R.id.storePreviewPicture_count);
        textView_commit = (TextView) findViewById(R.id.storePreviewPicture_commit);
        findViewById(R.id.storePreviewPicture_back).setOnClickListener(this);
        textView_commit.setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);
        checkBox_select.setOnCheckedChangeListener(this);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        // Needs a non-empty list: get(0) below throws on an empty list, and size() throws on null.
        pathList = (List<PictureBean>) getIntent().getSerializableExtra("pathList");
        // 获取最大选择数量
        maxSelect = getIntent().getIntExtra("maxSelect", 9);
        // 设置选择数量
        textView_count.setText(String.valueOf(pathList.size()));
        // 设置是否已选中
        checkBox_select.setChecked(pathList.get(0).isSelected());
        List<PhotoView> list = new ArrayList<PhotoView>();
        for (int i = 0; i < pathList.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            // 请求图片资源
            ImageLoader.getInstance().displayImage("file:///" + pathList.get(i).getImagePath(), photoView, GlobalData.imageOptions);
            list.add(photoView);
        }
        PreviewPictureAdapter adapter = new PreviewPictureAdapter(list);
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // setChecked calls onCheckedChanged only when the box's state actually changes, so swiping
        // between pictures with equal states changes no data.
        PictureBean bean = pathList.get(position);
        checkBox_select.setChecked(bean.isSelected());

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //本地的数据源
        pathList.get(viewPager.getCurrentItem()).setSelected(isChecked);
        //选择页的数据源
        SelectPictureActivity.pathList.get(viewPager.getCurrentItem()).setSelected(isChecked);
        // 已选的数量
        int count = 0;
        // Recounts the whole list on every change instead of keeping a running counter; for
        // example, three pictures with the first and third selected give count 2.
        for (int i = 0; i < pathList.size(); i++) {
            if (pathList.get(i).isSelected()) {
                // 选择数量+1
                count++;
            }
        }

        // With nothing selected, the count badge is hidden and commit is disabled, drawn in the
        // enabled color with alpha 0x88.
        if (count == 0 && !isChecked) {//没有选择上传图片
            textView_count.setVisibility(View.GONE);//已选数量隐藏
            textView_commit.setTextColor(Color.parseColor("#88DCB236"));
            textView_commit.setEnabled(false);
        } else {//有选择上传图片
            textView_count.setVisibility(View.VISIBLE);//已选数量显示
            textView_commit.setTextColor(Color.parseColor("#DCB236"));
            textView_commit.setEnabled(true);
            // 设置已选数量
            textView_count.setText(String.valueOf(count));
        }
        // 遍历集合
        for (int i = 0; i < SelectPictureActivity.dataList.size(); i++) {
            // 图片路径相同
            if (SelectPictureActivity.dataList.get(i).getImagePath().equals(pathList.get(viewPager.getCurrentItem()).getImagePath())) {
                // 改变已选中状态
                SelectPictureActivity.dataList.get(i).setSelected(isChecked);
                // 设置已选数量
                SelectPictureActivity.adapter.imageCount = count;
                // 判断是否达到最大选择数量
                SelectPictureActivity.adapter.isSealing = SelectPictureActivity.adapter.imageCount == maxSelect ? true : false;
                // 刷新数据集合
                SelectPictureActivity.adapter.notifyDataSetChanged();
                // Stops at the first dataList entry whose path matches the current picture. That
                // entry's state, the adapter's imageCount and isSealing are updated; isSealing
                // becomes true once count equals maxSelect, for example 9 of 9 by default.
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.storePreviewPicture_back:
                finish();
                break;
            case R.id.storePreviewPicture_commit:
                // Any receiver registered for this action is notified before this preview closes.
                sendBroadcast(new Intent("action.close.select.picture"));
                finish();
                break;
            default:
                break;
        }
    }
}
