package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.prisalix.UCSManager;
import com.ralnenix.imcore.experience.ExperienceLoginActivity;
import com.ralnenix.tools.RestTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: splash, login screen and consent, sign-in against the stand-ins, the main
 * screen, and the address settings.
 */
public class StartTest extends AppTestBase {

    @Test
    public void nobodySignedInSplashOpensLoginAndConsent() {
        Intent next = splash();
        assertEquals(ExperienceLoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ExperienceLoginActivity.class, next).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(((TextView) consent.findViewById(R.id.dialog_tv)).getText().toString().contains("用户协议"));
    }

    @Test
    public void signInOpensMainScreenWithItsTabs() throws Exception {
        signIn("13800000001", "123456");
        Intent main = waitForStart(IMChatActivity.class);
        assertTrue(UCSManager.isConnect());
        assertEquals("张伟", RestTools.mNickName);
        Activity chat = Robolectric.buildActivity(IMChatActivity.class, main).setup().get();
        idle();
        for (int tab : new int[]{R.id.tab_conversation, R.id.tab_contacts, R.id.tab_workbench, R.id.tab_file, R.id.tab_setting}) {
            assertTrue(((TextView) chat.findViewById(tab)).getText().length() > 0);
        }
        // with a user signed in, the splash goes straight to the main screen
        assertEquals(IMChatActivity.class.getName(), splash().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        signIn("13800000002", "wrong-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressScreenChangesWhereTheAppConnects() throws Exception {
        String rest = System.getProperty("rest.port");
        String im = System.getProperty("im.port");
        Activity screen = Robolectric.buildActivity(UrlConfigurationActivity.class).setup().get();
        int[][] fields = {{R.id.as_address, R.id.as_port}, {R.id.tcp_address, R.id.tcp_port},
                {R.id.collection_address, R.id.collection_port}, {R.id.file_url_text, R.id.file_port_text}};
        for (int[] field : fields) {
            ((EditText) screen.findViewById(field[0])).setText("localhost");
            ((EditText) screen.findViewById(field[1])).setText(field[0] == R.id.tcp_address ? im : rest);
        }
        screen.findViewById(R.id.address_ok).performClick();
        assertEquals("http://localhost:" + rest, RestTools.BASEURL);
        assertEquals("localhost:" + im, RestTools.CHATURL);
        assertEquals("http://localhost:" + rest, RestTools.FILEURL);
        // the next request goes to the new address
        signIn("13800000003", "wrong-password");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    private Intent splash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
