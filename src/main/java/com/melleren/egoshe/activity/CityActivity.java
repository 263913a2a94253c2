/*
 * Shows a city picker with one hard-coded city. The city is turned into a list bean carrying its
 * pinyin and an uppercase index letter. The list is sorted with PinyinComparator_city and bound to
 * a CityAdapter. Touching a letter on the SideBar asks the adapter for the first row with that
 * letter and jumps the list there. Tapping any row, or the back icon, closes the page.
 */
package com.melleren.egoshe.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.adapter.CityAdapter;
import com.melleren.egoshe.bean.getCityList.GetCityListBean;
import com.melleren.egoshe.utils.PinyinComparator_city;
import com.melleren.egoshe.utils.PinyinUtils;
import com.melleren.egoshe.widget.sidebar.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市页面
 */
public class CityActivity extends ParentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<GetCityListBean> dataList;                     //列表数据
    private ListView listView;                                  //城市列表
    private SideBar sideBar;                                    //快速索引
    private CityAdapter adapter;                                //适配器

    private Context context;                                    //页面上下文

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        TextView textTitle = (TextView) findViewById(R.id.text_title);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        listView = (ListView) findViewById(R.id.cityList_listView);

        textTitle.setText("城市");

        findViewById(R.id.icon_back).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        context = this;

        dataList = new ArrayList<>();
        GetCityListBean bean = new GetCityListBean();
        bean.setCity("天津");
        dataList.add(bean);

        // initListViewData returns new beans instead of filling in the given ones, so dataList is
        // reassigned before sorting, and the adapter below is built on the sorted result.
        dataList = initListViewData(dataList);
        Collections.sort(dataList, new PinyinComparator_city());  //排序

        sideBar.setTextView((TextView) findViewById(R.id.tv_dialog));
        // The callback reads adapter, which is only assigned further down; this works because the
        // callback runs on a later touch, after initData has finished.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSelection(s.charAt(0));
                // -1 means no row starts with that letter, so the list keeps its scroll position;
                // otherwise, for a row found at position 3, the list scrolls so that row is at the
                // top.
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        adapter = new CityAdapter(context, dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * 初始化列表数据
     *
     * @param cities
     */
    private List<GetCityListBean> initListViewData(List<GetCityListBean> cities) {
        // Builds one new bean per input city, copying the name and adding its full pinyin and an
        // index letter, in the input order; the input list itself is not changed.
        List<GetCityListBean> beans = new ArrayList<>();

        for (int i = 0; i < cities.size(); i++) {
            String pinyin = PinyinUtils.getPingYin(cities.get(i).getCity());  //拼音
            // Needs a non-empty pinyin string, since substring(0, 1) throws on an empty one. For
            // pinyin starting with "t", Fpinyin is "T", which matches [A-Z]; a leading digit such
            // as "1" falls to the "#" group instead.
            String Fpinyin = pinyin.substring(0, 1).toUpperCase();  //首字母大写

            GetCityListBean bean = new GetCityListBean();
            bean.setCity(cities.get(i).getCity());
            bean.setPinYin(pinyin);
            //正则表达式,判断首字母是否是英文字母
            if (Fpinyin.matches("[A-Z]")) {
                bean.setFirstPinYin(Fpinyin);
            } else {
                bean.setFirstPinYin("#");
            }

            beans.add(bean);
        }

        return beans;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.icon_back://返回
                finish();
                break;
        }
    }
}
