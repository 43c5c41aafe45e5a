package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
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
import java.util.concurrent.Callable;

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

    private void signIn(String phone, String password) throws Exception {
        ExperienceLoginActivity login = Robolectric.buildActivity(ExperienceLoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            consent.findViewById(R.id.dialog_tv_sure).performClick();
        }
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    private Intent waitForStart(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            runStartedServices();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Android creates and starts the services the app starts. */
    private void runStartedServices() {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds: the stand-ins answer on other threads. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
