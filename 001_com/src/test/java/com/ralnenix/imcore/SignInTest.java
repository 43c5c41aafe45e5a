package com.ralnenix.imcore;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenix.imcore.experience.ExperienceForgetPasswordActivity;
import com.ralnenix.imcore.experience.ExperienceLoginActivity;
import com.ralnenix.imcore.experience.ExperienceRegisterActivity;
import com.ralnenix.imcore.experience.ExperienceRegisterCompleteActivity;
import com.ralnenix.model.LoginData;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.sp.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's ways in: sign-in by SMS code, registration, and a forgotten password reset
 * through the security questions. SMS codes are read from the stand-in's outbox.
 */
public class SignInTest extends AppTestBase {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void smsCodeSignsIn() throws Exception {
        Activity login = loginScreen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.imv_logo).getHeight() > 0);
        assertEquals("服务IP", text(login, R.id.ip_set));
        assertTrue(login.findViewById(R.id.ip_set).getHeight() > 0);
        tap(login, R.id.ip_set);
        assertEquals(IpSettingActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(login, R.id.verification_login);
        assertFalse(login.findViewById(R.id.password).isShown());
        TextView obtain = login.findViewById(R.id.btn_obtain_veri_code);
        assertTrue(obtain.isShown());
        assertEquals("获取验证码", obtain.getText().toString());

        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000003");
        tap(login, R.id.btn_obtain_veri_code);
        ((EditText) login.findViewById(R.id.verification_code)).setText(smsCode("13800000003"));
        ((CheckBox) login.findViewById(R.id.agreement_check)).setChecked(true);
        tap(login, R.id.btn_login);
        waitForStart(IMChatActivity.class);
        assertEquals("王强", RestTools.mNickName);
    }

    @Test
    public void registrationSignsInAndShowsTheInvitation() throws Exception {
        tap(loginScreen(), R.id.btn_register);
        Activity register = opened(ExperienceRegisterActivity.class);
        type(register, R.id.edt_real_name, "赵敏");
        type(register, R.id.edt_phone, "13900000009");
        tap(register, R.id.btn_obtain_veri_code);
        type(register, R.id.verification_code, smsCode("13900000009"));
        type(register, R.id.password, "abc12345");
        type(register, R.id.confirm_password, "abc12345");
        type(register, R.id.edt_group_code, "100101");
        tap(register, R.id.btn_register);

        Activity complete = opened(ExperienceRegisterCompleteActivity.class);
        LoginData login = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        assertEquals("赵敏", login.getContent().getRealName());
        String message = text(complete, R.id.message);
        String url = login.getContent().getDownloadUrl();
        assertTrue(message.contains("研发部") && message.endsWith(url));
        assertEquals(message.indexOf(url), message.lastIndexOf(url));
    }

    @Test
    public void forgottenPasswordIsResetByTheSecurityAnswers() throws Exception {
        tap(loginScreen(), R.id.forget_password);
        Activity forget = opened(ExperienceForgetPasswordActivity.class);
        type(forget, R.id.edt_phone, "13800000001");
        tap(forget, R.id.btn_find_questions);
        LinearLayout questions = forget.findViewById(R.id.ll_questions);
        waitFor(() -> questions.getChildCount() == 4);
        ((EditText) questions.getChildAt(1)).setText("王芳");
        ((EditText) questions.getChildAt(3)).setText("杭州");
        tap(forget, R.id.btn_check_answers);

        Activity reset = opened(ResetPasswordActivity.class);
        type(reset, R.id.reset_passwordED, "xyz98765");
        type(reset, R.id.confirm_passwordED, "xyz98765");
        tap(reset, R.id.right_text);
        waitFor(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        signIn("13800000001", "xyz98765");
        waitForStart(IMChatActivity.class);
    }

    /** The login screen after the consent was given on an earlier start. */
    private static Activity loginScreen() {
        PreferencesManager.getSingleInstance().putData("userAgreement", "true", "userAgreement");
        return Robolectric.buildActivity(ExperienceLoginActivity.class).setup().get();
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The last code the stand-in sent to the phone. */
    private static String smsCode(String phone) throws Exception {
        Path outbox = Paths.get(System.getProperty("rest.dataDir"), "sms-outbox.txt");
        String[] code = new String[1];
        waitFor(() -> {
            for (String line : Files.exists(outbox) ? Files.readAllLines(outbox) : Collections.<String>emptyList()) {
                if (line.contains(" " + phone + " ")) {
                    code[0] = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
            return code[0] != null;
        });
        return code[0];
    }
}
