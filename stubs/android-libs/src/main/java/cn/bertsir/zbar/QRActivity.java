// Stand-in for the zbar QR scanner (cn.bertsir.zbar, not served by any registry): the camera is a device, so this scan screen reads the code from an image the user picks, decoded with ZXing.
package cn.bertsir.zbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * 打开后先让用户选一张二维码图片，识别出内容后回调 QrManager 的 OnScanResultCallback 并关闭。
 */
public class QRActivity extends Activity {

    private static final int REQUEST_IMAGE = 1;
    /** 图片长边超过这个值时先缩小再识别 */
    private static final int MAX_SIDE = 2048;

    private QrConfig mConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = QrManager.getInstance().getConfig();
        if (mConfig.screenOrientation != -1) {
            setRequestedOrientation(mConfig.screenOrientation);
        }
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mConfig.showTitle) {
            TextView title = new TextView(this);
            title.setText(mConfig.titleText);
            title.setTextColor(mConfig.titleTextColor);
            title.setBackgroundColor(mConfig.titleBackgroudColor);
            title.setTextSize(18);
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding, padding, padding);
            root.addView(title);
        }
        if (mConfig.showDes) {
            TextView des = new TextView(this);
            des.setText(mConfig.desText);
            des.setGravity(Gravity.CENTER);
            des.setPadding(padding, padding, padding, padding);
            root.addView(des);
        }
        TextView album = new TextView(this);
        album.setText(mConfig.openAlbumText);
        album.setTextColor(0xffffffff);
        album.setBackgroundColor(mConfig.titleBackgroudColor);
        album.setGravity(Gravity.CENTER);
        album.setPadding(padding, padding, padding, padding);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding, padding, padding, padding);
        root.addView(album, params);
        setContentView(root);
        if (savedInstanceState == null) {
            pickImage();
        }
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_IMAGE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        String content = decode(data.getData());
        if (content == null) {
            // 留在本界面，可重新选择
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            return;
        }
        finish();
        if (QrManager.getInstance().getResultCallback() != null) {
            QrManager.getInstance().getResultCallback().onScanSuccess(new ScanResult(content));
        }
    }

    /**
     * 识别图片中的码，识别不到返回 null；scanType 1 只识别二维码，其它识别所有格式
     */
    private String decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Reader reader = mConfig.scanType == 1 ? new QRCodeReader() : new MultiFormatReader();
            return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (IOException | ReaderException e) {
            return null;
        }
    }
}
