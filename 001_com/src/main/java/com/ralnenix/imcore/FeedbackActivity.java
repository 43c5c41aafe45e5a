package com.ralnenix.imcore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.AddFeedbackEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.ToolUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见反馈：提交一段文字
 */
public class FeedbackActivity extends BaseActivity {

    private String TAG = FeedbackActivity.class.getSimpleName();

    private EditText edtFeedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EventBus.getDefault().register(this);
        edtFeedback = (EditText) findViewById(R.id.edt_feedback);
        setTitleName("意见反馈");
        setRightTitle("提交");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ToolUtil().hideSoftKeyboard(FeedbackActivity.this);
                String content = edtFeedback.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    MyToast.showShortToast(FeedbackActivity.this, "反馈内容不能为空");
                    return;
                }
                showCreateProgress();
                NetProfessionManager.addFeedback(content);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFeedbackEvent(AddFeedbackEvent event) {
        closeCreateProgress();
        try {
            String json = event.getResponseBody();
            Log.d(TAG, "json: " + json);
            BaseBean baseBean = new Gson().fromJson(json, new TypeToken<BaseBean>() {
            }.getType());
            if (baseBean != null) {
                if (baseBean.code == 200) {
                    MyToast.showShortToast(this, "提交成功，感谢您的反馈");
                    finish();
                } else {
                    MyToast.showShortToast(this, baseBean.msg);
                }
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
