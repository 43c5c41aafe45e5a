/*
 * Shows a non-draggable EasyFloat prompt near the top of the screen, centred for a 300 dp layout,
 * inviting the user into a meeting with ignore and enter buttons. createOneAndShow builds it once
 * and afterwards only re-shows it through show; destroy removes it and resets isCreate. Enter
 * posts an IntercomMainEvent chosen from CallUtil.getCallType. After a delay it then opens
 * IntercomMainActivity with the meeting stored by the latest call, but only once
 * IntercomMainService is no longer running.
 */
package com.ralnenix.imcore.intercom.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.ralnenix.event.IntercomMainEvent;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.intercom.main.IntercomMainActivity;
import com.ralnenix.imcore.intercom.main.IntercomMainService;
import com.ralnenix.imcore.intercom.util.CallUtil;
import com.ralnenix.mydefineview.MyToast;

import org.greenrobot.eventbus.EventBus;

public class TipIntoDialog implements View.OnClickListener {
    private Context context;
    private TextView tv_tip_name, tv_tip_desc, tv_ignore, tv_into;
    private String widgetName = "TipIntoIntercomDialog";
    private boolean isCreate = false;
    private int x, y, width;
    private String userName, meetingName, meetingId, phoneNum;

    public TipIntoDialog(Context context) {
        this.context = context;
        // x centres a dp_300-wide layout, e.g. (1080 - 900) / 2 = 90 px on a 1080 px screen where
        // dp_300 is 900 px, and y = 10 keeps it near the top.
        width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        x = (int) ((width - context.getResources().getDimension(R.dimen.dp_300)) / 2);
        y = 10;
    }

    public void createOneAndShow(String userName, String meetingName, String meetingId, String phoneNum) {
        this.userName = userName;
        this.meetingId = meetingId;
        this.meetingName = meetingName;
        this.phoneNum = phoneNum;
        // Builds the float only while isCreate is false; once built, the fields stored above are
        // re-shown through show.
        if (!isCreate) {
            EasyFloat.with(context).setLayout(R.layout.layout_float_into_tip, view -> {
                tv_tip_name = view.findViewById(R.id.tv_tip_name);
                tv_tip_desc = view.findViewById(R.id.tv_tip_desc);
                tv_ignore = view.findViewById(R.id.tv_ignore);
                tv_into = view.findViewById(R.id.tv_into);
                tv_ignore.setOnClickListener(this);
                tv_into.setOnClickListener(this);
                tv_tip_name.setText(userName);
            }).setShowPattern(ShowPattern.ALL_TIME)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setTag(widgetName)
                    .setDragEnable(false).hasEditText(false)
                    .setLocation(x, y)
                    .setGravity(Gravity.END | Gravity.CENTER_VERTICAL, 0, 200)
                    .setMatchParent(false, false)
                    .setAnimator(new DefaultAnimator())
                    .setAppFloatAnimator(new AppFloatDefaultAnimator())
                    .registerCallbacks(new OnFloatCallbacks() {
                        @Override
                        public void createdResult(boolean isCreated, String msg, View view) {

                        }

                        @Override
                        public void show(View view) {
                            // Re-binds the views and listeners from the view being shown. The name
                            // comes from the field rather than the parameter, so it reflects the
                            // latest stored userName.
                            tv_tip_name = view.findViewById(R.id.tv_tip_name);
                            tv_tip_desc = view.findViewById(R.id.tv_tip_desc);
                            tv_ignore = view.findViewById(R.id.tv_ignore);
                            tv_into = view.findViewById(R.id.tv_into);
                            tv_ignore.setOnClickListener(TipIntoDialog.this);
                            tv_into.setOnClickListener(TipIntoDialog.this);
                            tv_tip_name.setText(TipIntoDialog.this.userName);
                        }

                        @Override
                        public void hide(View view) {
                        }

                        @Override
                        public void dismiss() {
                        }

                        @Override
                        public void touchEvent(View view, MotionEvent event) {
                        }

                        @Override
                        public void drag(View view, MotionEvent event) {
                        }

                        @Override
                        public void dragEnd(View view) {
                        }
                    }).show();

            isCreate = true;


        } else {
            // show stores the same values again and re-shows the float by tag.
            show(userName, meetingName, meetingId, phoneNum);
        }
    }

    /**
     * Updates the stored meeting values that openNewIntercom reads, then shows by tag. The name
     * text itself is set only in the layout and show callbacks.
     */
    public void show(String userName, String meetingName, String meetingId, String phoneNum) {
        this.userName = userName;
        this.meetingId = meetingId;
        this.meetingName = meetingName;
        this.phoneNum = phoneNum;
        EasyFloat.showAppFloat(widgetName);
    }

    /**
     * Only hides the float; isCreate stays true, so the next createOneAndShow goes through show.
     */
    public void dissmiss() {
        EasyFloat.hideAppFloat(widgetName);
    }


    public void destroy() {
        EasyFloat.dismissAppFloat(widgetName);
        isCreate = false;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ignore only hides the prompt, so it keeps its stored meeting and can be shown again.
        if (id == R.id.tv_ignore) {
            dissmiss();
        } else if (id == R.id.tv_into) {
            // Call type 3 posts event code 9, type 6 posts 8, and any other type posts 1, before
            // the delayed open below.
            if (CallUtil.getCallType() == 3) {
                EventBus.getDefault().post(new IntercomMainEvent(9, ""));
            } else if (CallUtil.getCallType() == 6) {
                EventBus.getDefault().post(new IntercomMainEvent(8, ""));
            } else {
                EventBus.getDefault().post(new IntercomMainEvent(1, ""));
            }
            openNewIntercom();
        }
    }

    private void openNewIntercom() {
        // Runs 1200 ms later on tv_into's handler, reading meetingId, phoneNum and meetingName at
        // that moment. If the service is still running, it only shows a toast and the prompt
        // stays, so the user can tap enter again. Otherwise it starts the activity, then destroy
        // removes the float and resets isCreate.
        tv_into.postDelayed(() -> {
            if (!IntercomMainService.isRunning(context)) {
                IntercomMainActivity.startActivity(context, meetingId, phoneNum, meetingName);
                destroy();
            } else {
                MyToast.showShortToast(context, "原对话正在关闭，请稍等");
            }
        }, 1200);

    }
}
