package com.ralnenix.imcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnenix.imcore.adapter.EnterpriseFileAdapter;
import com.ralnenix.imcore.file.FileDetailsActivity;
import com.ralnenix.imcore.file.SendTrajectoryActivity;
import com.ralnenix.model.EnterpriseBean;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ToolUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Files shared beyond the cabinet: the sender of a cabinet file sees where it went and recalls it;
 * enterprise files come from the server.
 */
public class FileSharingTest extends FileTestBase {

    @Test
    public void sentFileIsTrackedAndRecalled() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        File plain = write(Environment.getExternalStorageDirectory() + "/Documents/报价.txt", "报价单");
        FileUtils.encryptFile(app, plain.getPath(), MainApplication.baseFilesPath, plain.getName());
        String sealed = MainApplication.baseFilesPath + "/报价.txt.zmte";
        send("10002", sealed);
        send("10003", sealed);

        Activity details = start(FileDetailsActivity.class, new Intent(app, FileDetailsActivity.class).putExtra("filePath", sealed));
        tap(details.findViewById(R.id.send_trajectory));
        Activity trajectory = opened(SendTrajectoryActivity.class);
        RecyclerView tracks = trajectory.findViewById(R.id.listView);
        waitFor(() -> count(tracks) == 2);
        assertEquals(View.VISIBLE, row(tracks, 1).findViewById(R.id.withdraw).getVisibility());
        tap(row(tracks, 0).findViewById(R.id.withdraw));
        waitFor(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(trajectory.findViewById(R.id.right_text));
        Activity withdraw = opened(WithdrawFileActivity.class);
        RecyclerView recalls = withdraw.findViewById(R.id.listView);
        waitFor(() -> count(recalls) == 2);
        assertEquals("未撤回", state(recalls, 1));
        ShadowToast.reset();
        tap(withdraw.findViewById(R.id.select_all));
        tap(withdraw.findViewById(R.id.withdraw));
        waitFor(() -> "撤回成功".equals(ShadowToast.getTextOfLatestToast()));
        // the list comes back from the server with both copies recalled
        waitFor(() -> count(recalls) == 2 && state(recalls, 0).endsWith("已撤回") && state(recalls, 1).endsWith("已撤回"));
    }

    @Test
    public void enterpriseFilesShowMarketAndRecentFiles() throws Exception {
        signIn("13800000001", "123456");
        waitForStart(IMChatActivity.class);
        for (String recent : new String[]{"{id:'ef2',fileType:'1',fileName:'考勤制度.txt'}",
                "{id:'ef9',fileType:'1',fileName:'旧制度.txt'}", "{id:'ef3',fileType:'1',fileName:'员工手册.txt'}"}) {
            new ToolUtil().addLatelyFile(new Gson().fromJson(recent, EnterpriseBean.class));
        }
        Activity screen = start(EnterpriseFileActivity.class, new Intent(app, EnterpriseFileActivity.class));
        RecyclerView lately = screen.findViewById(R.id.lately_listView);
        assertEquals(Arrays.asList("员工手册.txt", "旧制度.txt", "考勤制度.txt"), names(lately));
        // a recent file the server no longer has is dropped; the rest stay newest first
        tap(row(lately, 1).findViewById(R.id.ll_file));
        waitFor(() -> "文件已删除".equals(ShadowToast.getTextOfLatestToast()));
        tap(screen.findViewById(R.id.rl_recent));
        assertEquals(Arrays.asList("员工手册.txt", "考勤制度.txt"), names(lately));

        RecyclerView market = screen.findViewById(R.id.listView);
        waitFor(() -> {
            tap(screen.findViewById(R.id.rl_enterprise_market));
            return count(market) == 2;
        });
        tap(row(market, 0).findViewById(R.id.ll_file));
        Activity folder = opened(EnterpriseFileDirectoryActivity.class);
        RecyclerView inside = folder.findViewById(R.id.listView);
        waitFor(() -> count(inside) == 1);
        assertEquals("考勤制度.txt", names(inside).get(0));
    }

    private static String state(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.recall_state)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            EnterpriseBean bean = ((EnterpriseFileAdapter) list.getAdapter()).getItem(i);
            names.add(bean.getFileName());
        }
        return names;
    }
}
