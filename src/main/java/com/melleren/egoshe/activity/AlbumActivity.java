/*
 * Lists photo albums that PhotoAlbumHelper loads asynchronously. Tapping an album opens
 * SelectPictureActivity with the album's row position and the caller's selection limit, then
 * closes this screen. The adapter is created only inside the helper's callback, so the list stays
 * empty until the albums arrive. The right-hand "cancel" title is the on-screen way out.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.AlbumAdapter;
import com.melleren.egoshe.bean.albumPictureBean.AlbumBean;
import com.melleren.egoshe.utils.PhotoAlbumHelper;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    private ListView listView;
    private AlbumAdapter adapter;
    private List<AlbumBean> dataList;
    /**
     * Limit on how many pictures may be picked, forwarded unchanged to SelectPictureActivity.
     */
    private int maxSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        initView();
        initData();
    }

    private void initView(){
        TextView tv_title = (TextView)findViewById(R.id.text_title);
        TextView tv_rightTitle = (TextView)findViewById(R.id.right_title);
        listView = (ListView)findViewById(R.id.storeAlbum_listView);
        tv_title.setText("相册");
        tv_rightTitle.setText("取消");
        // The back icon is hidden, so the cancel title and the system back key are the ways to
        // leave.
        findViewById(R.id.icon_back).setVisibility(View.GONE);
        tv_rightTitle.setOnClickListener(this);
    }

    private void initData(){
        context = this;
        dataList = new ArrayList<>();
        // Falls back to 9 when the launching intent carries no "maxSelect" extra.
        maxSelect = getIntent().getIntExtra("maxSelect",9);
        //初始化相册加载
        PhotoAlbumHelper photoAlbumHelper = PhotoAlbumHelper.getHelper();
        photoAlbumHelper.init(context);
        // The callback is registered before execute so the loaded list is not delivered before
        // anyone listens.
        photoAlbumHelper.setGetAlbumList(new PhotoAlbumHelper.GetAlbumList() {
            @Override
            public void getAlbumList(List<AlbumBean> albumList) {
                // The field is replaced by the helper's list, so row positions index into the
                // order the helper delivered.
                dataList = albumList;
                adapter = new AlbumAdapter(context, dataList);
                listView.setAdapter(adapter);
            }
        });
        photoAlbumHelper.execute(false);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The tapped row index identifies the album in that same delivered order.
        intent.putExtra("albumPosition",position);
        intent.putExtra("maxSelect",maxSelect);
        intent.setClass(context,SelectPictureActivity.class);
        startActivity(intent);
        // Finishing here means backing out of picture selection does not return to this album
        // list.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_title:
                finish();
                break;
            default:
                break;
        }
    }
}
