/*
 * Hosts the merchant's shop screen, where three tab buttons drive a pager holding the rebate,
 * product and shop management fragments. Tab taps and page changes both go through the select
 * methods. Those methods restyle all three tabs and move the pager, so the tab styling and the
 * visible page stay in step. Tapping the rebate or product tab also resets and reloads that
 * fragment's list. The back key asks for confirmation before leaving. A receiver registered in
 * onCreate and removed in onDestroy closes the screen when the shop account password update
 * broadcast arrives.
 */
package com.melleren.egoshe.activity.business;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.MainActivity;
import com.melleren.egoshe.activity.ParentActivity;
import com.melleren.egoshe.fragment.business.ProductMangeFragment;
import com.melleren.egoshe.fragment.business.RebateMangeFragment;
import com.melleren.egoshe.fragment.business.ShopMangeFragment;
import com.melleren.egoshe.widget.noscrollviewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的店铺
 */
public class MyShopActivity extends ParentActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    /**
     * Each select method restyles these together: the chosen tab gets the main color and its
     * select icon, and the other two get grey text and normal icons.
     */
    private TextView tv_tab_rebate, tv_tab_product, tv_tab_shop;
    private ImageView iv_tab_rebate, iv_tab_product, iv_tab_shop;
    /**
     * These two are kept as fields, unlike the shop fragment, because onClick reaches directly
     * into their paging fields and list.
     */
    private RebateMangeFragment rebateMangeFragment;    //折扣管理Fragment
    private ProductMangeFragment productMangeFragment;  //商品管理Fragment
    private NoScrollViewPager viewPager;
    private HintBroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_shop);
        // Order matters here: initView finds the pager that initViewPager configures, and
        // initViewPager creates the fragments that onClick later uses.
        this.initView();
        this.initViewPager();
        this.registerBroadcastReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate, so the receiver does not outlive the
        // activity.
        this.unregisterReceiver(receiver);
    }

    private void initView() {
        viewPager = findViewById(R.id.myShop_viewPager);

        tv_tab_rebate = findViewById(R.id.tv_tab_rebate);
        iv_tab_rebate = findViewById(R.id.iv_tab_rebate);
        tv_tab_product = findViewById(R.id.tv_tab_product);
        iv_tab_product = findViewById(R.id.iv_tab_product);
        tv_tab_shop = findViewById(R.id.tv_tab_shop);
        iv_tab_shop = findViewById(R.id.iv_tab_shop);

        findViewById(R.id.layout_tab_rebate).setOnClickListener(this);
        findViewById(R.id.layout_tab_product).setOnClickListener(this);
        findViewById(R.id.layout_tab_shop).setOnClickListener(this);
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();

        rebateMangeFragment = new RebateMangeFragment();
        productMangeFragment = new ProductMangeFragment();
        ShopMangeFragment shopMangeFragment = new ShopMangeFragment();

        fragmentList.add(rebateMangeFragment);
        fragmentList.add(productMangeFragment);
        fragmentList.add(shopMangeFragment);

        // The anonymous adapter captures fragmentList. Index 0 is rebate, 1 is product and 2 is
        // shop, the same indices the select methods pass to setCurrentItem.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragmentList.get(i);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };

        //使viewpager不可滑动
        viewPager.setNoScroll(true);
        //设置缓存的个数
        viewPager.setOffscreenPageLimit(3);
        // The adapter is set after the offscreen limit. With only three pages, a limit of 3 keeps
        // every fragment attached once it is created, so their lists and fields persist across tab
        // switches.
        viewPager.setAdapter(fragmentPagerAdapter);
        // Routes page changes to onPageSelected, which keeps the tab styling matched to the shown
        // page.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * Marks the rebate tab as selected and shows page 0. selectProduct and selectShop follow the
     * same pattern for pages 1 and 2.
     */
    private void selectRebate() {
        tv_tab_rebate.setTextColor(getResources().getColor(R.color.mainColor));
        iv_tab_rebate.setImageResource(R.drawable.icon_shop_tab_rebate_select);
        tv_tab_product.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_product.setImageResource(R.drawable.icon_shop_tab_product_normal);
        tv_tab_shop.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_shop.setImageResource(R.drawable.icon_shop_tab_shop_normal);

        viewPager.setCurrentItem(0);
    }

    private void selectProduct() {
        tv_tab_rebate.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_rebate.setImageResource(R.drawable.icon_shop_tab_rebate_normal);
        tv_tab_product.setTextColor(getResources().getColor(R.color.mainColor));
        iv_tab_product.setImageResource(R.drawable.icon_shop_tab_product_select);
        tv_tab_shop.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_shop.setImageResource(R.drawable.icon_shop_tab_shop_normal);

        viewPager.setCurrentItem(1);
    }

    private void selectShop() {
        tv_tab_rebate.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_rebate.setImageResource(R.drawable.icon_shop_tab_rebate_normal);
        tv_tab_product.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_product.setImageResource(R.drawable.icon_shop_tab_product_normal);
        tv_tab_shop.setTextColor(getResources().getColor(R.color.mainColor));
        iv_tab_shop.setImageResource(R.drawable.icon_shop_tab_shop_select);

        viewPager.setCurrentItem(2);
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass, so the key never closes the screen by itself; only
        // the dialog's exit button does.
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        showTwoButtonDialog(this, dialog, "确定要退出商家端么?", "取消", "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static MainActivity.current to 0 before finishing; the dialog is
                // dismissed in the same click.
                MainActivity.current = 0;
                finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A rebate or product tap restarts that fragment's list: the page number goes back to 1,
        // and old rows are cleared and shown empty before the reload request. A repeat tap on the
        // same tab therefore refreshes it too. The shop tab only switches the page.
        switch (v.getId()) {
            case R.id.layout_tab_rebate:
                selectRebate();
                rebateMangeFragment.pageNum = 1;
                rebateMangeFragment.dataList.clear();
                rebateMangeFragment.adapter.notifyDataSetChanged();
                rebateMangeFragment.getRebateList();
                break;
            case R.id.layout_tab_product:
                selectProduct();
                productMangeFragment.pageNum = 1;
                productMangeFragment.dataList.clear();
                productMangeFragment.adapter.notifyDataSetChanged();
                productMangeFragment.getProductList();
                break;
            case R.id.layout_tab_shop:
                selectShop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps the pager position to its tab styling; any position other than 0, 1 or 2 changes
        // nothing.
        if (position == 0) {
            selectRebate();
        } else if (position == 1) {
            selectProduct();
        } else if (position == 2) {
            selectShop();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void registerBroadcastReceiver() {
        receiver = new HintBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        // Only this one action is registered, so the receiver's switch needs just the matching
        // case.
        filter.addAction("action.update.shop.account.password");
        this.registerReceiver(receiver, filter);
    }

    /**
     * An inner class, so onReceive can call the activity's finish.
     */
    private class HintBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent insIntent) {
            String action = insIntent.getAction();
            switch (action) {
                case "action.update.shop.account.password":
                    finish();
                    break;
            }
        }
    }
}
