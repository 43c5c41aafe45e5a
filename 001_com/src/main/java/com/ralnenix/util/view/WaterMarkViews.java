/*
 * Draws a tiled watermark. One text block is laid out once with a semi-transparent red paint at
 * text size 30. It is painted at eleven fixed points across the view, and each copy is turned 30
 * degrees counter-clockwise. setUserName fills in the text before drawing; without it, onDraw
 * falls back to the default watermark text.
 */
package com.ralnenix.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class WaterMarkViews extends View{

    private String waterMark;
    private String name;

    public WaterMarkViews(Context context) {
        super(context);
        initWaterMark();
    }

    public WaterMarkViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWaterMark();
    }

    public WaterMarkViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWaterMark();
    }

    private void initWaterMark() {
        waterMark = "机密文件，拷贝必究\r\n" + name;
    }

    /**
     * Builds two lines, name and time on the first and ip on the second, then puts the fixed
     * header line in front of them to form waterMark.
     */
    public void setUserName(String name, String ip, String time) {
        this.name = name + "   " + time + "\r\n" + ip;
        waterMark = "机密文件，拷贝必究\r\n" + this.name;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        TextPaint paint = new TextPaint();
        paint.setARGB(0x78, 0xdf, 0x16, 0x1c);
        paint.setTextSize(30);
        paint.setAntiAlias(true);

        // The fallback is written into name, so later draws keep this text until setUserName
        // replaces it.
        if (TextUtils.isEmpty(name)) {
            name = waterMark;
        }
        // Wraps at the full view width, and each copy is drawn from its own translated origin.
        StaticLayout layout = new StaticLayout(name, paint, canvasWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        int row = 10;
        int raw = 10;
        // The division is done on ints first, so a width of 1005 gives an intervalX of 100;
        // positions step in tenths of the view.
        float intervalX = canvasWidth / row;
        float intervalY = canvasHeight / raw;

        // Scattered positions for the eleven rotated watermark copies
        float[] dx = new float[] { 0, intervalX, intervalX * 5, 0, intervalX * 4, intervalX * 8, intervalX, intervalX * 5, intervalX * 9, intervalX * 4, intervalX * 8 };
        float[] dy = new float[] { intervalY * 1, intervalY *3, intervalY * 3 / 2, intervalY *6, intervalY * 9 / 2, intervalY * 3, intervalY * 17 / 2, intervalY * 7, intervalY * 11 / 2, intervalY * 10, intervalY * 17 / 2 };

        for (int i = 0; i < dx.length; i++) {
            // save and restore undo each translate and rotate, so offsets and angles do not add up
            // across copies.
            canvas.save();
            canvas.translate(dx[i], dy[i]);
            canvas.rotate(-30);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
