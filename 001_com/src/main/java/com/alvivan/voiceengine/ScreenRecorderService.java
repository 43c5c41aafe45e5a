/*
 * Captures the device screen through a MediaProjection and forwards each frame to the api methods
 * ending in ForShare. onCreate builds a foreground notification and registers a
 * configuration-change receiver. onStartCommand reads the permission result and capture settings
 * from the intent extras, then sets up one of two paths. In the RGB path, an ImageReader delivers
 * RGBA frames to ImageListener. In the GL path, a SurfaceTextureHelper delivers texture frames,
 * which are passed on directly or converted to YUV first. Rotation swaps the output size and
 * rebuilds the virtual display, and stopScreenCapture or onDestroy tears everything down.
 */
package com.alvivan.voiceengine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;

import com.alvivan.mixers.GLESVideoMixer;
import com.alvivan.voiceengine.video.SurfaceTextureHelper;

import java.nio.ByteBuffer;

/**
 * The static mActivity and mContext must be assigned before the service is created, because
 * onCreate dereferences both. If either is missing, the exception is caught, notification stays
 * null and onStartCommand then skips startForeground.
 */
@TargetApi(21)
public class ScreenRecorderService extends Service {
    // 前台通知的 ID
    public static final int NOTICE_ID = 0xe9;
    private static final String TAG = "ScreenRecorderService";
    /**
     * onStartCommand compares the "reqcode" extra with this value, and only a match leads to a
     * projection request.
     */
    public static int SCREEN_RECODER_REQUEST_CODE = 0x21;
    public static Activity mActivity;
    public static Context mContext;
    /**
     * The notification text and title are read once in onCreate, so they must be set before the
     * service starts.
     */
    public static String contentText = "";
    public static String contentTitle = "";
    Notification.Builder builder;
    Notification notification;
    private final String CHANNEL_ID = "ScreenRecorderService";
    private final String CHANNEL_NAME = "ScreenRecorderService";
    private final boolean useStandaloneGLESContext = false;
    private ImageReader.OnImageAvailableListener imageListener = null;
    private ImageReader mImageReader = null;
    private MediaProjectionManager projectionManager;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaProjectionCallback mMediaProjectionCallback;
    private Intent mResultData;
    private int mResultCode;
    /**
     * Set from the "usegl" extra on each start. It chooses the texture path or the ImageReader
     * path for capture, display rebuilds and stop.
     */
    private Boolean mUseGl;

    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * mWidth and mHeight are the current virtual display size, which rotation may swap.
     * mCaptureWidth and mCaptureHeight keep the size requested at start, so the receiver can swap
     * from a fixed pair.
     */
    private int mWidth = 1080;
    private int mHeight = 1920;
    private int mCaptureWidth = 1080;
    private int mCaptureHeight = 1920;
    private long lastCaptureTime = 0;
    private int mFps = 30;
    private OrientationReciver mOrientationReciver;
    private boolean mIsRecorderStarted = false;
    public boolean mIsHwEncodeEnable = false;
    /**
     * These counters are shared by both frame listeners and reset about once a second, when the
     * rate is logged.
     */
    private long captureFrameCount = 0;
    private long inputFrameCount = 0;
    private long lastFpsCheckTime = 0;
    /**
     * Direct buffer reused for YUV conversion across texture frames; it is replaced only when a
     * larger size is needed.
     */
    private ByteBuffer yuvBuffer = null;

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");

