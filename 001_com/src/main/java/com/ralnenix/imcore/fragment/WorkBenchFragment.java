/*
 * Shows a workbench screen with three four-column grids (light apps, approvals and work logs) and
 * the company name, all filled from network responses that arrive as EventBus events. initData
 * sends the requests. Each @Subscribe handler runs on the main thread, parses its response body
 * with Gson, replaces the matching list field and hands that same list to its adapter, so the
 * click listeners can index the list by adapter position. Once the app list arrives, getUpData
 * asks for a badge status for each flagged app, and a positive DynamicChatEvent marks the matching
 * item through upDataList. Views are bound and the bus is registered in onCreateView before any
 * request is sent, and onDestroyView undoes both; NoDataShow switches the empty-state view based
 * on the three lists.
 */
package com.ralnenix.imcore.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.DeBugConfig;
import com.ralnenix.event.CompanyNameEvent;
import com.ralnenix.event.DynamicChatEvent;
import com.ralnenix.event.WorkApprovalEvent;
import com.ralnenix.event.WorkListEvent;
import com.ralnenix.event.WorkLogEvent;
import com.ralnenix.imcore.IMChatActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.TrialUnitActivity;
import com.ralnenix.imcore.WebActivity;
import com.ralnenix.imcore.adapter.WorkListAdapter;
import com.ralnenix.model.DynamicStatus;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.Other;
import com.ralnenix.model.WorkBean;
import com.ralnenix.model.WorkList;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.NetWorkTools;
import com.ralnenix.tools.PermissionHelper;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工作台页面
 */
