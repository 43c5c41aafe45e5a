/*
 * Lets the user view and edit eight connection settings, an address and a port each for request,
 * TCP, collection and file use, stored through PreferencesManager under keys such as requestUrl
 * and tcpPort. onCreate binds the views and calls initView, which fills each EditText from its
 * stored value. The OK button reads all eight fields and stops at the first empty one with a
 * toast. Otherwise it stores them, calls RestTools.initUrlPort, empties NetProfessionManager,
 * sends an action_kill intent to ConnectionService via staetService and closes. Reset stores empty
 * strings for all eight keys and then runs the same closing steps.
 */
package com.ralnenix.imcore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.service.ConnectionService;
import com.ralnenix.tools.RestTools;
import com.ralnenix.util.sp.PreferencesManager;

public class UrlConfigurationActivity extends BaseActivity {

    @BindView(R.id.as_address)
    EditText asAddress;
    @BindView(R.id.as_port)
    EditText asPort;
    @BindView(R.id.ll_as)
    LinearLayout llAs;
    @BindView(R.id.tcp_address)
    EditText tcpAddress;
    @BindView(R.id.tcp_port)
    EditText tcpPort;
    @BindView(R.id.lltcp)
    LinearLayout lltcp;
    @BindView(R.id.address_ok)
    Button addressOk;
    @BindView(R.id.address_reset)
    Button addressReset;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.collection_address)
    EditText collectionAddress;
    @BindView(R.id.collection_port)
    EditText collectionPort;
    @BindView(R.id.llCollection)
    LinearLayout llCollection;
    @BindView(R.id.file_url_text)
    EditText fileUrlText;
    @BindView(R.id.file_port_text)
    EditText filePortText;
    @BindView(R.id.ll_file)
    LinearLayout llFile;

    /**
     * Shared instance obtained in onCreate; it must be set before initView, which reads from it,
     * and before any click.
     */
    private PreferencesManager preferencesManager;

    /**
     * Hold the text read from the eight fields on the last OK click; only the address_ok branch
     * writes them, and they keep those values even when validation then stops early.
     */
    public String RequestUrl="";
    public String RequestPort="";
    public String TcpUrl="";
    public String TcpPort="";
    public String collection_Url="";
    public String collection_Port="";
    public String file_Url="";
    public String file_Port="";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.bind, since the binding looks up every view
        // in the window's decor view and a missing required view fails.
        setContentView(R.layout.activity_url_configuration);
        ButterKnife.bind(this);

        preferencesManager = PreferencesManager.getSingleInstance();

        // initView uses both the bound views and preferencesManager, so it must run after the two
        // lines above.
        initView();
    }

    private void initView() {
        title.setText("ip配置");
        // Each read passes "" as its second argument and casts the result to String; a field is
        // filled below only when that result is non-empty, so values cleared by reset leave the
        // field as the layout has it.
        String oldRequestUrl = (String) preferencesManager.getData("requestUrl", "", "requestUrl");
        String oldRequestPort = (String) preferencesManager.getData("requestPort", "", "requestPort");
        String oldTcpUrl = (String) preferencesManager.getData("tcpUrl", "", "tcpUrl");
        String oldTcpPort = (String) preferencesManager.getData("tcpPort", "", "tcpPort");
        String oldCollectionUrl = (String) preferencesManager.getData("collectionUrl", "", "collectionUrl");
        String oldCollectionPort = (String) preferencesManager.getData("collectionPort", "", "collectionPort");
        String oldFileUrl = (String) preferencesManager.getData("fileUrl", "", "fileUrl");
        String oldFilePort = (String) preferencesManager.getData("filePort", "", "filePort");


        if (!TextUtils.isEmpty(oldRequestUrl)){
            asAddress.setText(oldRequestUrl);
            // Moves the cursor to the end of the restored text, e.g. to position 4 for a port of
            // "8080", so typing appends instead of inserting at the start.
            asAddress.setSelection(oldRequestUrl.length());
        }
        if ( !TextUtils.isEmpty(oldRequestPort)){
            asPort.setText(oldRequestPort);
            asPort.setSelection(oldRequestPort.length());
        }
        if (!TextUtils.isEmpty(oldTcpUrl)){
            tcpAddress.setText(oldTcpUrl);
            tcpAddress.setSelection(oldTcpUrl.length());
        }
        if ( !TextUtils.isEmpty(oldTcpPort)){
            tcpPort.setText(oldTcpPort);
            tcpPort.setSelection(oldTcpPort.length());
        }
        if ( !TextUtils.isEmpty(oldCollectionUrl)){
            collectionAddress.setText(oldCollectionUrl);
            collectionAddress.setSelection(oldCollectionUrl.length());
        }
        if ( !TextUtils.isEmpty(oldCollectionPort)){
            collectionPort.setText(oldCollectionPort);
            collectionPort.setSelection(oldCollectionPort.length());
        }
        if ( !TextUtils.isEmpty(oldFileUrl)){
            fileUrlText.setText(oldFileUrl);
            fileUrlText.setSelection(oldFileUrl.length());
        }
        if ( !TextUtils.isEmpty(oldFilePort)){
            filePortText.setText(oldFilePort);
            filePortText.setSelection(oldFilePort.length());
        }
    }

    @OnClick({R.id.address_ok, R.id.address_reset,R.id.im_back})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the binding class routes all three buttons here
        // through debouncing listeners.
        switch (view.getId()) {
            case R.id.address_ok:
                try {
                    // All eight values are read before any is checked, so the public fields
                    // reflect the whole form even if a later check fails.
                    RequestUrl = asAddress.getText().toString();
                    RequestPort = asPort.getText().toString();
                    TcpUrl = tcpAddress.getText().toString();
                    TcpPort = tcpPort.getText().toString();
                    collection_Url = collectionAddress.getText().toString();
                    collection_Port = collectionPort.getText().toString();
                    file_Url = fileUrlText.getText().toString();
                    file_Port = filePortText.getText().toString();

                    // Checked in form order, stopping at the first empty value: with an address
                    // but no request port, only the request-port toast shows, nothing is stored
                    // and the screen stays open. TextUtils.isEmpty treats null and "" as empty, so
                    // a value of only spaces passes.
                    if (TextUtils.isEmpty(RequestUrl)){
                        MyToast.showShortToast(this,"请求地址不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(RequestPort)){
                        MyToast.showShortToast(this,"请求端口不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(TcpUrl)){
                        MyToast.showShortToast(this,"tcp地址不能为空");
                        return;
                    }
                    if ( TextUtils.isEmpty(TcpPort)){
                        MyToast.showShortToast(this,"tcp端口不能为空");
                        return;
                    }
                    if ( TextUtils.isEmpty(collection_Url)){
                        MyToast.showShortToast(this,"收藏地址不能为空");
                        return;
                    }
                    if ( TextUtils.isEmpty(collection_Port)){
                        MyToast.showShortToast(this,"收藏端口不能为空");
                        return;
                    }
                    if ( TextUtils.isEmpty(file_Url)){
                        MyToast.showShortToast(this,"文件地址不能为空");
                        return;
                    }
                    if ( TextUtils.isEmpty(file_Port)){
                        MyToast.showShortToast(this,"文件端口不能为空");
                        return;
                    }

                    // Storage happens only after all eight checks pass, so a partly filled form
                    // never overwrites the stored settings.
                    preferencesManager.putData("requestUrl", RequestUrl, "requestUrl");
                    preferencesManager.putData("requestPort", RequestPort, "requestPort");
                    preferencesManager.putData("tcpUrl", TcpUrl, "tcpUrl");
                    preferencesManager.putData("tcpPort", TcpPort, "tcpPort");
                    preferencesManager.putData("collectionUrl", collection_Url, "collectionUrl");
                    preferencesManager.putData("collectionPort", collection_Port, "collectionPort");
                    preferencesManager.putData("fileUrl", file_Url, "fileUrl");
                    preferencesManager.putData("filePort", file_Port, "filePort");

                    // Runs after all eight puts, so at this point the preferences already hold the
                    // new values.
                    RestTools.initUrlPort(UrlConfigurationActivity.this);

                    //移除缓存的数据
                    NetProfessionManager.empty();

                    // The connection service is contacted last, after the stored settings and the
                    // cached data have been updated.
                    staetService();

                    // Only reached when no step above throws; on an exception the stack trace is
                    // printed and the screen stays open.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.address_reset:
                try {
                    // Reset stores an empty string under every key, which initView then treats as
                    // unset the next time this screen opens.
                    preferencesManager.putData("requestUrl","", "requestUrl");
                    preferencesManager.putData("requestPort", "", "requestPort");
                    preferencesManager.putData("tcpUrl", "", "tcpUrl");
                    preferencesManager.putData("tcpPort", "", "tcpPort");
                    preferencesManager.putData("collectionUrl", "", "collectionUrl");
                    preferencesManager.putData("collectionPort", "", "collectionPort");
                    preferencesManager.putData("fileUrl", "", "fileUrl");
                    preferencesManager.putData("filePort", "", "filePort");

                    RestTools.initUrlPort(UrlConfigurationActivity.this);
                    //移除缓存的数据
                    NetProfessionManager.empty();

                    staetService();

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.im_back:
                finish();
                break;
        }
    }

    /**
     * Sends an intent with action action_kill to ConnectionService; from API 26 (Android O) it
     * goes through startForegroundService, below that through startService.
     */
    private void staetService(){
        Intent intent = new Intent(getApplicationContext(), ConnectionService.class);
        intent.setAction("action_kill");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.startForegroundService(intent);
        } else {
            this.startService(intent);
        }
    }
}
