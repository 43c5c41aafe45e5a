/*
 * Shows the user's personal meeting code and lets them turn on and edit a join password. On
 * confirm, the password goes back to the caller in the launching intent with RESULT_OK; it is
 * empty when the option is off. The checkbox's state decides whether the password field and its
 * divider line are shown, both at startup and after each toggle. Clicks on the checkbox, the
 * ll_open_microphone row and the copy button all reach onBindClick through the generated
 * UserMeetingNumActivity_ViewBinding.
 */
package com.ralnenix.imcore.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.LoginData;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.sp.PreferencesManager;

public class UserMeetingNumActivity extends BaseActivity {

    @BindView(R.id.user_meeting) public LinearLayout user_meeting;
    @BindView(R.id.user_meeting_number) public TextView user_meeting_number;
    @BindView(R.id.ll_meeting_number) public LinearLayout ll_meeting_number;
    @BindView(R.id.ll_open_watermark) public RelativeLayout ll_open_watermark;
    @BindView(R.id.id_checkbox_password) public CheckBox id_checkbox_password;
    @BindView(R.id.ll_open_microphone) public RelativeLayout ll_open_microphone;
    @BindView(R.id.password) public EditText password;
    @BindView(R.id.password_line) public View password_line;
    /**
     * Read once in initView; only its content's meeting code is used, to fill user_meeting_number.
     */
    private LoginData loginData;

    /**
     * Holds the caller's password at first and the edited text after confirm; the "" start value
     * is replaced in initView.
     */
    private String meetingPassword="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_meeting_num);
        // Must run after setContentView so the views exist, and before initView, which reads the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        this.setTitleName("个人会议号设置");
        this.setRightTitle("确定");

        loginData =  PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class,"loginBean");
        user_meeting_number.setText(loginData.getContent().getMeetingCode());

        // getStringExtra returns null when the caller sent no password; TextUtils.isEmpty treats
        // null as empty, so the unchecked branch runs.
        meetingPassword = getIntent().getStringExtra("meetingPassword");
        if(!TextUtils.isEmpty(meetingPassword)){
            id_checkbox_password.setChecked(true);
            password.setText(meetingPassword);
            // Moves the cursor to the end of the prefilled text, e.g. "1234" puts it at index 4.
            password.setSelection(meetingPassword.length());
        }else{
            password.setHint("请输入4到6位数的密码");
            id_checkbox_password.setChecked(false);
        }
        // Syncs the field and divider to the initial checkbox state, which onBindClick keeps in
        // step from then on.
        if(id_checkbox_password.isChecked())
        {
            password_line.setVisibility(View.VISIBLE);
            password.setVisibility(View.VISIBLE);
        }
        else
        {
            password_line.setVisibility(View.GONE);
            password.setVisibility(View.GONE);
        }
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read before the checkbox test; the else branch below then blanks it
                // when the option is off.
                meetingPassword = password.getText().toString();
                if(id_checkbox_password.isChecked()){
                    if(TextUtils.isEmpty(meetingPassword)){
                        MyToast.showShortToast(UserMeetingNumActivity.this,"入会密码不能为空");
                        return;
                    }else if(meetingPassword.length()<4){
                        MyToast.showShortToast(UserMeetingNumActivity.this,"入会密码必须4到6位");
                        return;
                    }
                }else{
                    // An unchecked box always returns an empty password, even if text was typed
                    // before unchecking.
                    meetingPassword = "";
                }

                // Reuses the launching intent as the result, so any extras the caller put in come
                // back along with the new password.
                Intent intent = getIntent();
                intent.putExtra("meetingPassword",meetingPassword);
                setResult(RESULT_OK,intent);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before the activity closes.
                imm.hideSoftInputFromWindow(password.getWindowToken(),0);

                finish();
            }
        });
    }




    @OnClick({R.id.id_checkbox_password,R.id.ll_open_microphone,R.id.copy})
    public void onBindClick(View view) {
        switch (view.getId()) {
            // Tapping the row flips the checkbox in code, and setChecked does not fire the
            // checkbox's click listener, so the visibility update has to be repeated here.
            case R.id.ll_open_microphone:
                if(id_checkbox_password.isChecked())
                    id_checkbox_password.setChecked(false);
                else
                    id_checkbox_password.setChecked(true);
                if(id_checkbox_password.isChecked())
                {
                    password_line.setVisibility(View.VISIBLE);
                    password.setVisibility(View.VISIBLE);
                }
                else
                {
                    password_line.setVisibility(View.GONE);
                    password.setVisibility(View.GONE);
                }
                break;
            case R.id.id_checkbox_password:
                // The CheckBox has already toggled itself before its click listener runs, so
                // isChecked gives the new state.
                if(id_checkbox_password.isChecked())
                {
                    password_line.setVisibility(View.VISIBLE);
                    password.setVisibility(View.VISIBLE);
                }
                else
                {
                    password_line.setVisibility(View.GONE);
                    password.setVisibility(View.GONE);
                }
                break;
            case R.id.copy:
                ClipboardManager clipboardManager = ((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE));// 获取剪切板服务
                // Copies only a non-empty code, but the "copied" toast is shown either way.
                if (!TextUtils.isEmpty(user_meeting_number.getText().toString())) {
                    clipboardManager.setText(user_meeting_number.getText().toString());// 复制到粘贴板
                }
                MyToast.showShortToast(UserMeetingNumActivity.this, "已复制");
                break;
            default:
                break;
        }
    }
}
