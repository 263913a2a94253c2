/*
 * Opens the nickname editor from the edit-my-info screen, where the current name is 小明. A save
 * sends the new name, closes with a success toast and stores the name locally. An empty name is
 * refused without a request, and a rejected name keeps both the screen and the stored name.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.melleren.egoshe.R;
import com.melleren.egoshe.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangeNickNameActivityTest extends MineScreenTest {

    private ChangeNickNameActivity nick;
    private EditText name;

    @Before
    public void openFromEditMyInfo() throws Exception {
        login();
        // The home-page info reply supplies the name the editor starts with.
        answerData("getUserHomePageInfo", "{\"nickName\":\"小明\"}", 0);
        EditMyInfoActivity edit = fromMine(R.id.mine_editMyInfo, EditMyInfoActivity.class);
        edit.findViewById(R.id.editMyInfo_editName).performClick();
        nick = start(ChangeNickNameActivity.class, next(edit));
        name = nick.findViewById(R.id.changeNickName_edit);
    }

    @Test
    public void savesANewName() throws Exception {
        // The editor opens filled with the current name.
        assertEquals("小明", name.getText().toString());
        answerData("editNickName", "{\"info\":\"小刚\"}", 0);
        name.setText("小刚");
        nick.findViewById(R.id.changeNickName_save).performClick();
        assertEquals("小刚", request("editNickName").fields.get("nickName"));
        waitFor(() -> nick.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Read back from shared preferences, showing that a successful save also updates the local
        // copy.
        assertEquals("小刚", SharedPreferencesHelper.getInstance().getNickName(context));
    }

    @Test
    public void anEmptyNameIsRefusedAndAFailureKeepsTheScreen() throws Exception {
        name.setText("");
        nick.findViewById(R.id.changeNickName_save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        settle();
        // settle first, so any request from the refused save would already be recorded.
        assertNull(backend.last("editNickName"));

        // Return_no -22 is answered with the forbidden-words message.
        answer("editNickName", "{\"Return_no\":\"-22\",\"Return_data\":{},\"Return_total\":0}");
        name.setText("坏名");
        nick.findViewById(R.id.changeNickName_save).performClick();
        waitFor(() -> "所提交内容中含有违规字符或词语".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(nick.isFinishing());
        // After the failure the stored nickname is still the one from before.
        assertEquals("小明", SharedPreferencesHelper.getInstance().getNickName(context));
    }
}
