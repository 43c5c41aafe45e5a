/*
 * Shows a fixed product description and the installed app version. The text is set once in
 * onCreate and never changes afterwards.
 */
package com.ralnenix.imcore;

import android.os.Bundle;
import android.widget.TextView;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.util.AppUtil;

/**
 * 产品简介
 */
public class IntroductionProductActivity extends BaseActivity {

    private TextView tv_desc, tv_version;
    private String desc = "       晋鸟移动安全通信平台是示例网络集团开发的一款专门针对移动办公通信中信息泄露问题而设计，支持私有化部署、实现远程安全协作办公的安全通信软件。\n" +
            "       平台以敏感数据为焦点，风险为驱动，开发了加密通话、加密文件、加密聊天、动态圈、企业云盘、应用商城等功能，实现敏感信息高级别的安全传递，保证数据信息的及时、有效、安全的传达，充分保障政企内部机密的安全性，避免内部信息泄露的风险。\n" +
            "\u00a0\n" +
            "       示例网络是中国领先的移动安全解决方案提供商和服务商，致力于为公安、司法、军工、能源、政企等行业打造移动政务、数字政府、智能智造等安全办公场景。作为国家高新技术企业，产品获得国家安全信息中心及公安部的认证，并列入公安部信息化建设白名单。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that the two findViewById lookups below can find their views.
        setContentView(R.layout.activity_introduction_product);
        tv_version = (TextView) findViewById(R.id.tv_version);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        // The version name is read for this app's own package name and then prefixed with "Version
        // ".
        tv_version.setText("Version " + AppUtil.getAppVersionName(this, getPackageName()));
        tv_desc.setText(desc);
    }
}
