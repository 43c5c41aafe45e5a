// Stand-in for XUpdate (com.xuexiang.xupdate, not served by any registry): the update prompt, the download through the app's IUpdateHttpService and the install.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

/**
 * 显示更新提示框，确认后通过应用设置的 IUpdateHttpService 下载到 DownloadEntity 的缓存目录，下载完成后安装。
 */
public class UpdateManager {

    private static final String TAG = "XUpdate";

    private final Context mContext;
    private final int mThemeColor;
    private final int mTopResId;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        mContext = builder.mContext;
        mThemeColor = builder.mThemeColor;
        mTopResId = builder.mTopResId;
    }

    public void update(final UpdateEntity updateEntity) {
        if (!updateEntity.isHasUpdate()) {
            return;
        }
        if (updateEntity.isSilent()) {
            startDownload(updateEntity, null);
            return;
        }
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        if (mTopResId != 0) {
            ImageView top = new ImageView(mContext);
            top.setImageResource(mTopResId);
            top.setAdjustViewBounds(true);
            content.addView(top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        TextView title = new TextView(mContext);
        title.setText("是否升级到" + (updateEntity.getVersionName() == null ? "" : updateEntity.getVersionName()) + "版本？");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding / 2);
        content.addView(title);
        TextView message = new TextView(mContext);
        message.setText(updateEntity.getUpdateContent());
        message.setPadding(padding, 0, padding, padding);
        content.addView(message);

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(content)
                .setCancelable(!updateEntity.isForce())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(updateEntity, new ProgressDialog(mContext));
                    }
                });
        // 强制更新没有取消按钮
        if (!updateEntity.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.show();
        if (mThemeColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
            if (!updateEntity.isForce()) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mThemeColor);
            }
        }
    }

    /**
     * 下载安装包；progressDialog 为 null 时静默下载
     */
    private void startDownload(final UpdateEntity updateEntity, final ProgressDialog progressDialog) {
        final IUpdateHttpService httpService = XUpdate.get().mIUpdateHttpService;
        if (httpService == null) {
            onFailure(new UpdateError(UpdateError.ERROR_NO_HTTP_SERVICE, "IUpdateHttpService 未设置"));
            return;
        }
        DownloadEntity downloadEntity = updateEntity.getDownLoadEntity();
        final String url = downloadEntity.getDownloadUrl();
        String dir = downloadEntity.getCacheDir();
        if (TextUtils.isEmpty(dir)) {
            dir = mContext.getCacheDir().getAbsolutePath();
        }
        new File(dir).mkdirs();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update_" + updateEntity.getVersionName() + ".apk";
        }

        if (progressDialog != null) {
            progressDialog.setTitle("正在下载");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.setCancelable(!updateEntity.isForce());
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    httpService.cancelDownload(url);
                }
            });
            progressDialog.show();
        }
        if (XUpdate.get().mIsDebug) {
            Log.d(TAG, "download " + url + " -> " + dir + "/" + fileName);
        }
        // 应用的网络服务可能在子线程回调，界面操作都切回主线程
        httpService.download(url, dir, fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final float progress, long total) {
                if (progressDialog != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(Math.round(progress * 100));
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final File file) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (updateEntity.isAutoInstall()) {
                            install(file);
                        }
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        onFailure(new UpdateError(UpdateError.ERROR_DOWNLOAD_FAILED, String.valueOf(throwable)));
                    }
                });
            }
        });
    }

    /**
     * 打开系统安装界面；7.0 以上通过应用声明的 FileProvider 提供文件
     */
    private void install(File apk) {
        try {
            Uri uri = Uri.fromFile(apk);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ProviderInfo[] providers = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                        PackageManager.GET_PROVIDERS).providers;
                for (ProviderInfo provider : providers) {
                    if (FileProvider.class.getName().equals(provider.name)) {
                        uri = FileProvider.getUriForFile(mContext, provider.authority, apk);
                        break;
                    }
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (Exception e) {
            onFailure(new UpdateError(UpdateError.ERROR_INSTALL_FAILED, String.valueOf(e)));
        }
    }

    private void onFailure(UpdateError error) {
        if (XUpdate.get().mIsDebug) {
            Log.e(TAG, error.toString());
        }
        if (XUpdate.get().mOnUpdateFailureListener != null) {
            XUpdate.get().mOnUpdateFailureListener.onFailure(error);
        }
    }

    public static class Builder {

        private final Context mContext;
        private int mThemeColor;
        private int mTopResId;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 提示框主题色
         */
        public Builder promptThemeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        /**
         * 提示框顶部图片
         */
        public Builder promptTopResId(int topResId) {
            mTopResId = topResId;
            return this;
        }

        public Builder themeColor(int themeColor) {
            return promptThemeColor(themeColor);
        }

        public Builder topResId(int topResId) {
            return promptTopResId(topResId);
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
