package com.ralnenix.imcore;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.FileRecallByTrackIdsEvent;
import com.ralnenix.event.FindRecallFileTrackEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.model.BaseBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.RecallFileBean;
import com.ralnenix.model.RecallFileList;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.sp.PreferencesManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 撤回文件：列出这个加密文件(filePath)发出去的记录及撤回状态，勾选未撤回的记录一次撤回
 */
public class WithdrawFileActivity extends BaseActivity {

    private String TAG = "WithdrawFileActivity";
    @BindView(R.id.file_name)
    TextView fileName;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.null_data)
    LinearLayout nullData;
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.withdraw)
    TextView withdraw;
    private Context mContext;
    private Gson mGson = new Gson();
    private LoginData loginData;
    private String fileMd5;
    private List<RecallFileBean> recallList = new ArrayList<>();
    //勾选的记录 id
    private ArrayList<String> selectList = new ArrayList<>();
    private RecallAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_file);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        setTitleName("撤回文件");
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");
        File file = new File(getIntent().getStringExtra("filePath"));
        fileName.setText(file.getName());
        fileMd5 = FileUtils.getFileMD5(file);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(itemDecoration);
        adapter = new RecallAdapter();
        listView.setAdapter(adapter);
        setNumber();
    }

    private void initData() {
        showCreateProgress();
        NetProfessionManager.findRecallFileTrack(loginData.getContent().getUserId(), fileMd5);
    }

    private boolean isRecalled(RecallFileBean bean) {
        return "1".equals(bean.getIsRecall());
    }

    private void setNumber() {
        withdraw.setText("撤回(" + selectList.size() + ")");
        withdraw.setEnabled(selectList.size() > 0);
        withdraw.setBackgroundResource(selectList.size() > 0 ? R.drawable.determine_btn : R.drawable.determine_no);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFindRecallFileTrackEvent(FindRecallFileTrackEvent event) {
        closeCreateProgress();
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);
            RecallFileList bean = mGson.fromJson(responseBody, new TypeToken<RecallFileList>() {
            }.getType());
            if (bean == null) {
                return;
            }
            if (bean.code == 200) {
                recallList = bean.getContent() == null ? new ArrayList<RecallFileBean>() : bean.getContent();
                // 已撤回的记录不再算勾选
                ArrayList<String> stillSelected = new ArrayList<>();
                for (RecallFileBean item : recallList) {
                    if (!isRecalled(item) && selectList.contains(item.getId())) {
                        stillSelected.add(item.getId());
                    }
                }
                selectList = stillSelected;
                adapter.notifyDataSetChanged();
                nullData.setVisibility(recallList.size() > 0 ? View.GONE : View.VISIBLE);
                setNumber();
            } else {
                MyToast.showShortToast(mContext, bean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileRecallByTrackIdsEvent(FileRecallByTrackIdsEvent event) {
        closeCreateProgress();
        try {
            String responseBody = event.getResponseBody();
            Log.d(TAG, responseBody);
            BaseBean bean = mGson.fromJson(responseBody, new TypeToken<BaseBean>() {
            }.getType());
            if (bean != null && bean.code == 200) {
                MyToast.showShortToast(mContext, "撤回成功");
                selectList.clear();
                initData();
            } else if (bean != null) {
                MyToast.showShortToast(mContext, bean.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.select_all, R.id.withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_all:
                // 未撤回的都已勾选时取消全选，否则全选
                ArrayList<String> all = new ArrayList<>();
                for (RecallFileBean item : recallList) {
                    if (!isRecalled(item)) {
                        all.add(item.getId());
                    }
                }
                if (selectList.containsAll(all)) {
                    selectList.clear();
                } else {
                    selectList = all;
                }
                adapter.notifyDataSetChanged();
                setNumber();
                break;
            case R.id.withdraw:
                if (selectList.isEmpty()) {
                    MyToast.showShortToast(mContext, "请选择要撤回的记录");
                    return;
                }
                showCreateProgress();
                NetProfessionManager.fileRecallByTrackIds(loginData.getContent().getUserId(), mGson.toJson(selectList));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class RecallAdapter extends RecyclerView.Adapter<RecallAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.withdraw_file_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final RecallFileBean item = recallList.get(position);
            String userId = loginData.getContent().getUserId();
            String receiver = userId.equals(item.getReceiveId()) ? "我" : item.getReceiveName();
            String sender = userId.equals(item.getUserId()) ? "我" : item.getRealName();
            holder.receiveName.setText(receiver);
            holder.receiveInfo.setText(sender + "发送  " + (item.getReceiveTime() == null ? "" : item.getReceiveTime()));
            if (isRecalled(item)) {
                holder.itemCheck.setVisibility(View.INVISIBLE);
                holder.recallState.setText(item.getWithdrawName() == null ? "已撤回" : item.getWithdrawName() + "已撤回");
                holder.recallState.setTextColor(getResources().getColor(R.color.color_999999));
            } else {
                holder.itemCheck.setVisibility(View.VISIBLE);
                holder.itemCheck.setChecked(selectList.contains(item.getId()));
                holder.recallState.setText("未撤回");
                holder.recallState.setTextColor(getResources().getColor(R.color.color_4188f2));
            }
            holder.llRecall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRecalled(item)) {
                        return;
                    }
                    if (selectList.contains(item.getId())) {
                        selectList.remove(item.getId());
                    } else {
                        selectList.add(item.getId());
                    }
                    holder.itemCheck.setChecked(selectList.contains(item.getId()));
                    setNumber();
                }
            });
        }

        @Override
        public int getItemCount() {
            return recallList == null ? 0 : recallList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout llRecall;
            CheckBox itemCheck;
            TextView receiveName;
            TextView receiveInfo;
            TextView recallState;

            ViewHolder(View itemView) {
                super(itemView);
                llRecall = (LinearLayout) itemView.findViewById(R.id.ll_recall);
                itemCheck = (CheckBox) itemView.findViewById(R.id.item_check);
                receiveName = (TextView) itemView.findViewById(R.id.receive_name);
                receiveInfo = (TextView) itemView.findViewById(R.id.receive_info);
                recallState = (TextView) itemView.findViewById(R.id.recall_state);
            }
        }
    }
}
