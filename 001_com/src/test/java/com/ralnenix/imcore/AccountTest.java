package com.ralnenix.imcore;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Account security: a password changed on the change-password screen is the one the server takes
 * at the next sign-in; a new password that breaks the rule is refused before any request.
 */
public class AccountTest extends AppTestBase {

    @Test
    public void changedPasswordIsTheOneThatSignsIn() throws Exception {
        signIn("13800000004", "123456");
        waitForStart(IMChatActivity.class);
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, "123456", "123", "123");
        screen.findViewById(R.id.right_text).performClick();
        assertEquals("密码规则为：字母开头，6-16位字母和数字组合", ShadowToast.getTextOfLatestToast());

        type(screen, "123456", "abc12345", "abc12345");
        screen.findViewById(R.id.right_text).performClick();
        waitFor(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        signIn("13800000004", "123456");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        signIn("13800000004", "abc12345");
        assertTrue(waitForStart(IMChatActivity.class) != null);
    }

    private static void type(Activity screen, String old, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.confirm_password)).setText(confirm);
    }
}
