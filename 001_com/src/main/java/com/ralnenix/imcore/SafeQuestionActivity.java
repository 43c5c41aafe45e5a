/*
 * Lets the user pick two security questions from a server-supplied list, type an answer for each,
 * and submit both for the logged-in user. The question list is requested in onCreate. It arrives
 * through onProblemEvent, which fills options1Items, the list both pickers show. A pick stores its
 * index and sets a chosen flag. The confirm tap checks those flags, the answers and the indices,
 * then maps each index back into problem to get a question id and sends the pair as JSON.
 * onSubmitEvent returns RESULT_OK on success. EventBus is registered from onCreate to onDestroy so
 * both responses are received on the main thread.
 */
package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.ProblemEvent;
import com.ralnenix.event.SubmitEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Problem;
import com.ralnenix.model.SubmitQuestions;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SafeQuestionActivity extends BaseActivity {

    /**
     * Used only for the debug logs of raw response JSON; the catch blocks log under a different
     * tag.
     */
    private String TAG = "SafeQuestionActivity";

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.problem_one)
    TextView problemOne;
    @BindView(R.id.problem_one_arrow)
    ImageView problemOneArrow;
    @BindView(R.id.rl_problem_one)
    RelativeLayout rlProblemOne;
    @BindView(R.id.answer_one)
    EditText answerOne;
    @BindView(R.id.problem_two)
    TextView problemTwo;
    @BindView(R.id.problem_two_arrow)
    ImageView problemTwoArrow;
    @BindView(R.id.rl_problem_two)
    RelativeLayout rlProblemTwo;
    @BindView(R.id.answer_two)
    EditText answerTwo;
    /**
     * Picker labels, appended in the same order as problem.getContent(), so index i here and entry
     * i there are the same question; the stored indices depend on that match.
     */
    private List<String> options1Items = new ArrayList<String>();
    private Problem problem;
    /**
     * Both indices start at 0 and so compare equal before any pick; the choice flags below, not
     * these values, show whether a question was picked.
     */
    private int onwIndex;
    private int twoIndex;
    /**
     * Set to true only by a picker selection and never reset, so once true they stay true for the
     * life of the activity.
     */
    private boolean problemChoiceOne = false;
    private boolean problemChoiceTwo = false;
    private String answerOneText;
    private String answerTwoText;
    /**
     * Reused on every confirm tap, so it is cleared before the two new answers are added.
     */
    private List<SubmitQuestions> submitList = new ArrayList<>();
    /**
     * Read once in initData; it supplies the user id stamped on both submitted answers.
     */
    private LoginData loginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_question);
        // Registered before initData sends the question request, so both @Subscribe handlers are
        // already subscribed when a response is posted.
        EventBus.getDefault().register(this);
        // Binding looks views up in the window's decor view, so it must follow setContentView or
        // the required lookups fail.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        title.setText(R.string.safe_question);
        //确定
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确定");
    }

    private void initData() {
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        // Nothing is returned here; options1Items stays empty until onProblemEvent runs, and a
        // picker opened before then shows no options.
        NetProfessionManager.findAllSafetyProblem();
    }

    @OnClick({R.id.im_back, R.id.right_text, R.id.rl_problem_one, R.id.rl_problem_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.right_text:
                // Closes the keyboard before validating, so a toast from the checks below is not
                // hidden behind it.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 2);
                answerOneText = answerOne.getText().toString().trim();
                answerTwoText = answerTwo.getText().toString().trim();

                // Checks run in a fixed order, and the first failure shows its toast and returns,
                // so nothing is sent. Choices are checked first, then the non-empty trimmed
                // answers, then distinct questions.
                if (!problemChoiceOne) {
                    MyToast.showShortToast(this, "请选择问题1");
                    return;
                }

                if (!problemChoiceTwo) {
                    MyToast.showShortToast(this, "请选择问题2");
                    return;
                }

                if (TextUtils.isEmpty(answerOneText)) {
                    MyToast.showShortToast(this, "答案1不能为空");
                    return;
                }

                if (TextUtils.isEmpty(answerTwoText)) {
                    MyToast.showShortToast(this, "答案2不能为空");
                    return;
                }

                // Only meaningful here because both choice flags are already true; for example,
                // picking index 3 in both pickers stops the submit.
                if (onwIndex == twoIndex) {
                    MyToast.showShortToast(this, "两个问题不能一样");
                    return;
                }

                SubmitQuestions submitQuestions = new SubmitQuestions();
                // Turns the picker index into a server question id. With picks 0 and 2, the ids of
                // problem.getContent().get(0) and .get(2) are sent.
                submitQuestions.setProblemId(problem.getContent().get(onwIndex).getId());
                submitQuestions.setUserAnswer(answerOneText);
                submitQuestions.setUserId(loginData.getContent().getUserId());

                SubmitQuestions submitTwoQuestion = new SubmitQuestions();
                submitTwoQuestion.setProblemId(problem.getContent().get(twoIndex).getId());
                submitTwoQuestion.setUserAnswer(answerTwoText);
                submitTwoQuestion.setUserId(loginData.getContent().getUserId());

                // drop answers left over from an earlier, failed submit
                submitList.clear();
                submitList.add(submitQuestions);
                submitList.add(submitTwoQuestion);
                // Sends a JSON array of the two answer objects; the outcome is handled in
                // onSubmitEvent, not here.
                NetProfessionManager.saveSafetyAnswer(new Gson().toJson(submitList));
                break;
            case R.id.rl_problem_one:
                hideKeyboard();
                // A new picker is built on every tap. Selecting row 2 of ["A","B","C"] sets
                // onwIndex to 2, marks question one chosen and shows "C".
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        String tx = options1Items.get(options1);
                        onwIndex = options1;
                        problemChoiceOne = true;
                        problemOne.setText(tx);
                    }
                })
                        .setTitleText("选择问题")
                        .setSubmitColor(0xff4188f2)
                        .setCancelColor(0xff4188f2)
                        .setContentTextSize(18)
                        .setTitleSize(14)
                        .build();
                // Shares options1Items with the second picker, so both offer the same questions in
                // the same order.
                pvOptions.setPicker(options1Items);
                pvOptions.show();
                break;
            case R.id.rl_problem_two:
                hideKeyboard();
                // Same as the first picker, but it writes twoIndex, problemChoiceTwo and
                // problemTwo.
                OptionsPickerView pvTwoOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View view) {
                        String tx = options1Items.get(options1);
                        twoIndex = options1;
                        problemChoiceTwo = true;
                        problemTwo.setText(tx);
                    }
                })
                        .setTitleText("选择问题")
                        .setSubmitColor(0xff4188f2)
                        .setCancelColor(0xff4188f2)
                        .setContentTextSize(18)
                        .setTitleSize(14)
                        .build();
                pvTwoOptions.setPicker(options1Items);
                pvTwoOptions.show();
                break;
        }
    }

    /**
     * Handles the question-list response on the main thread, so it can touch views and the picker
     * list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProblemEvent(ProblemEvent problemEvent) {
        try {
            String json = problemEvent.getResponseBody();
            Log.d(TAG, "json: " + json);
            // A null parse result is ignored without any message. A parse failure is caught below,
            // which leaves the previous problem value and the list unchanged.
            problem = new Gson().fromJson(json, new TypeToken<Problem>() {
            }.getType());
            if (problem != null) {
                // Only code 200 fills the picker list; any other code shows the server's msg
                // instead.
                if (problem.code == 200) {
                    List<Problem.ProblemBean> content = problem.getContent();
                    if (content != null && content.size() > 0) {
                        for (Problem.ProblemBean problemBean : content) {
                            // Appends each question's text without clearing first, in the same
                            // order as content, which keeps the index match that the submit step
                            // relies on.
                            options1Items.add(problemBean.getContent());
                        }
                    }
                } else {
                    MyToast.showShortToast(this, problem.msg);
                }
            }
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Handles the answer-save response; only code 200 closes the screen, and any other code shows
     * msg and leaves the form for another try.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitEvent(SubmitEvent submitEvent) {
        try {
            String json = submitEvent.getResponseBody();
            Log.d(TAG, "json: " + json);
            BaseBean baseBean = new Gson().fromJson(json, new TypeToken<BaseBean>() {
            }.getType());
            if (baseBean != null) {
                if (baseBean.code == 200) {
                    // Returns the launching intent itself as the result, with a "login" string
                    // extra of "true" added, so the caller can read that the questions were saved.
                    Intent intent = getIntent();
                    intent.putExtra("login","true");
                    setResult(RESULT_OK,intent);
                    finish();
                } else {
                    MyToast.showShortToast(this, baseBean.msg);
                }
            }
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that no further events reach this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void hideKeyboard() {
        // peekDecorView does not create the decor view; if there is none yet, there is no window
        // to hide the keyboard from and the method does nothing.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
