/*
 * Lets the user choose who may access a file: everyone, a blacklist, or a whitelist. The starting
 * choice and members come from intent extras. Each list is shown in a four-column grid. Tapping a
 * list item opens AddFileConversationActivity, and the updated members arrive later through an
 * EventBus FileAuthorityEvent. The confirm button returns the choice only when the chosen list has
 * a real member. The back button and back key return the choice without that check.
 */
package com.ralnenix.imcore.file;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.event.FileAuthorityEvent;
import com.ralnenix.imcore.AddFileConversationActivity;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.FileBlackWhiteListAdapter;
import com.ralnenix.model.FileAttrBean;
import com.ralnenix.model.LoginData;
import com.ralnenix.model.UserListBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.sp.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件权限
 */
public class FileAuthorityActivity extends BaseActivity {

    private Context mContext;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_all)
    RelativeLayout llAll;
    @BindView(R.id.set_blacklist)
    RelativeLayout setBlacklist;
    @BindView(R.id.set_whitelist)
    RelativeLayout setWhitelist;
    @BindView(R.id.blacklistView)
    RecyclerView blacklistView;
    @BindView(R.id.whitelistView)
    RecyclerView whitelistView;
    @BindView(R.id.all_correct)
    ImageView allCorrect;
    @BindView(R.id.blacklist_correct)
    ImageView blacklistCorrect;
    @BindView(R.id.whitelist_correct)
    ImageView whitelistCorrect;
    @BindView(R.id.ll_blacklist)
    LinearLayout llBlacklist;
    @BindView(R.id.ll_whitelist)
    LinearLayout llWhitelist;
    private String authority;
    /**
     * Incoming extra: empty or missing means everyone, "1" means whitelist, "2" means blacklist.
     * These codes differ from authorityType.
     */
    private String blackWhileListType;
    private FileBlackWhiteListAdapter blackListAdapter;
    private FileBlackWhiteListAdapter whiteListAdapter;
    /**
     * Holds "1" for everyone, "2" for blacklist or "3" for whitelist. Only selecttype sets it, and
     * the confirm and back paths switch on it, so initView must assign it before any click
     * arrives.
     */
    private String authorityType;
    /**
     * The working member lists. onFileAuthorityEvent replaces them with the event's list objects,
     * and the delete callbacks edit them in place.
     */
    private List<UserListBean> blackList = new ArrayList<>();
    private List<UserListBean> whiteList = new ArrayList<>();
    private LoginData loginData;
    /**
     * Present when an existing file's settings are being edited. It adds the edit flag on confirm
     * and stops the im_back button from setting a result.
     */
    private FileAttrBean.ContentBean contentBean;
    private UserListBean userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_authority);
        ButterKnife.bind(this);
        // Registration lets onFileAuthorityEvent receive picker results. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mContext = this;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        contentBean = (FileAttrBean.ContentBean) getIntent().getSerializableExtra("contentBean");
        title.setText("文件权限");
        setRightTitle("确定");
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                boolean data  = false;
                // Writes the result extras. The blacklist and whitelist cases return their lists
                // under userArrayList, using the codes that blackWhileListType expects.
                switch (authorityType) {
                    case "1":
                        intent.putExtra("authority", "所有人");
                        intent.putExtra("blackWhileListType", "");
                        data = true;
                        break;
                    case "2":
                        intent.putExtra("authority", "黑名单");
                        intent.putExtra("blackWhileListType", "2");
                        intent.putExtra("userArrayList", (ArrayList<UserListBean>)blackList);
                        // A list passes only if it is non-empty and is not a single entry with a
                        // null userId. For example, [A] and [A, B] pass, while [] or one entry
                        // with a null id fails.
                        if(blackList.size()>0&&(blackList.size()!=1||blackList.get(0).getUserId()!=null)){
                            data = true;
                        }
                        break;
                    case "3":
                        intent.putExtra("authority", "白名单");
                        intent.putExtra("blackWhileListType", "1");
                        intent.putExtra("userArrayList", (ArrayList<UserListBean>)whiteList);
                        if(whiteList.size()>0&&(whiteList.size()!=1||whiteList.get(0).getUserId()!=null)){
                            data = true;
                        }
                        break;
                }
                if (contentBean != null) {
                    intent.putExtra("edit", "true");
                }
                // Only a passing choice sets RESULT_OK and closes. Otherwise a toast says the list
                // cannot be empty and the screen stays open.
                if(data){
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    MyToast.showShortToast(FileAuthorityActivity.this,"黑白名单不能为空");
                }
            }
        });
        blackWhileListType = getIntent().getStringExtra("blackWhileListType");
        //获取登陆实体类
        loginData = PreferencesManager.getSingleInstance().getModleData("loginBean", LoginData.class, "loginBean");

        // Maps the incoming code to a selecttype value. For "1" and "2" the caller must also pass
        // userArrayList, since addAll does not accept null.
        if (TextUtils.isEmpty(blackWhileListType)) {
            selecttype("1");
        } else if (blackWhileListType.equals("1")) {
            //白名单
            selecttype("3");
            whiteList.addAll((ArrayList<UserListBean>) getIntent().getSerializableExtra("userArrayList"));
        } else if (blackWhileListType.equals("2")) {
            //黑名单
            selecttype("2");
            blackList.addAll((ArrayList<UserListBean>) getIntent().getSerializableExtra("userArrayList"));
        }
        // Each list has its own adapter and its own vertical four-column grid layout manager.
        blackListAdapter = new FileBlackWhiteListAdapter(this);
        whiteListAdapter = new FileBlackWhiteListAdapter(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        gridLayoutManager2.setOrientation(OrientationHelper.VERTICAL);
        blacklistView.setLayoutManager(gridLayoutManager);
        whitelistView.setLayoutManager(gridLayoutManager2);
        blacklistView.setAdapter(blackListAdapter);
        whitelistView.setAdapter(whiteListAdapter);
        // Tapping any item opens the picker with the current members that have non-empty ids.
        // authorityType "blackList" tells onFileAuthorityEvent which list to replace, because only
        // "whiteList" selects the other list.
        blackListAdapter.setOnItemClickListener(new FileBlackWhiteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //打开添加人员界面
                Intent intent = new Intent(mContext, AddFileConversationActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<UserListBean> blackUserArrayList = new ArrayList<>();
                blackUserArrayList.addAll(blackList);
                bundle.putSerializable("grouMmember", getList(blackUserArrayList));
                bundle.putString("titleName", "添加人员");
                bundle.putString("fileAuthority", "fileAuthority");
                bundle.putString("authorityType", "blackList");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            // The position is used as an index into blackList directly, so the adapter must show
            // the items in the same order.
            @Override
            public void onItemDeleteClick(View view, int position) {
                blackList.remove(position);
                blackListAdapter.setData(blackList);
            }
        });

        // Mirrors the blacklist handlers. authorityType "whiteList" routes the picker's result to
        // whiteList.
        whiteListAdapter.setOnItemClickListener(new FileBlackWhiteListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //打开添加人员界面
                Intent intent = new Intent(mContext, AddFileConversationActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<UserListBean> whiteUserArrayList = new ArrayList<>();
                whiteUserArrayList.addAll(whiteList);
                bundle.putSerializable("grouMmember", getList(whiteUserArrayList));
                bundle.putString("titleName", "添加人员");
                bundle.putString("fileAuthority", "fileAuthority");
                bundle.putString("authorityType", "whiteList");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                whiteList.remove(position);
                whiteListAdapter.setData(whiteList);
            }
        });
        // The adapters start with copies, so later edits to the lists show only after setData is
        // called again.
        List<UserListBean> whiteArray = new ArrayList<>();
        List<UserListBean> blackArray = new ArrayList<>();
        whiteArray.addAll(whiteList);
        blackArray.addAll(blackList);
        whiteListAdapter.setData(whiteArray);
        blackListAdapter.setData(blackArray);
    }

    /**
     * 选择权限类型：1 所有人，2 黑名单，3 白名单
     * @param type
     */
    private void selecttype(String type) {
        // Stored before the switch, so an unknown type is still recorded even though no view
        // changes.
        authorityType = type;
        // Shows the check mark for the chosen option and only the member panel that belongs to it.
        // Switching options never clears a list.
        switch (type) {
            case "1":
                allCorrect.setVisibility(View.VISIBLE);
                blacklistCorrect.setVisibility(View.GONE);
                whitelistCorrect.setVisibility(View.GONE);
                llBlacklist.setVisibility(View.GONE);
                llWhitelist.setVisibility(View.GONE);
                break;
            case "2":
                allCorrect.setVisibility(View.GONE);
                blacklistCorrect.setVisibility(View.VISIBLE);
                whitelistCorrect.setVisibility(View.GONE);
                llBlacklist.setVisibility(View.VISIBLE);
                llWhitelist.setVisibility(View.GONE);
                break;
            case "3":
                allCorrect.setVisibility(View.GONE);
                blacklistCorrect.setVisibility(View.GONE);
                whitelistCorrect.setVisibility(View.VISIBLE);
                llBlacklist.setVisibility(View.GONE);
                llWhitelist.setVisibility(View.VISIBLE);
                break;
        }
    }



    @OnClick({R.id.im_back, R.id.ll_all, R.id.set_blacklist, R.id.set_whitelist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the same extras as confirm but with no emptiness check. A result is set only
            // for a new file (contentBean null); when editing, the activity closes with the
            // default canceled result.
            case R.id.im_back:
                Intent intent = getIntent();
                switch (authorityType) {
                    case "1":
                        intent.putExtra("authority", "所有人");
                        intent.putExtra("blackWhileListType", "");
                        break;
                    case "2":
                        intent.putExtra("authority", "黑名单");
                        intent.putExtra("blackWhileListType", "2");
                        intent.putExtra("userArrayList", (ArrayList<UserListBean>)blackList);
                        break;
                    case "3":
                        intent.putExtra("authority", "白名单");
                        intent.putExtra("blackWhileListType", "1");
                        intent.putExtra("userArrayList", (ArrayList<UserListBean>)whiteList);
                        break;
                }
                if (contentBean == null) {
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            // These rows only switch the option. The list contents stay as they are, so switching
            // back shows the earlier members.
            case R.id.ll_all:
                selecttype("1");
                break;
            case R.id.set_blacklist:
                selecttype("2");
                break;
            case R.id.set_whitelist:
                selecttype("3");
                break;
        }
    }

    /**
     * Runs on the main thread and replaces the whole list with the event's own list object.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileAuthorityEvent(FileAuthorityEvent event) {
        List<UserListBean> contentList = new ArrayList<UserListBean>();
        try {
            if (event.getAuthorityType().equals("whiteList")) {
                this.whiteList = event.getList();
                for (UserListBean user : this.whiteList) {
                    // Only the first entry with a null userId is removed. The break leaves the
                    // loop at once, which avoids a concurrent-modification error from the for-each
                    // iterator.
                    if (user.getUserId() == null) {
                        this.whiteList.remove(user);
                        break;
                    }
                }
                // The adapter gets a copy, so later removals in the list do not reach it until the
                // next setData.
                contentList.addAll(this.whiteList);
                whiteListAdapter.setData(contentList);
            } else {
                this.blackList = event.getList();
                for (UserListBean user : this.blackList) {
                    if (user.getUserId() == null) {
                        this.blackList.remove(user);
                        break;
                    }
                }
                contentList.addAll(this.blackList);
                blackListAdapter.setData(contentList);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Builds the same extras as im_back, but always sets RESULT_OK, including when contentBean
        // is present.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            switch (authorityType) {
                case "1":
                    intent.putExtra("authority", "所有人");
                    intent.putExtra("blackWhileListType", "");
                    break;
                case "2":
                    intent.putExtra("authority", "黑名单");
                    intent.putExtra("blackWhileListType", "2");
                    intent.putExtra("userArrayList", (ArrayList<UserListBean>)blackList);
                    break;
                case "3":
                    intent.putExtra("authority", "白名单");
                    intent.putExtra("blackWhileListType", "1");
                    intent.putExtra("userArrayList", (ArrayList<UserListBean>)whiteList);
                    break;
            }
            setResult(RESULT_OK, intent);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps only entries with a non-null, non-empty userId. For example, [A with id "7", an entry
     * with a null id] becomes [A].
     */
    private ArrayList<UserListBean> getList(List<UserListBean> list) {
        ArrayList<UserListBean> userListBeenlist = new ArrayList<>();
        for (UserListBean listBean : list) {
            if (!TextUtils.isEmpty(listBean.getUserId())) {
                userListBeenlist.add(listBean);
            }
        }
        return userListBeenlist;
    }
}
