package com.ralnenix.imcore;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.prisalix.UCSManager;
import com.ralnenix.imcore.experience.ExperienceLoginActivity;
import com.ralnenix.model.UnitBean;
import com.ralnenix.util.sp.PreferencesManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "Me" tab and the screens it opens: own profile, my info (avatar and its cached copy),
 * security questions, settings and the update check, About, trial units, forced logout and logout.
 * 李娜 (13800000002) has the user id "2" in this class's stand-in.
 */
public class MeTest extends AppTestBase {

    @BeforeClass
    public static void userWithIdTwo() throws Exception {
        try (InputStream seed = MeTest.class.getResourceAsStream("/seed-data.json")) {
            String text = new String(seed.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\b10002\\b", "2");
            File file = File.createTempFile("seed", ".json");
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
            System.setProperty("rest.seed", file.getPath());
        }
    }

    @Test
    public void meTabShowsTheUserAndLogsOut() throws Exception {
        Activity chat = meTab("13800000002", "李娜");
        assertEquals("腾特信息科技有限公司/研发部", text(chat, R.id.id_textview_company));
        tap(chat, R.id.id_textView_quite);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_sure).performClick();
        assertNotNull(waitForStart(ExperienceLoginActivity.class));
        assertFalse(UCSManager.isConnect());
    }

    @Test
    public void myInfoUploadsTheAvatarThatIsThenCached() throws Exception {
        Activity chat = meTab("13800000001", "张伟");
        tap(chat, R.id.ll_myInfo);
        Activity info = opened(MyinfoActivity.class);
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File picked = new File(app.getCacheDir(), "me.png");
        Files.write(picked.toPath(), image);
        ImageItem item = new ImageItem();
        item.path = picked.getPath();
        tap(info, R.id.avatar);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Arrays.asList(item))));
        File cached = new File(MainApplication.baseUserAvatar + "10001");
        waitFor(() -> {
            runStartedServices();
            return cached.exists() && cached.length() == image.length;
        });
        assertArrayEquals(image, Files.readAllBytes(cached.toPath()));

        // a change the server refuses (the session ended) shows its message
        PreferencesManager.getSingleInstance().putData("loginToken", "", "loginToken");
        tap(info, R.id.ll_gender);
        pick(1);
        assertEquals("女", text(info, R.id.gender_text));
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void securityQuestionsAreSaved() throws Exception {
        signIn("13800000004", "123456");
        waitForStart(IMChatActivity.class);
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        tap(account, R.id.rl_safe_question);
        Intent ask = shadowOf(account).getNextStartedActivity();
        Activity questions = Robolectric.buildActivity(SafeQuestionActivity.class, ask).setup().get();
        waitFor(() -> {
            tap(questions, R.id.rl_problem_one);
            return wheel().getMaxValue() == 4;
        });
        pick(2);
        tap(questions, R.id.rl_problem_two);
        pick(3);
        ((EditText) questions.findViewById(R.id.answer_one)).setText("实验小学");
        ((EditText) questions.findViewById(R.id.answer_two)).setText("蓝色");
        tap(questions, R.id.right_text);
        waitFor(questions::isFinishing);
        shadowOf(account).receiveResult(ask, shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());
        assertEquals("密保问题设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsFindThisTheNewestVersion() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.rl_new_message);
        assertEquals(MessageNotificationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(settings, R.id.rl_check_updates);
        waitFor(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheVersionAndCopiesTheHotline() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("体验版_V1.0.1", text(about, R.id.version));
        tap(about, R.id.rl_hotline);
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-000-0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void trialUnitOpensItsInvitation() throws Exception {
        Activity units = Robolectric.buildActivity(TrialUnitActivity.class).setup().get();
        RecyclerView list = units.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ll_department).performClick();
        UnitBean unit = (UnitBean) waitForStart(InviteCustomersActivity.class).getSerializableExtra("unitBean");
        assertEquals("研发部", unit.getGroupName());
    }

    @Test
    public void signInElsewhereForcesLogout() throws Exception {
        signIn("13800000003", "123456");
        waitForStart(IMChatActivity.class);
        String here = (String) PreferencesManager.getSingleInstance().getData("loginToken", "", "loginToken");
        signIn("13800000003", "123456");
        waitFor(() -> !here.equals(PreferencesManager.getSingleInstance().getData("loginToken", "", "loginToken")));
        // this device still holds the token that the second sign-in replaced
        PreferencesManager.getSingleInstance().putData("loginToken", here, "loginToken");
        tap(Robolectric.buildActivity(IMChatActivity.class).setup().get(), R.id.tab_setting);
        Activity out = opened(IMLoginOutActivity.class);
        assertEquals("", PreferencesManager.getSingleInstance().getData("loginToken", "", "loginToken"));
        tap(out, R.id.btn_relogin);
        assertNotNull(waitForStart(ExperienceLoginActivity.class));
    }

    /** Signs in and opens the main screen's "Me" tab once it shows the user's name. */
    private Activity meTab(String phone, String name) throws Exception {
        signIn(phone, "123456");
        Activity chat = opened(IMChatActivity.class);
        tap(chat, R.id.tab_setting);
        waitFor(() -> name.equals(text(chat, R.id.id_textview_user)));
        return chat;
    }

    /** The first wheel of the open picker. */
    private static NumberPicker wheel() {
        for (View v : views(ShadowDialog.getLatestDialog().getWindow().getDecorView())) {
            if (v instanceof NumberPicker) {
                return (NumberPicker) v;
            }
        }
        return null;
    }

    /** Turns the open picker's first wheel to the item and confirms. */
    private static void pick(int item) {
        wheel().setValue(item);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private static ArrayList<View> views(View view) {
        ArrayList<View> all = new ArrayList<>(Arrays.asList(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }
}
