/*
 * Hosts the app's four main tab pages in a pager with swiping turned off, and keeps a tab bar of
 * text and icons in step with the page that is shown. A link from a web page arrives as query
 * parameters on the intent's data URI, either at launch or through a new intent. Those parameters
 * are parsed into numeric ids and routed to one detail screen. On creation the activity also asks
 * the server for the newest version and, when that is higher than the installed one, shows either
 * an optional or a forced upgrade dialog. The static current index is shared with other screens,
 * which set it before starting this activity; onResume then moves the pager to it.
 */
package com.melleren.egoshe.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.bean.versionUpdate.VersionUpdateClient;
import com.melleren.egoshe.bean.versionUpdate.VersionUpdateHandler;
import com.melleren.egoshe.bean.versionUpdate.VersionUpdateResponse;
import com.melleren.egoshe.config.FailMessage;
import com.melleren.egoshe.fragment.DiscoveryFragment;
import com.melleren.egoshe.fragment.HomePageFragment;
import com.melleren.egoshe.fragment.MessageFragment;
import com.melleren.egoshe.fragment.MineFragment;
import com.melleren.egoshe.utils.SharedPreferencesHelper;
import com.melleren.egoshe.utils.TestOrNot;
import com.melleren.egoshe.utils.Utils;
import com.melleren.egoshe.widget.noscrollviewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Listens both for clicks on the four tab layouts and for page changes, so a tap and a
 * programmatic page switch both end in the same select methods.
 */
