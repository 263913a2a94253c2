/*
 * Drives the avatar-and-nickname binding screen started on its own. It checks that confirming
 * sends both a nickname edit and an avatar upload, and that skipping just closes the screen.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;

import com.melleren.egoshe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics lets the picked red picture be drawn for real, so the upload can carry non-empty
 * file data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindingLogoActivityTest extends MineScreenTest {

    @Test
    public void theHostStartsItToSendTheNicknameAndThePickedPicture() throws Exception {
        login();
        BindingLogoActivity binding = Robolectric.buildActivity(BindingLogoActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.bindingLogo_nickName)).setText("新人");
        // The picture is picked after the nickname is typed and before the confirm click, which
        // then sends both requests.
        pickPicture(Color.RED);

        binding.findViewById(R.id.bindingLogo_in).performClick();
        assertEquals("新人", request("editNickName").fields.get("nickName"));
        assertEquals("JPG", request("uploadAvatarImg").fields.get("fileType"));
        // Only non-emptiness of the encoded picture is checked, not its bytes.
        assertTrue(request("uploadAvatarImg").fields.get("fileData").length() > 0);
    }

    @Test
    public void skipClosesIt() {
        BindingLogoActivity binding = Robolectric.buildActivity(BindingLogoActivity.class).setup().get();
        binding.findViewById(R.id.bindingLogo_jump).performClick();
        assertTrue(binding.isFinishing());
    }
}
