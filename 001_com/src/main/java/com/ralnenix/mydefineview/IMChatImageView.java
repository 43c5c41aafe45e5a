package com.ralnenix.mydefineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天图片：位置消息时在图片底部叠一条半透明底，显示地址
 */
public class IMChatImageView extends ImageView {

    private boolean isLocation = false;
    private String locationText = "";
    private final Paint bgPaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public IMChatImageView(Context context) {
        this(context, null);
    }

    public IMChatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 是否是位置图片
     */
    public void setLocation(boolean location) {
        isLocation = location;
        invalidate();
    }

    public void setLocationText(String text) {
        locationText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isLocation || TextUtils.isEmpty(locationText)) {
            return;
        }
        float padding = textPaint.getTextSize() / 2;
        float barHeight = textPaint.getTextSize() + padding * 2;
        canvas.drawRect(0, getHeight() - barHeight, getWidth(), getHeight(), bgPaint);
        CharSequence text = TextUtils.ellipsize(locationText, textPaint, getWidth() - padding * 2, TextUtils.TruncateAt.END);
        canvas.drawText(text, 0, text.length(), padding, getHeight() - padding - textPaint.descent(), textPaint);
    }
}