public class MainActivity extends ParentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private NoScrollViewPager viewPager;
    private TextView tv_tab_homePage, tv_tab_discovery, tv_tab_message, tv_tab_mine;
    private ImageView iv_tab_homePage, iv_tab_discovery, iv_tab_message, iv_tab_mine;
    private Context context;
    /**
     * True during the 2.5-second window after a first back press; a second press inside that
     * window closes the activity.
     */
    private boolean isExit = false;
    /**
     * Index of the tab to show, 0 to 3 for home, discovery, message and mine. It is static, so it
     * outlives this instance; other screens write 0 here before starting this activity again, and
     * onResume applies it.
     */
    public static int current = 0;//判断跳转哪个fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initData();
        initViewPager();
        getVersionInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the shared tab index each time the activity comes back to the front, so a
        // value written by another screen takes effect even when this instance is reused rather
        // than recreated.
        viewPager.setCurrentItem(current);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a link delivered to an instance that is already running; the link on the
        // launching intent is handled in initData instead.
        super.onNewIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            //获得从网页传递来的数据
            String productid = data.getQueryParameter("productid");//商品ID
            String discountid = data.getQueryParameter("discountid");//优惠券ID
            String storeid = data.getQueryParameter("storeid");//店铺ID
            String subjectid = data.getQueryParameter("subjectid");//话题ID
            String personalid = data.getQueryParameter("personalid");//个人页ID

            try {
                // A missing parameter becomes "0", and jumpToShareActivity treats zero as not
                // given. A value that is not a valid int throws, and then no screen opens at all,
                // even if the other ids were valid.
                int productId = Integer.parseInt(productid == null ? "0" : productid);
                int discountId = Integer.parseInt(discountid == null ? "0" : discountid);
                int storeId = Integer.parseInt(storeid == null ? "0" : storeid);
                int subjectId = Integer.parseInt(subjectid == null ? "0" : subjectid);
                int personalId = Integer.parseInt(personalid == null ? "0" : personalid);
                jumpToShareActivity(productId, discountId, storeId, subjectId, personalId);
            } catch (NumberFormatException e) {
                //参数格式不正确，不跳转
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // context has to be set before anything uses it; initData and getVersionInfo both read it,
        // which is why initView runs first in onCreate.
        context = this;
        viewPager = (NoScrollViewPager) findViewById(R.id.main_viewPager);

        tv_tab_homePage = (TextView) findViewById(R.id.tv_tab_homePage);
        iv_tab_homePage = (ImageView) findViewById(R.id.iv_tab_homePage);
        tv_tab_discovery = (TextView) findViewById(R.id.tv_tab_discovery);
        iv_tab_discovery = (ImageView) findViewById(R.id.iv_tab_discovery);
        tv_tab_message = (TextView) findViewById(R.id.tv_tab_message);
        iv_tab_message = (ImageView) findViewById(R.id.iv_tab_message);
        tv_tab_mine = (TextView) findViewById(R.id.tv_tab_mine);
        iv_tab_mine = (ImageView) findViewById(R.id.iv_tab_mine);

        // Each click listener is set on the whole tab layout, so tapping either the icon or the
        // text selects the tab.
        findViewById(R.id.layout_tab_homePage).setOnClickListener(this);
        findViewById(R.id.layout_tab_discovery).setOnClickListener(this);
        findViewById(R.id.layout_tab_message).setOnClickListener(this);
        findViewById(R.id.layout_tab_mine).setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the link from the intent that started the activity. For example, a URI carrying
        // storeid=12 gives storeId 12 and every other id 0, so only the shop details screen opens.
        Uri data = getIntent().getData();
        if (data != null) {
            //获得从网页传递来的数据
            String productid = data.getQueryParameter("productid");//商品ID
            String discountid = data.getQueryParameter("discountid");//优惠券ID
            String storeid = data.getQueryParameter("storeid");//店铺ID
            String subjectid = data.getQueryParameter("subjectid");//话题ID
            String personalid = data.getQueryParameter("personalid");//个人页ID
            try {
                int productId = Integer.parseInt(productid == null ? "0" : productid);
                int discountId = Integer.parseInt(discountid == null ? "0" : discountid);
                int storeId = Integer.parseInt(storeid == null ? "0" : storeid);
                int subjectId = Integer.parseInt(subjectid == null ? "0" : subjectid);
                int personalId = Integer.parseInt(personalid == null ? "0" : personalid);
                jumpToShareActivity(productId, discountId, storeId, subjectId, personalId);
            } catch (NumberFormatException e) {
                //参数格式不正确，不跳转
            }
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The order of this list defines the tab indexes used by current, onPageSelected and the
        // select methods: 0 home, 1 discovery, 2 message, 3 mine.
        final List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomePageFragment());
        fragmentList.add(new DiscoveryFragment());
        fragmentList.add(new MessageFragment());
        fragmentList.add(new MineFragment());

        // The fragments are created once, above, and getItem returns these same instances instead
        // of building new ones.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        // With swiping disabled, pages change only through the tab bar or setCurrentItem.
        viewPager.setNoScroll(true);
        // A limit of 4 covers the three other pages, so all four fragments stay alive after they
        // are first created and keep their state across tab switches.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        // onPageSelected calls the matching select method, so the tab bar follows every page
        // change, including the one onResume makes.
        viewPager.setOnPageChangeListener(this);
    }

    /**
     * 页面重新赋值
     */
    private void selectHomePage() {
        // Each select method stores its index in current, paints its own tab with the main color
        // and the selected icon, resets the other three tabs to the normal look, and then shows
        // its page. Adding or removing a tab means editing all four methods.
        current = 0;
        tv_tab_homePage.setTextColor(getResources().getColor(R.color.mainColor));
        iv_tab_homePage.setImageResource(R.drawable.icon_tab_homepage_select);
        tv_tab_discovery.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_discovery.setImageResource(R.drawable.icon_tab_discovery_normal);
        tv_tab_message.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_message.setImageResource(R.drawable.icon_tab_message_normal);
        tv_tab_mine.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_mine.setImageResource(R.drawable.icon_tab_mine_normal);
        viewPager.setCurrentItem(0);
    }

    private void selectDiscovery() {
        current = 1;
        tv_tab_homePage.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_homePage.setImageResource(R.drawable.icon_tab_homepage_normal);
        tv_tab_discovery.setTextColor(getResources().getColor(R.color.mainColor));
        iv_tab_discovery.setImageResource(R.drawable.icon_tab_discovery_select);
        tv_tab_message.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_message.setImageResource(R.drawable.icon_tab_message_normal);
        tv_tab_mine.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_mine.setImageResource(R.drawable.icon_tab_mine_normal);
        viewPager.setCurrentItem(1);
    }

    private void selectMessage() {
        current = 2;
        tv_tab_homePage.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_homePage.setImageResource(R.drawable.icon_tab_homepage_normal);
        tv_tab_discovery.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_discovery.setImageResource(R.drawable.icon_tab_discovery_normal);
        tv_tab_message.setTextColor(getResources().getColor(R.color.mainColor));
        iv_tab_message.setImageResource(R.drawable.icon_tab_message_select);
        tv_tab_mine.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_mine.setImageResource(R.drawable.icon_tab_mine_normal);
        viewPager.setCurrentItem(2);
    }

    private void selectMine() {
        current = 3;
        tv_tab_homePage.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_homePage.setImageResource(R.drawable.icon_tab_homepage_normal);
        tv_tab_discovery.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_discovery.setImageResource(R.drawable.icon_tab_discovery_normal);
        tv_tab_message.setTextColor(Color.parseColor("#CCCCCC"));
        iv_tab_message.setImageResource(R.drawable.icon_tab_message_normal);
        tv_tab_mine.setTextColor(getResources().getColor(R.color.mainColor));
        iv_tab_mine.setImageResource(R.drawable.icon_tab_mine_select);
        viewPager.setCurrentItem(3);
    }

    /**
     * 跳转到不同Activity
     *
     * @param productId  商品ID
     * @param discountId 返利ID
     * @param storeId    店铺ID
     * @param subjectId  话题ID
     * @param personalId 个人ID
     */
    private void jumpToShareActivity(int productId, int discountId, int storeId, int subjectId, int personalId) {
        // Only one screen opens: the first nonzero id in the order product, discount, store,
        // subject, personal wins. For example, productId 5 with storeId 9 opens product details
        // only. If all ids are zero, nothing starts.
        Intent intent = new Intent();
        if (productId != 0) {
            intent.putExtra("id", (long) productId);
            intent.setClass(context, ProductDetailsActivity.class);
            startActivity(intent);
        } else if (discountId != 0) {
            intent.putExtra("id", (long) discountId);
            intent.setClass(context, RebateDetailsActivity.class);
            startActivity(intent);
        } else if (storeId != 0) {
            // Every id is passed as a long; the shop screen reads "shopId" and the personal page
            // reads "userId", while the others read "id".
            intent.putExtra("shopId", (long) storeId);
            intent.setClass(context, ShopDetailsActivity.class);
            startActivity(intent);
        } else if (subjectId != 0) {
            intent.putExtra("id", (long) subjectId);
            intent.setClass(context, TopicDetailsActivity.class);
            startActivity(intent);
        } else if (personalId != 0) {
            intent.putExtra("userId", (long) personalId);
            intent.setClass(context, PersonalPageActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 获取版本信息
     */
    private void getVersionInfo() {
        // Sent once per creation of the activity. On success the server's version string is stored
        // in shared preferences even when no upgrade is needed.
        VersionUpdateClient.request(context, new VersionUpdateHandler() {
            @Override
            public void onRequestSuccess(VersionUpdateResponse response) {
                super.onRequestSuccess(response);
                if (response.getVersion() != null) {
                    SharedPreferencesHelper.getInstance().setVersionName(context, response.getVersion());
                    // The dot is wrapped in brackets because a bare "." in a regex matches any
                    // character. For example, "1.2.10" splits into 1, 2 and 10.
                    String[] newValues = response.getVersion().split("[.]");//获取最新的版本号
                    String[] currentValues = Utils.getVersionName(context, getPackageName()).split("[.]");//获取当前版本号
                    if (isNewerVersion(newValues, currentValues)) {
                        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
                        // An update flag of "0" gives a dialog the user can cancel. Any other
                        // value gives a single-button dialog whose button also finishes this
                        // activity, so the user cannot stay on the main screen without upgrading.
                        if (response.getUpdate().equals("0")) {//0表示非强制更新
                            showTwoButtonDialog(context, dialog, "升级\n" + response.getCont(), "取消", "确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //用浏览器方式下载
                                    Intent intent = new Intent();
                                    // Hands the download address to whichever app handles
                                    // ACTION_VIEW for it, usually a browser.
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://downloads.example/src/file/release-app.apk"));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            showOneButtonDialog(context, dialog, "升级\n" + response.getCont(), "去升级", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //用浏览器方式下载
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://downloads.example/src/file/release-app.apk"));
                                    startActivity(intent);
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onInnovationFailure(String errorMsg) {
                super.onInnovationFailure(errorMsg);
                FailMessage.showFail(context, errorMsg);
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
                hideProgressDialog();
            }
        }, TestOrNot.isTest);
    }

    /**
     * Compares the versions part by part as integers, treating missing parts of the shorter
     * version as 0; the first part that differs decides. For example, new 1.10 against current 1.9
     * gives 1 = 1, then 10 > 9, so true. New 2.0 against current 2 pads to equal parts and returns
     * false.
     */
    private static boolean isNewerVersion(String[] newValues, String[] currentValues) {
        for (int i = 0; i < Math.max(newValues.length, currentValues.length); i++) {
            int n = i < newValues.length ? Integer.parseInt(newValues[i]) : 0;
            int c = i < currentValues.length ? Integer.parseInt(currentValues[i]) : 0;
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 3 change nothing.
        if (position == 0) {
            selectHomePage();
        } else if (position == 1) {
            selectDiscovery();
        } else if (position == 2) {
            selectMessage();
        } else if (position == 3) {
            selectMine();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        if (!isExit) {
            // The first press only arms the exit window and shows a hint.
            isExit = true;
            showToast(context, "再按一次返回退出\"易购社\"");
            // The TimerTask runs on a background timer thread after 2500 ms and clears the flag,
            // so a press after that starts a new window instead of exiting.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2500);
        } else {
            // Resets the shared index so the next start of this activity opens on the home tab.
            current = 0;
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_tab_homePage://首页
                selectHomePage();
                break;
            case R.id.layout_tab_discovery://发现
                // Broadcasts a refresh request to the discovery page only when arriving from
                // another tab; tapping discovery while already on it sends nothing.
                if (current != 1) {
                    Intent intent = new Intent("action.update.discovery.data");
                    sendBroadcast(intent);
                }
                selectDiscovery();
                break;
            case R.id.layout_tab_message://消息
                // The message and mine tabs need the login state stored in shared preferences;
                // without it the login popup appears and the current tab stays unchanged.
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    selectMessage();
                } else {
                    showLoginPopupWindow();
                }
                break;
            case R.id.layout_tab_mine://我的
                if (SharedPreferencesHelper.getInstance().getLoginState(context)) {
                    selectMine();
                } else {
                    showLoginPopupWindow();
                }
                break;
        }
    }
}