public class WorkBenchFragment extends Fragment {

    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.test)
    Button test;
    /**
     * Kept so that onDestroyView can release the bound view references.
     */
    private Unbinder unbinder;
    @BindView(R.id.work_list_view)
    RecyclerView workListView;
    /**
     * Backs the light-app grid; its positions match workBeanList because that same list instance
     * is passed to setData.
     */
    private WorkListAdapter adapter;
    /**
     * The shared preferences store, where login data is read and written under the "loginBean"
     * key.
     */
    private PreferencesManager sp = PreferencesManager.getSingleInstance();
    private Gson mGson = new Gson();
    /**
     * Loaded from preferences in initData; onCompanyNameEvent reads and rewrites it, relying on
     * initData having run first.
     */
    private LoginData loginData;
    /**
     * The three lists start empty and are only ever reassigned to non-null lists, so NoDataShow
     * and the click listeners can call size() and get() without null checks.
     */
    private List<WorkBean> workBeanList = new ArrayList<>();
    private List<WorkBean> approvalList = new ArrayList<>();
    private List<WorkBean> workLogList = new ArrayList<>();
    private WorkList workList;
    private View mView;
    PermissionListener permissionListener = null;
    private PermissionHelper permissionHelper;
    String[] mPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @BindView(R.id.work_approval_view)
    RecyclerView workApprovalView;
    @BindView(R.id.work_log_view)
    RecyclerView workLogView;
    private WorkListAdapter workApprovalAdapter;
    private WorkListAdapter workLogadapter;
    @BindView(R.id.appList_name)
    TextView appListName;
    @BindView(R.id.approval_name)
    TextView approvalName;
    @BindView(R.id.log_name)
    TextView logName;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.null_data)
    LinearLayout nullData;

    /**
     * The steps run in this order: inflate, bind views so the fields are non-null, register on the
     * bus, build the adapters in initView, then send requests in initData, so handlers and
     * adapters exist before any response is handled.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_work_bench, container, false);
        //绑定butterknife
        unbinder = ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        initView();
        initData();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each grid gets its own vertical four-column GridLayoutManager and its own WorkListAdapter,
     * built with a distinct type string.
     */
    private void initView() {
        companyName.getPaint().setFakeBoldText(true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        workListView.setLayoutManager(gridLayoutManager);
        adapter = new WorkListAdapter(getContext(),"1");
        workListView.setAdapter(adapter);

        GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 4);
        gridLayout.setOrientation(OrientationHelper.VERTICAL);
        workApprovalView.setLayoutManager(gridLayout);
        workApprovalAdapter = new WorkListAdapter(getContext(),"2");
        workApprovalView.setAdapter(workApprovalAdapter);

        GridLayoutManager gridLayout1 = new GridLayoutManager(getActivity(), 4);
        gridLayout1.setOrientation(OrientationHelper.VERTICAL);
        workLogView.setLayoutManager(gridLayout1);
        workLogadapter = new WorkListAdapter(getContext(),"3");
        workLogView.setAdapter(workLogadapter);

        // With nested scrolling disabled, scroll gestures on a grid are not passed to a parent as
        // nested scrolls.
        workListView.setNestedScrollingEnabled(false);
        workApprovalView.setNestedScrollingEnabled(false);
        workLogView.setNestedScrollingEnabled(false);

        // Approval taps look up approvalList by position and open WebActivity with the item's url
        // as the "url" extra. An empty url does nothing, and any exception is printed and
        // swallowed.
        workApprovalAdapter.setOnItemClickListener(new WorkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WorkBean workBean = approvalList.get(position);
                if (TextUtils.isEmpty(workBean.getUrl())){
                    return;
                }
                try {

                    if (workBean.getUrl() != null && workBean.getUrl().length()>0){
                        try {
                            new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), WebActivity.class)
                                    .putExtra("url", workBean.getUrl()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Work-log taps behave like approval taps but read workLogList.
        workLogadapter.setOnItemClickListener(new WorkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WorkBean workBean = workLogList.get(position);
                if (TextUtils.isEmpty(workBean.getUrl())){
                    return;
                }
                try {

                    if (workBean.getUrl() != null && workBean.getUrl().length()>0){
                        try {
                            new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), WebActivity.class)
                                    .putExtra("url", workBean.getUrl()));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // App taps use appIndexUrl, with the name falling back to the title when the name is
        // empty.
        adapter.setOnItemClickListener(new WorkListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                WorkBean workBean = workBeanList.get(position);
                if (TextUtils.isEmpty(workBean.getAppIndexUrl())){
                    return;
                }
                try {

                    if (workBean.getAppIndexUrl() != null && workBean.getAppIndexUrl().length()>0){
                        try {
                            String name ;
                            if (!TextUtils.isEmpty(workBean.getName())){
                                name = workBean.getName();
                            }else {
                                name = workBean.getTitle();
                            }
                            if (workBean.getAppIndexUrl().contains("http")){
                                new ToolUtil().startActivityUtil(getContext(), new Intent(getActivity(), WebActivity.class)
                                        .putExtra("url", workBean.getAppIndexUrl()).putExtra("name",name));
                            }else {
                                // The value is loaded as a fully qualified class and started as an
                                // activity; the intercom entry added in the WorkListEvent handler
                                // takes this path. An unknown class name throws, which is caught
                                // and printed, so nothing opens.
                                Intent intent = new Intent(getContext(), Class.forName(workBean.getAppIndexUrl()));
                                new ToolUtil().startActivityUtil(getContext(), intent);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Runs with the lists as the fragment currently holds them, which on first creation are
        // all empty, so the empty-state view starts visible.
        NoDataShow();
    }


    /**
     * The login data is read from preferences only while the field is null. The request calls
     * return nothing used here, and their results reach the fragment only as bus events. Because
     * onCreateView, onResume and onHiddenChanged all call this, each appearance of the screen
     * sends the requests again; on first display both onCreateView and onResume run, so each
     * request goes out twice.
     */
    private void initData() {
        if (loginData == null) {
            loginData = sp.getModleData("loginBean", LoginData.class, "loginBean");
        }
        //请求轻应用列表
        NetProfessionManager.getWorkbenchList();
        //请求审批列表
        NetProfessionManager.getListMyApplyForm();
        //请求工作日志列表
        NetProfessionManager.getListMyWorkLog();

        NetProfessionManager.getCompanyName();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on both hide and show, while the refresh below happens only when the fragment
        // becomes visible.
        IMChatActivity.mInstance.hideFileView(false);
        if (!hidden) {//到该界面时
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding ensures that no handler runs against the view fields
        // after they are nulled.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * 轻应用角标
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicStatus(DynamicChatEvent event) {
        // The content field is a numeric string: "3" calls upDataList with the event's appID, "0"
        // or an empty value does nothing, and a non-numeric value throws NumberFormatException,
        // which the catch block logs.
        try {
            String body = event.getResponseBody();
            Log.d("数据", body);
            Gson gson = new Gson();
            DynamicStatus dynamicStatus = gson.fromJson(body, new TypeToken<DynamicStatus>() {
            }.getType());
            if (!TextUtils.isEmpty(dynamicStatus.getContent())){
                if (Integer.parseInt(dynamicStatus.getContent()) > 0){
                    upDataList(event.getAppID());
                }
            }
        }catch (Exception e){
            Log.d("workbench",e.toString());
            e.printStackTrace();
        }
    }

    /**
     * A non-empty company name from the server is written into the cached login data, persisted
     * under the same "loginBean" key that initData reads, and displayed. Otherwise the cached
     * name, if any, is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompanyNameEvent(CompanyNameEvent event) {
        try {
            String body = event.getResponseBody();
            Log.d("数据", body);
            Gson gson = new Gson();
            Other other = gson.fromJson(body, new TypeToken<Other>() {
            }.getType());
            if (!TextUtils.isEmpty(other.getContent())) {
                LoginData.ContentBean contentBean = loginData.getContent();
                contentBean.setCompanyName(other.getContent());
                loginData.setContent(contentBean);
                sp.putModleData("loginBean", loginData, "loginBean");
                companyName.setText(other.getContent());
            }else {
                if (!TextUtils.isEmpty(loginData.getContent().getCompanyName())){
                    companyName.setText(loginData.getContent().getCompanyName());
                }
            }
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }


    /**
     * 轻应用
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDynamicStatus(WorkListEvent event) {
        // This shares its name with the badge handler, but EventBus dispatches by parameter type,
        // so the WorkListEvent and DynamicChatEvent overloads are separate subscribers.
        try {
            String body = event.getResponseBody();
            Gson gson = new Gson();
            WorkList workList1 = gson.fromJson(body, new TypeToken<WorkList>() {
            }.getType());
            // The field is replaced by the server list, or by an empty list when content is null.
            workBeanList = workList1.getContent() != null ? workList1.getContent() : new ArrayList<WorkBean>();
            // When the flag is on, an intercom entry is appended after the server items, so it is
            // always last. It has a class name instead of a URL and no badge flag, so getUpData
            // skips it.
            if (DeBugConfig.isTellGroup){
                WorkBean workBean = new WorkBean();
                workBean.setAppIndexUrl("com.ralnenix.imcore.intercom.start.IntercomStartActivity");
                workBean.setTitle("对讲机");
                workBeanList.add(workBean);
            }
            if (workBeanList != null && workBeanList.size() > 0) {
                // The label is hidden when apps exist and shown when the list is empty. Badge
                // requests go out only for a non-empty list.
                adapter.setData(workBeanList);
                appListName.setVisibility(View.GONE);
                getUpData(workBeanList);
            }else {
                adapter.setData(workBeanList);
                appListName.setVisibility(View.VISIBLE);
            }
            // Updates the empty-state view now that the app list has changed.
            NoDataShow();
            Log.d("轻应用", body);
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 工作日志
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkLogEvent(WorkLogEvent event) {
        try {
            String body = event.getResponseBody();
            Gson gson = new Gson();
            WorkList workList1 = gson.fromJson(body, new TypeToken<WorkList>() {
            }.getType());
            // A null content is kept as an empty list so NoDataShow can count it.
            workLogList = workList1.getContent() != null ? workList1.getContent() : new ArrayList<WorkBean>();
            if (workLogList != null && workLogList.size() > 0) {
                workLogadapter.setData(workLogList);
                // The first log's title becomes the section header. With an empty list, the header
                // keeps whatever text it had before.
                logName.setText(workLogList.get(0).getTitle());
            } else {
                workLogadapter.setData(workLogList);
            }
            NoDataShow();
            Log.d("轻应用", body);
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 审批
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkApprovalEvent(WorkApprovalEvent event) {
        try {
            String body = event.getResponseBody();
            Gson gson = new Gson();
            WorkList workList1 = gson.fromJson(body, new TypeToken<WorkList>() {
            }.getType());
            // A null content becomes an empty list, which NoDataShow counts as no approvals.
            approvalList = workList1.getContent() != null ? workList1.getContent() : new ArrayList<WorkBean>();
            if (approvalList != null && approvalList.size() > 0) {
                workApprovalAdapter.setData(approvalList);
                // As with work logs, the first approval's title becomes the header text.
                approvalName.setText(approvalList.get(0).getTitle());
            } else {
                workApprovalAdapter.setData(approvalList);
            }

            Log.d("轻应用", body);
            NoDataShow();
        } catch (Exception e) {
            Log.d("workbench", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Every resume starts a new refresh. When offline, NoDataShow runs at once from the lists
        // already held, without waiting for responses.
        super.onResume();
        initData();
        if (!NetWorkTools.isNetWorkConnect(getContext())){
            NoDataShow();
        }
    }

    /**
     * 遍历需要角标的应用
     *
     * @param workBeans
     */
    private void getUpData(List<WorkBean> workBeans) {
        // An app is checked only when isAngleMark equals "1" and angleMarkUrl is non-empty, and
        // the request is passed that URL together with the app id. upDataList later matches a
        // DynamicChatEvent's appID against these same ids.
        for (WorkBean workBean : workBeans) {
            if (!TextUtils.isEmpty(workBean.getIsAngleMark()) && workBean.getIsAngleMark().equals("1")) {
                if (!TextUtils.isEmpty(workBean.getAngleMarkUrl())) {
                   NetProfessionManager.getWorkListStatus(workBean.getAngleMarkUrl(), workBean.getId());
                }
            }
        }

    }

    /**
     * 根据所需角标AppID找到该条列表真实数据，然后修改状态
     *
     * @param appID
     */
    private void upDataList(String appID) {
        // Only the first item with a matching id is changed: its isUpdata is set to "1" and only
        // that adapter position is refreshed. If no id matches, nothing changes.
        for (int i = 0; i < workBeanList.size(); i++) {
            WorkBean workBean = workBeanList.get(i);
            if (workBean.getId().equals(appID)) {
                workBean.setIsUpdata("1");
                workBeanList.set(i, workBean);
                adapter.setPositionData(i,workBean);
                break;
            }
        }
    }

    @OnClick(R.id.test)
    public void onViewClicked() {
        ToolUtil toolUtil = new ToolUtil();
        toolUtil.startActivityUtil(getContext(),new Intent(getContext(), TrialUnitActivity.class));
    }
    /**
     * The empty-state view shows only when all three lists are empty; for example, 0 apps, 2 logs
     * and 0 approvals hides it. rlNoData is never touched here.
     */
    private void NoDataShow (){
        if (workBeanList.size() > 0 || workLogList.size() > 0 || approvalList.size() > 0){
            nullData.setVisibility(View.GONE);
        }else {
            nullData.setVisibility(View.VISIBLE);
        }
    }
}
