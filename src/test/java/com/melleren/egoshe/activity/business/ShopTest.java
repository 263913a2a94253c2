package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.melleren.egoshe.BackendTest;
import com.melleren.egoshe.R;
import com.melleren.egoshe.activity.MainActivity;

import org.junit.Before;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;

/**
 * The shop side as the program reaches it: mine tab, the verification entry, the shop login, then
 * My shop; and following a screen to the one it starts.
 */
public abstract class ShopTest extends BackendTest {

    /** My shop as openMyShop left it. */
    protected MyShopActivity myShop;

    @Before
    public void shopData() throws Exception {
        MainActivity.current = 0;
        // The home screen's data, as the start command has it.
        for (File file : new File("stubs/server/data").listFiles()) {
            Files.copy(file.toPath(), new File(data, file.getName()).toPath());
        }
        answerData("getMessagesInfoList", "{\"messageList\":[]}", 0);
        answerData("storeManagerLogin", "{\"storesManagerId\":\"m-1\",\"storeId\":7,\"nickName\":\"老王\","
                + "\"storesName\":\"王记\",\"bizCircleName\":\"万达\",\"storePic\":\"\",\"brandName\":\"耐克\",\"fansCount\":12}", 0);
        answerData("getDiscountList", "{\"discountList\":[]}", 0);
        answerData("getProductList", "{\"productList\":[]}", 0);
    }

    /** The shop login screen, opened from the mine tab's verification entry. */
    protected LoginShopActivity openLogin() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName())).setup().get();
        main.findViewById(R.id.layout_tab_mine).performClick();
        main.findViewById(R.id.tv_mine_verification).performClick();
        return follow(main, LoginShopActivity.class);
    }

    /** My shop, after a shop login with the stand-in's profile. */
    protected MyShopActivity openMyShop() throws Exception {
        LoginShopActivity login = openLogin();
        ((EditText) login.findViewById(R.id.loginShop_account)).setText("shop01");
        ((EditText) login.findViewById(R.id.loginShop_password)).setText("secret");
        login.findViewById(R.id.loginShop_login).performClick();
        waitFor(() -> login.isFinishing());
        myShop = follow(login, MyShopActivity.class);
        settle();
        return myShop;
    }

    /** The screen that an entry of My shop's shop tab opens. */
    protected <T extends Activity> T fromShopTab(int entry, Class<T> cls) throws Exception {
        MyShopActivity shop = openMyShop();
        shop.findViewById(R.id.layout_tab_shop).performClick();
        shop.findViewById(entry).performClick();
        return follow(shop, cls);
    }

    /** The activity that from started last, set up from its intent. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }
}
