/*
 * Covers the shop info screen: it shows the stored shop name and brand, uploads a new logo from
 * the camera or the picker, stores the returned picture address, and fetches a code picture into a
 * popup. Pictures come through ShopTest's takePicture and pickPictures, which play the dialog,
 * camera and picker steps in order.
 */
package com.melleren.egoshe.activity.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.BackendStandIn;

public class ShopInfoActivityTest extends ShopTest {

    @Test
    public void aNewPictureFromTheCameraOrThePickerIsUploadedAndStored() throws Exception {
        ShopInfoActivity activity = fromShopTab(R.id.shopMange_info, ShopInfoActivity.class);
        assertEquals("王记", ((TextView) activity.findViewById(R.id.shopInfo_name)).getText().toString());
        assertEquals("耐克", ((TextView) activity.findViewById(R.id.shopInfo_brand)).getText().toString());

        // The answer is set before the tap because the upload starts as soon as takePicture
        // returns the camera result.
        answerData("uploadStoreImg", "{\"info\":\"http://127.0.0.1:1/pic/1.jpg\"}", 0);
        activity.findViewById(R.id.shopInfo_selectLogo).performClick();
        takePicture(activity);
        BackendStandIn.Recorded sent = request("/uploadStoreImg");
        assertEquals("7", sent.fields.get("storeId"));
        // The upload carries the shop id, the type JPG and the picture's data in a non-empty
        // field.
        assertEquals("JPG", sent.fields.get("fileType"));
        assertFalse(sent.fields.get("fileData").isEmpty());
        // The stored shop picture changes only once the upload answer arrives, so the test waits
        // on it; the success toast is shown by then.
        waitFor(() -> "http://127.0.0.1:1/pic/1.jpg".equals(SharedPreferencesHelper.getInstance().getShopPic(context)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        answerData("uploadStoreImg", "{\"info\":\"http://127.0.0.1:1/pic/2.jpg\"}", 0);
        activity.findViewById(R.id.shopInfo_selectLogo).performClick();
        // The picker allows one picture here. Its answer uses a different address, so the wait
        // shows that a second upload was stored.
        pickPictures(activity, 1, PICTURE.getAbsolutePath());
        waitFor(() -> "http://127.0.0.1:1/pic/2.jpg".equals(SharedPreferencesHelper.getInstance().getShopPic(context)));
    }

    @Test
    public void theSunCodeIsFetchedAndShown() throws Exception {
        // The backend serves code.png from its data directory, so loading the returned address
        // shows up as a request for /code.png.
        Files.copy(PICTURE.toPath(), new File(data, "code.png").toPath());
        answerData("getStoreRcodeByStoresId", "{\"info\":\"" + backend.url() + "/code.png\"}", 0);
        ShopInfoActivity activity = fromShopTab(R.id.shopMange_info, ShopInfoActivity.class);
        activity.findViewById(R.id.shopInfo_sunCode).performClick();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("7", request("/getStoreRcodeByStoresId").fields.get("storesId"));
        request("/code.png");
        // Tapping pop_close hides the popup.
        popup.getContentView().findViewById(R.id.pop_close).performClick();
        assertFalse(popup.isShowing());
    }
}
