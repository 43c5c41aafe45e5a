package com.ralnenix.imcore.experience;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.UserProblemEvent;
import com.ralnenix.event.VerificationProblemsEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.ResetPasswordActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.Problem;
import com.ralnenix.model.SubmitQuestions;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.StringUtils;
import com.ralnenix.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码：按手机号取回该账号设置的密保问题，答对后到 ResetPasswordActivity 设置新密码。
 */
public class ExperienceForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ExperienceForgetPassword";

    private EditText edtPhone;
    private LinearLayout llQuestions;
    private Button btnCheckAnswers;

    private Context mContext;
    private Gson mGson = new Gson();

    // 取回问题时的手机号；答案按它校验，重设密码也用它
    private String phoneNum;
    private List<Problem.ProblemBean> problemList = new ArrayList<>();
    // 与 problemList 一一对应的答案输入框
    private List<EditText> answerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_forget_password);
        mContext = this;
        EventBus.getDefault().register(this);
        setTitleName("忘记密码");
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        llQuestions = (LinearLayout) findViewById(R.id.ll_questions);
        btnCheckAnswers = (Button) findViewById(R.id.btn_check_answers);
        findViewById(R.id.btn_find_questions).setOnClickListener(this);
        btnCheckAnswers.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_find_questions:
                findQuestions();
                break;
            case R.id.btn_check_answers:
                checkAnswers();
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void findQuestions() {
        new ToolUtil().hideSoftKeyboard(this);
        if (!NetWorkTools.isNetWorkConnect(mContext)) {
            MyToast.showLoginToast(mContext, "网络连接不可用，请重试");
            return;
        }
        String phone = edtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            MyToast.showLoginToast(mContext, "手机号码不能为空");
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            MyToast.showLoginToast(mContext, "请输入正确的手机号码");
            return;
        }
        phoneNum = phone;
        showCreateProgress();
        NetProfessionManager.findUserSafetyProblem(phoneNum);
    }

    private void checkAnswers() {
        new ToolUtil().hideSoftKeyboard(this);
        if (problemList.isEmpty()) {
            return;
        }
        List<SubmitQuestions> submitList = new ArrayList<>();
        for (int i = 0; i < problemList.size(); i++) {
            String answer = answerList.get(i).getText().toString().trim();
            if (TextUtils.isEmpty(answer)) {
                MyToast.showShortToast(this, "答案" + (i + 1) + "不能为空");
                return;
            }
            SubmitQuestions submitQuestions = new SubmitQuestions();
            submitQuestions.setProblemId(problemList.get(i).getId());
            submitQuestions.setUserAnswer(answer);
            submitList.add(submitQuestions);
        }
        showCreateProgress();
        NetProfessionManager.checkSafetyAnswer(mGson.toJson(submitList), phoneNum);
    }

    // 每个问题一行问题文字和一个答案输入框
    private void showQuestions(List<Problem.ProblemBean> content) {
        llQuestions.removeAllViews();
        problemList.clear();
        answerList.clear();
        for (int i = 0; i < content.size(); i++) {
            Problem.ProblemBean problemBean = content.get(i);
            TextView question = new TextView(this);
            question.setText("问题" + (i + 1) + "：" + problemBean.getContent());
            question.setTextColor(getResources().getColor(R.color.color_333333));
            question.setPadding(0, 24, 0, 8);
            llQuestions.addView(question);

            EditText answer = new EditText(this);
            answer.setHint(R.string.acc_answer_hint);
            answer.setSingleLine(true);
            llQuestions.addView(answer);

            problemList.add(problemBean);
            answerList.add(answer);
        }
        btnCheckAnswers.setVisibility(problemList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    //该账号的密保问题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProblemEvent(UserProblemEvent event) {
        closeCreateProgress();
        try {
            String json = event.getResponseBody();
            Log.d(TAG, "json: " + json);
            Problem problem = mGson.fromJson(json, new TypeToken<Problem>() {
            }.getType());
            if (problem == null) {
                return;
            }
            if (problem.code == 200 && problem.getContent() != null && problem.getContent().size() > 0) {
                showQuestions(problem.getContent());
            } else {
                showQuestions(new ArrayList<Problem.ProblemBean>());
                MyToast.showShortToast(this, problem.code == 200 ? "该账号未设置密保问题" : problem.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //答案校验结果，通过后重设密码
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerificationProblemsEvent(VerificationProblemsEvent event) {
        closeCreateProgress();
        try {
            BaseBean baseBean = mGson.fromJson(event.getResponseBody(), new TypeToken<BaseBean>() {
            }.getType());
            if (baseBean == null) {
                return;
            }
            if (baseBean.code == 200) {
                new ToolUtil().startActivityUtil(mContext, new Intent(mContext, ResetPasswordActivity.class)
                        .putExtra("phoneNum", phoneNum));
                finish();
            } else {
                MyToast.showShortToast(this, baseBean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
