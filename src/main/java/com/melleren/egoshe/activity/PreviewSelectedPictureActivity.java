/*
 * Shows a swipeable full-screen gallery of the pictures in the "pathList" intent extra. It opens
 * at the "defaultPosition" extra and shows a 1-based "current/total" label. onCreate wires the
 * views in initView, then initData builds one PhotoView per picture, loading remote URLs directly
 * and local paths as file URIs. Page changes refresh the label, and both tapping a photo and the
 * back button finish the activity.
 */
package com.melleren.egoshe.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 
 * @discription 预览选中图片Activity
 * 
 */
public class PreviewSelectedPictureActivity extends ParentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private TextView textView_number;
	private PhotoViewPager viewPager;
	/**
	 * Filled once in initData; its size is both the pager's page count and the total shown in the
	 * label.
	 */
	private List<PictureBean> pathList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_selected_picture);

		initView();
		initData();
	}

	/**
	 * 控件初始化
	 */
	private void initView() {
		textView_number = (TextView) findViewById(R.id.storePreviewCommentPicture_number);
		viewPager = (PhotoViewPager) findViewById(R.id.storePreviewCommentPicture_viewPager);
		viewPager.setOnPageChangeListener(this);
		// 返回
		findViewById(R.id.storePreviewCommentPicture_back).setOnClickListener(this);
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		pathList = (List<PictureBean>) getIntent().getSerializableExtra("pathList");
		// 获取默认选中项的postion
		int defaultPosition = getIntent().getIntExtra("defaultPosition", 0);
		List<PhotoView> list = new ArrayList<PhotoView>();
		for (int i = 0; i < pathList.size(); i++) {
			PhotoView photoView = new PhotoView(this);
			// 网络图片用原地址，本地图片加 file:/// 前缀
			String url = pathList.get(i).getImagePath().contains("https:") || pathList.get(i).getImagePath().contains("http:") ? pathList.get(i).getImagePath() : "file:///" + pathList.get(i).getImagePath();
			// 显示图片资源
			ImageLoader.getInstance().displayImage(url, photoView, GlobalData.imageOptions);
			// A single tap on any photo closes the preview, the same as the back button.
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}
			});
			list.add(photoView);
		}
		PreviewPictureAdapter adapter = new PreviewPictureAdapter(list);
		viewPager.setAdapter(adapter);
		// Set directly so the label is right even if setCurrentItem raises no page-change event.
		// The integer addition runs before concatenation, so defaultPosition 2 with 5 pictures
		// shows 3/5.
		textView_number.setText(defaultPosition + 1 + "/" + pathList.size());
		viewPager.setCurrentItem(defaultPosition);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Converts the zero-based position to the 1-based label; for example, position 0 of 4
		// shows 1/4.
		textView_number.setText(position + 1 + "/" + pathList.size());
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.storePreviewCommentPicture_back:
				finish();
				break;
			default:
				break;
		}
	}
}
