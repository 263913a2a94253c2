package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.fragment.HomePageFragment;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Reaches the screens as a person does: from the program's start through the home tab's entries,
 * then from screen to screen.
 */
public abstract class HomeEntries extends BackendTest {

    protected MainActivity main;

    /** Empty lists for the screens' requests, which tests replace with their own. */
    @Before
    public void emptyAnswers() throws Exception {
        MainActivity.current = 0;
        answerData("getIndexInfo", "{\"discountTopList\":[],\"productList\":[],\"productTopList\":[]}", 0);
        answerData("getAllSubjects", "{\"subjecstList\":[]}", 0);
        answerData("getPullDownInfo", "{\"info\":{\"index\":2,\"textstr\":\"下拉看看新品\"}}", 0);
        answerData("getProductListByProductName", "{\"productList\":[]}", 0);
        answerData("getDiscountListByDiscountName", "{\"discountList\":[]}", 0);
        answerData("getStoresListByStoresName", "{\"storesList\":[]}", 0);
        answerData("getProductListViewByProductName", "{\"productList\":[]}", 0);
        answerData("getDiscountListViewByDiscountName", "{\"discountList\":[]}", 0);
        answerData("getStoresListViewByStoresName", "{\"storesList\":[]}", 0);
        answerData("getProductListByAdcodeAndType", "{\"productList\":[]}", 0);
        answerData("getDiscountIndexList", "{\"discountList\":[]}", 0);
        answerData("getIndexAllBrandPinYinList", "{\"pinYinBrandList\":[]}", 0);
        answerData("getIndexBusinessCirclePinYinList", "{\"pinYinBizCircleList\":[]}", 0);
    }

    /** Starts the program from the manifest's launcher entry and returns the home tab. */
    protected View home() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())).setup().get();
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Taps the view of the home tab with this id and opens the screen it starts. */
    protected <T extends Activity> T fromHome(int id, Class<T> screen) throws Exception {
        View home = home();
        return tap(main, home.findViewById(id), screen);
    }

    /** Taps a view of the screen from and opens the screen it starts, which must be screen. */
    protected static <T extends Activity> T tap(Activity from, View view, Class<T> screen) {
        view.performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the result that picker finished with back to the screen from that started it. */
    protected static void returnResult(Activity from, Activity picker) {
        assertEquals(true, picker.isFinishing());
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    /** Stops a scroll of the list with its last row in view, as a finger does at the end. */
    protected static void scrollToEnd(ListView list) throws Exception {
        list.setSelection(list.getCount() - 1);
        settle();
        shadowOf(list).getOnScrollListener()
                .onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Pulls the list down from its top and lets go, as a finger does. */
    protected static void pull(PullToRefreshListView list) {
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}};
        for (int[] move : moves) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 100, move[1], 0));
        }
    }

    /** The label of the list's refresh header (shown while pulled or refreshing). */
    protected static TextView header(PullToRefreshListView list) {
        ListView inner = list.getRefreshableView();
        return (TextView) ((ViewGroup) inner.getAdapter().getView(0, null, inner)).getChildAt(0);
    }

    /** Touches the side bar on its n-th letter (0 = A) and lets go. */
    protected static void touchLetter(View sideBar, int n) {
        long t = SystemClock.uptimeMillis();
        float y = sideBar.getHeight() * (n + 0.5f) / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    /** Letter groups A and B of 30 names each (A0..A29, B0..B29), as the picker lists come. */
    protected static String groups(String list, String name) {
        StringBuilder json = new StringBuilder();
        for (String letter : new String[]{"A", "B"}) {
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < 30; i++) {
                rows.append(i == 0 ? "" : ",").append("{\"id\":").append(i)
                        .append(",\"").append(name).append("\":\"").append(letter).append(i).append("\"}");
            }
            json.append(json.length() == 0 ? "[" : ",")
                    .append("{\"letter\":\"").append(letter).append("\",\"").append(list).append("\":[").append(rows).append("]}");
        }
        return json.append("]").toString();
    }
}
