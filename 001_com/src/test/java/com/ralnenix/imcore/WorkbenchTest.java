package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralnenix.event.FindWorkMsgListEvent;
import com.ralnenix.event.SaveWorkEvent;
import com.ralnenix.imcore.adapter.WorkNoticeItemAdapter;
import com.ralnenix.imcore.transMsg.TransMsg;
import com.ralnenix.model.ApprovalNoticeList;
import com.ralnenix.model.UnitBean;
import com.ralnenix.net.profession.NetProfessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workbench tab and what it opens: light apps, trial units and their invitation card, the work
 * notices with their approvals, and reporting a user.
 */
public class WorkbenchTest extends AppTestBase {

    @Test
    public void workbenchEntriesOpenTheirScreens() throws Exception {
        signIn("13800000002", "123456");
        Activity chat = opened(IMChatActivity.class);
        chat.findViewById(R.id.tab_workbench).performClick();
        OfficeScreens.tap(chat, "考勤打卡", 0);
        assertTrue(waitForStart(WebActivity.class).getStringExtra("url").endsWith("/#/pages/clockIn/punchList/punchList"));
        OfficeScreens.tap(chat, "工作通知", 0);
        waitForStart(WorkNoticeActivity.class);
        tap(chat.findViewById(R.id.test));
        Activity units = opened(TrialUnitActivity.class);
        OfficeScreens.tap(units, "市场部", R.id.ll_department);
        assertEquals("100102", ((UnitBean) waitForStart(InviteCustomersActivity.class).getSerializableExtra("unitBean")).getGroupCode());
    }

    @Test
    public void invitationCardIsSavedAsAPicture() throws Exception {
        signIn("13800000002", "123456");
        waitForStart(IMChatActivity.class);
        UnitBean unit = new Gson().fromJson("{\"groupName\":\"市场部\",\"groupCode\":\"100102\"}", UnitBean.class);
        Activity card = Robolectric.buildActivity(InviteCustomersActivity.class,
                new Intent(app, InviteCustomersActivity.class).putExtra("unitBean", unit)).setup().get();
        tap(card.findViewById(R.id.save_image));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("图片已保存到" + Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/IMG_"));
        assertTrue(new File(toast.substring("图片已保存到".length())).length() > 0);
    }

    @Test
    public void workNoticesFillAndFollowNewNotices() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        Replies replies = new Replies();
        EventBus.getDefault().register(replies);
        ActivityController<WorkNoticeActivity> opening = Robolectric.buildActivity(WorkNoticeActivity.class).create();
        // an approval notice comes in (ConnectionService) while the list is on its way, and the
        // lists arrive before the screen is in front
        EventBus.getDefault().post(new TransMsg(199999, "{\"title\":\"请审批\",\"onlyNotice\":true}"));
        RecyclerView list = opening.get().findViewById(R.id.listView);
        waitFor(() -> replies.lists.get() == 2 && list.getAdapter().getItemCount() == replies.size);
        Activity notices = opening.start().resume().visible().get();

        NetProfessionManager.saveWorkMsg("10001", "{\"title\":\"王强提交的报销申请\",\"topic\":\"审批\",\"type\":\"1\",\"onlyNotice\":true}", "", "1", "", "");
        waitFor(() -> replies.saved.get() == 1);
        EventBus.getDefault().post(new TransMsg(199999, "{\"title\":\"王强提交的报销申请\",\"onlyNotice\":true}"));
        waitFor(() -> replies.lists.get() == 3 && list.getAdapter().getItemCount() == replies.size);
        assertTrue(((WorkNoticeItemAdapter) list.getAdapter()).getItem(replies.size - 1).getContent().contains("王强提交的报销申请"));

        OfficeScreens.tap(notices, "李娜提交的请假申请", 0);
        assertTrue(waitForStart(WebActivity.class).getStringExtra("url").endsWith("/#/pages/approval/applyDetail/applyDetail?id=ap1"));
    }

    @Test
    public void secondApproverDecidesFromTheNoticeList() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        ActivityController<WorkNoticeActivity> first = Robolectric.buildActivity(WorkNoticeActivity.class).setup();
        OfficeScreens.tap(first.get(), "同意", R.id.notice_agree);
        waitFor(() -> find(first.get(), "已同意") != null);
        first.pause().stop().destroy();

        // the last approver agrees: the decision shows at once and when the list opens again
        signIn("13800000003", "123456");
        waitForStart(IMChatActivity.class);
        Activity second = Robolectric.buildActivity(WorkNoticeActivity.class).setup().get();
        OfficeScreens.tap(second, "同意", R.id.notice_agree);
        waitFor(() -> find(second, "已同意") != null);
        RecyclerView again = Robolectric.buildActivity(WorkNoticeActivity.class).setup().get().findViewById(R.id.listView);
        waitFor(() -> find(laidOut(again), "已同意") != null);
        assertNull(find(again, "同意"));

        // approved: the first level's approver gets the copy (type "2"); the applicant's results show no state
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        WorkNoticeItemAdapter copied = (WorkNoticeItemAdapter) ((RecyclerView) Robolectric.buildActivity(WorkNoticeActivity.class)
                .setup().get().findViewById(R.id.listView)).getAdapter();
        waitFor(() -> copied.getItemCount() > 0 && "2".equals(copied.getItem(copied.getItemCount() - 1).getType()));
        signIn("13800000002", "123456");
        waitForStart(IMChatActivity.class);
        RecyclerView applicant = Robolectric.buildActivity(WorkNoticeActivity.class).setup().get().findViewById(R.id.listView);
        waitFor(() -> applicant.getAdapter().getItemCount() == 3);
        assertNull(find(laidOut(applicant), "已处理"));
    }

    @Test
    public void reportedUserReachesTheServer() throws Exception {
        signIn("13800000002", "123456");
        waitForStart(IMChatActivity.class);
        Activity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
        tap(report.findViewById(R.id.rl_tort));
        Activity form = opened(ReportSubmissionActivity.class);
        RecyclerView images = form.findViewById(R.id.image_listview);
        waitFor(() -> images.getChildCount() == 1);
        tap(images.getChildAt(0).findViewById(R.id.add_iamge));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        ImageItem picture = new ImageItem();
        picture.path = new File(app.getFilesDir(), "proof.png").getPath();
        try (FileOutputStream out = new FileOutputStream(picture.path)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(picture);
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", picked));
        ((EditText) form.findViewById(R.id.problem)).setText("冒用我的作品");
        tap(form.findViewById(R.id.btn_submit));
        waitFor(() -> form.findViewById(R.id.ll_submit).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_success).getVisibility());
        tap(form.findViewById(R.id.btn_success));
        assertTrue(report.isFinishing());
    }

    /** Counts the server's answers to work-notice lists (and the size of the last) and to saveWorkMsg, as the screens get them. */
    public static class Replies {
        final AtomicInteger lists = new AtomicInteger();
        final AtomicInteger saved = new AtomicInteger();
        volatile int size;

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFindWorkMsgListEvent(FindWorkMsgListEvent event) {
            size = new Gson().fromJson(event.getResponseBody(), ApprovalNoticeList.class).getContent().size();
            lists.incrementAndGet();
        }

        @Subscribe
        public void onSaveWorkEvent(SaveWorkEvent event) {
            saved.incrementAndGet();
        }
    }
}