        // Everything here is caught as Throwable, so a failure leaves notification null instead of
        // aborting creation.
        try {
            Intent notificationIntent = new Intent(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
            // The tap intent opens mActivity's class, with the leanback launcher category added to
            // the main action.
            notificationIntent.setClass(this, mActivity.getClass());
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The icon is looked up by name at run time; getIdentifier returns 0 if no ic_launcher
            // mipmap exists.
            int notification_icon = mContext.getResources().getIdentifier("ic_launcher", "mipmap", mContext.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The minimum-importance channel has lights and sound disabled, keeping the
                // foreground notice silent.
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_MIN);
                mChannel.enableLights(false);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setSound(null, null);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.createNotificationChannel(mChannel);
                builder = new Notification.Builder(this, CHANNEL_ID);
                notification = builder.setSmallIcon(notification_icon)
                    .setContentText(contentText)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), notification_icon))
                    .setContentTitle(contentTitle)
                    .setContentIntent(pendingIntent).build();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Pre-O path for API 18 to 25. Below API 18, neither branch runs, notification
                // stays null and the service never goes foreground.
                builder = new Notification.Builder(this);
                builder.setSmallIcon(notification_icon)
                    .setVibrate(null)
                    .setVibrate(new long[]{0})
                    .setSound(null)
                    .setLights(0, 0, 0)
                    .setDefaults(8);
                builder.setContentTitle(contentTitle);
                builder.setContentText(contentText);
                builder.setContentIntent(pendingIntent);
                notification = builder.build();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // The receiver is registered at creation, but it only rebuilds the display once
        // mIsRecorderStarted is true.
        addOrientationListener();
        // One callback instance is kept, so the same object can be registered at start and
        // unregistered at stop.
        mMediaProjectionCallback = new MediaProjectionCallback();
    }

    private void addOrientationListener() {
        // Any earlier receiver is unregistered first, so two receivers are never registered
        // together.
        removeOrientationListener();
        mOrientationReciver = new OrientationReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(mOrientationReciver, filter);
    }

    private void removeOrientationListener() {
        if (mOrientationReciver != null)
            unregisterReceiver(mOrientationReciver);
    }

    /**
     * Returns early when the size is unchanged and rebuilds the display only while recording.
     * Example: with capture set to 1080x1920, rotating to 90 degrees calls this with 1920 and
     * 1080. That differs from the current size, so mWidth becomes 1920, mHeight becomes 1080 and
     * the display is recreated.
     */
    public void orientationChange(int angle, int capWidth, int capHeight) {
        if (mWidth == capWidth && mHeight == capHeight) {
            return;
        }
        mHeight = capHeight;
        mWidth = capWidth;
        if (mIsRecorderStarted) {
            if (mUseGl) {
                recreateVirtualDisplayGLES();
            } else {
                recreateVirtualDisplayRGB();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean recreateVirtualDisplayRGB() {
        // Returns false when the RGB path was never set up, since there is nothing to rebuild.
        if (mVirtualDisplay == null || mImageReader == null)
            return false;
        // The old display and reader are released before new ones are made at the swapped size.
        mVirtualDisplay.release();
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        // RGBA_8888 gives 4 bytes per pixel, which the row copy in ImageListener depends on. The
        // reader holds at most 2 images.
        mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 2);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
        // Mirrors the screen at the default display's density into the new reader's surface.
        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen", mWidth, mHeight, density, flags,
            mImageReader.getSurface(), null, null);

        imageListener = new ImageListener(); // 创建对象
        // With a null handler, the listener runs on the calling thread's looper.
        mImageReader.setOnImageAvailableListener(imageListener, null);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean recreateVirtualDisplayGLES() {
        if (mVirtualDisplay == null || surfaceTextureHelper == null)
            return false;
        mVirtualDisplay.release();
        // The buffer size is set before a new Surface wraps the texture, so the rebuilt display
        // renders at the new size.
        surfaceTextureHelper.getSurfaceTexture().setDefaultBufferSize(mWidth, mHeight);
        Surface surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
        // On versions below Lollipop, no display is created again, yet the method still returns
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("alvivan_screen", mWidth, mHeight, 240
                , DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                surface, null, null);
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean stopScreenCapture() {
        if (mUseGl)
            return stopScreenCaptureGLES();
        else
            return stopScreenCaptureRGB();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean stopScreenCaptureGLES() {
        Log.i(TAG, "STOP Screen Capture use GLES");
        // Listening stops before the helper is disposed. Clearing the field lets the next start
        // create a fresh helper.
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.stopListening();
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }

        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }

        if (mMediaProjection != null) {
            // The callback is unregistered before stop, so MediaProjectionCallback.onStop does not
            // run for this deliberate stop.
            mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        // Clearing the flag stops later orientation changes from rebuilding the display.
        mIsRecorderStarted = false;
        api.stopInputVideoFrameForShare();
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public boolean stopScreenCaptureRGB() {
        Log.i(TAG, "STOP Screen Capture!!");
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
        }

        if (mMediaProjection != null) {
            mMediaProjection.unregisterCallback(mMediaProjectionCallback);
            mMediaProjection.stop();
            mMediaProjection = null;
        }

        mIsRecorderStarted = false;
        api.stopInputVideoFrameForShare();
        return true;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Foreground is requested before the intent is checked, so it happens even when the intent
        // is null or the request fails.
        try {
            if (notification != null)
                startForeground(NOTICE_ID, notification);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        // Without an intent, the current settings are kept and no capture is started.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");
        mUseGl = intent.getBooleanExtra("usegl", false);
        // Missing extras default to 1080x1920 and 15 fps, overriding the field initializers.
        mCaptureWidth = intent.getIntExtra("width", 1080);
        mCaptureHeight = intent.getIntExtra("height", 1920);
        // The output size starts equal to the requested size, and only the orientation receiver
        // changes it afterward.
        mWidth = mCaptureWidth;
        mHeight = mCaptureHeight;
        mFps = intent.getIntExtra("fps", 15);
        int requestCode = intent.getIntExtra("reqcode", 0);
        Log.i(TAG, "screen service code:" + mResultCode + ", request code:" + requestCode + ", usegl:" + mUseGl);
        Log.i(TAG, "screen service width:" + mWidth + ", height:" + mHeight + ", fps:" + mFps);

        if (requestCode == SCREEN_RECODER_REQUEST_CODE) {
            // Any other value means the user declined, and no projection is requested.
            if (mResultCode == Activity.RESULT_OK) {
                projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                mMediaProjection = projectionManager.getMediaProjection(mResultCode, mResultData);
                if (mMediaProjection != null) {
                    if (mUseGl) {
                        Log.i(TAG, "Ready to texture screen record!!");
                        // Decides, for every texture frame, whether the texture is handed on
                        // directly or converted to YUV first.
                        mIsHwEncodeEnable = api.getUseGL();
                        // A helper left from an earlier start is stopped and disposed before a new
                        // one is created.
                        if (surfaceTextureHelper != null) {
                            surfaceTextureHelper.stopListening();
                            surfaceTextureHelper.dispose();
                            surfaceTextureHelper = null;
                        }
                        // The helper runs on a thread named AlvivanCaptureThread and is built with
                        // the mixer's shared EGL base context.
                        surfaceTextureHelper = SurfaceTextureHelper.create("AlvivanCaptureThread", GLESVideoMixer.getInstance().sharedEGLBaseContext());
                        // Registering on the helper's handler makes projection callbacks arrive on
                        // the capture thread.
                        mMediaProjection.registerCallback(mMediaProjectionCallback, surfaceTextureHelper.getHandler());
                        // The display is created on the helper's thread. mIsRecorderStarted
                        // becomes true only once this runnable runs, so a rotation before then
                        // rebuilds nothing.
                        surfaceTextureHelper.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                surfaceTextureHelper.getSurfaceTexture().setDefaultBufferSize(mWidth, mHeight);
                                Surface surface = new Surface(surfaceTextureHelper.getSurfaceTexture());
                                mVirtualDisplay = mMediaProjection.createVirtualDisplay("alvivan_screen", mWidth, mHeight, 240
                                    , DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                                    surface, null, null);
                                // Frames are delivered to onFrameAvailableListener from this
                                // point, and returnTextureFrame is called as after each frame.
                                surfaceTextureHelper.startListening(onFrameAvailableListener);
                                surfaceTextureHelper.returnTextureFrame();
                                mIsRecorderStarted = true;
                                Log.d(TAG, "Start ScreenRecorderInterface success !!");
                            }
                        });
                    } else {
                        Log.i(TAG, "Ready to rgb screen record!!");
                        if (mImageReader != null) {
                            mImageReader.close();
                            mImageReader = null;
                        }
                        mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 2);
                        // The RGB path registers the callback with a null handler, unlike the GL
                        // path.
                        mMediaProjection.registerCallback(mMediaProjectionCallback, null);
                        DisplayMetrics metrics = new DisplayMetrics();
                        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        int density = metrics.densityDpi;
                        int displayFlags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
                        mVirtualDisplay = mMediaProjection.createVirtualDisplay("screen", mWidth, mHeight, density, displayFlags,
                            mImageReader.getSurface(), null, null);

                        imageListener = new ImageListener(); // 创建对象
                        mImageReader.setOnImageAvailableListener(imageListener, null);
                        // In this path, the started flag is set at once, because setup runs
                        // synchronously on this thread.
                        mIsRecorderStarted = true;
                    }
                    Log.i(TAG, "Start ScreenRecorder service success !!");
                } else {
                    Log.e(TAG, "Start ScreenRecorder service failed 1 !!");
                }
            } else {
                Log.e(TAG, "Start ScreenRecorder service failed invalid result code !!");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown order is stop capture, unregister the receiver, drop foreground, then cancel
        // the notification. Any throwable is caught, so super.onDestroy still runs.
        try {
            stopScreenCapture();
            removeOrientationListener();
            stopForeground(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(NOTICE_ID);
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            super.onDestroy();
        }
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private class ImageListener implements ImageReader.OnImageAvailableListener {
        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                // The rate is logged at most once per second, using the counts gathered since the
                // previous log.
                captureFrameCount++;
                long currTime = System.currentTimeMillis();
                if (currTime - lastFpsCheckTime >= 1000) {
                    Log.d(TAG, "argb capture fps:" + captureFrameCount + ", input fps:" + inputFrameCount);
                    captureFrameCount = 0;
                    inputFrameCount = 0;
                    lastFpsCheckTime = currTime;
                }
                inputFrameCount++;
                // acquireLatestImage discards older queued images, so only the newest frame is
                // sent when the listener falls behind.
                Image image = reader.acquireLatestImage();
                if (image != null) {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    Image.Plane plane = image.getPlanes()[0];
                    int rowStride = plane.getRowStride();
                    ByteBuffer buffer = plane.getBuffer();
                    // The whole plane is copied, and it can be larger than width*height*4 because
                    // each row may be padded beyond width*4 bytes.
                    byte[] array = new byte[buffer.capacity()];
                    buffer.get(array);

                    // copy row by row to drop the row padding
                    byte[] resultArray = new byte[width * height * 4];
                    // Example: width 1080 and rowStride 4352. Row i is read from offset i*4352 and
                    // written at i*4320, copying 4320 bytes. A 1920-row frame yields 8,294,400
                    // bytes.
                    for (int i = 0, k = 0, r = 0; i < height; i++, k += rowStride, r += width * 4) {
                        System.arraycopy(array, k, resultArray, r, width * 4);
                    }
                    // The frame is timestamped with the wall-clock millisecond time taken at
                    // callback entry.
                    api.inputVideoFrameForShare(resultArray, resultArray.length, width, height, 11, 0, 0, currTime);

                    lastCaptureTime = currTime;

                    // Closing the image returns it to the reader, which holds at most 2, so more
                    // frames can arrive.
                    image.close();
                }
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }

    private SurfaceTextureHelper.OnTextureFrameAvailableListener onFrameAvailableListener = new SurfaceTextureHelper.
        OnTextureFrameAvailableListener() {

        @Override
        public void onTextureFrameAvailable(final int oesTextureId, final float[] transformMatrix, long timestampNs) {
            captureFrameCount++;
            final long currTime = System.currentTimeMillis();
            if (currTime - lastFpsCheckTime >= 1000) {
                Log.d(TAG, "texture capture fps:" + captureFrameCount + ", input fps:" + inputFrameCount);
                captureFrameCount = 0;
                inputFrameCount = 0;
                lastFpsCheckTime = currTime;
            }

            inputFrameCount++;

            // The hardware-encode flag chosen at start selects the branch for every frame.
            if (mIsHwEncodeEnable) {
                surfaceTextureHelper.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        api.inputVideoFrameGLESForshare(oesTextureId, transformMatrix, mWidth, mHeight, 7, 0, 0, currTime);
                    }
                });
            } else {
                // Rows are padded to a multiple of 8. Example: width 1082 gives 1088, while 1080
                // stays 1080. For 1080x1920, heightVB is 960, the buffer is (1920+960)*1080 =
                // 3,110,400 bytes, and yuvSize is also 3,110,400.
                int widthBytesAlign8 = (mWidth + 7) / 8 * 8;
                final int yuvSize = mWidth * mHeight * 3 / 2;
                // Rounds up for odd heights; for example, 1081 gives 541 chroma rows.
                int heightVB = (mHeight + 1) / 2;
                final int yvuBufferSize = (mHeight + heightVB) * widthBytesAlign8;
                // The buffer is reallocated only when too small, so frames at the same size reuse
                // it.
                if (yuvBuffer == null || yuvBuffer.capacity() < yvuBufferSize) {
                    yuvBuffer = ByteBuffer.allocateDirect(yvuBufferSize);
                }
                final int stride = widthBytesAlign8;
                // The conversion and the hand-off to api run on the helper's handler thread.
                surfaceTextureHelper.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            surfaceTextureHelper.textureToYUV(yuvBuffer, mWidth, mHeight, stride, oesTextureId, transformMatrix);
                            api.inputVideoFrameByteBufferForShare(yuvBuffer, yuvSize, mWidth, mHeight, 12, 0, 0, currTime);
                        } catch (Throwable tr) {
                            Log.e(TAG, tr.toString());
                        }
                    }
                });
            }
            lastCaptureTime = currTime;

            // The frame is returned to the helper at the end of every callback, after the work has
            // been posted.
            surfaceTextureHelper.returnTextureFrame();
        }
    };

    private class OrientationReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // getRotation returns 0 to 3, so multiplying by 90 gives degrees.
            int orientatin = wm.getDefaultDisplay().getRotation() * 90;
            Log.i(TAG, "onReceive Orientation: " + orientatin);
            // For 90 or 270, the requested size is swapped. For example, 1080x1920 becomes
            // 1920x1080 for both the display and setVideoNetResolutionForShare.
            if (orientatin == 90 || orientatin == 270) {
                orientationChange(orientatin, mCaptureHeight, mCaptureWidth);
                api.setVideoNetResolutionForShare(mCaptureHeight, mCaptureWidth);
            } else {
                orientationChange(orientatin, mCaptureWidth, mCaptureHeight);
                api.setVideoNetResolutionForShare(mCaptureWidth, mCaptureHeight);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private class MediaProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            Log.d(TAG, "MediaProjectionCallback onStop()");
            super.onStop();
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
            }
            if (mMediaProjection != null) {
            }
        }
    }
}
