/*
 * Runs a field clock-in screen. A Baidu map follows the device position every ten seconds, and the
 * resolved street address fills the address field. The user can add camera photos and a remark,
 * then submit. Each photo is uploaded as soon as it is captured. The EventBus reply appends the
 * local file and the returned URL to two parallel lists, which stay index-aligned because a
 * deletion removes the same position from both. Submitting checks the attendance group's remark
 * and photo rules, disables the button and sends the clock-in. That EventBus reply either finishes
 * the screen with RESULT_OK or shows the server message.
 */
package com.ralnenix.imcore;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnenix.event.ClockinImgUploadEvent;
import com.ralnenix.event.SaveUserClockinEvent;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.PositionImageAdapter;
import com.ralnenix.model.AttenceList;
import com.ralnenix.model.Other;
import com.ralnenix.model.SaveUserClockin;
import com.ralnenix.model.WebAddUser;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.net.profession.NetProfessionManager;
import com.ralnenix.tools.BitmapTools;
import com.ralnenix.tools.PermissionListener;
import com.ralnenix.util.ToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutsideOfficeClockInActivity extends BaseActivity {
    private static String TAG = OutsideOfficeClockInActivity.class.getSimpleName();
    @BindView(R.id.bmap_center_icon)
    ImageView bmapCenterIcon;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.image_listview)
    RecyclerView imageListview;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.bmap_View)
    MapView bmapView;
    @BindView(R.id.imbtn_back)
    ImageButton imbtnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bmap_local_myself)
    ImageView bmapLocalMyself;
    @BindView(R.id.my_position)
    TextView myPosition;
    @BindView(R.id.clock_in)
    TextView clockIn;
    private static final int mapSearch = 188;
    /**
     * Latest own position, null until the first fix arrives; while it is null the recenter button
     * does nothing.
     */
    private PoiInfo myselfLocation;
    //按钮状态改变标志
    private boolean changeState = true;
    private BaiduMap mBaiduMap;
    //记录上次定位结果
    private PoiInfo lastPoi = null;
    //定位监听器
    private UCSLocationListener mLocationListener = new UCSLocationListener();
    //定位客户端
    private LocationClient mLocClient;
    /**
     * Message codes handled by mHandler; each re-animates the map to the LatLng carried in msg.obj
     * at zoom 16.
     */
    private static final int ANIMATEMAP = 200;
    private static final int ANIMALOCALTION = 202;
    //自己定位地址
    private MapStatusUpdate myselfU;
    /**
     * Intent extra keys; when LATITUDE is present the location listener draws a second labelled
     * marker from these extras instead of animating to the device.
     */
    private static final String NAME = "name";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String ADDRESS = "address";
    private String srcName;
    private double srclatitude;
    private double srclongtitude;
    private PositionImageAdapter adapter;
    private WebAddUser webAddUser;
    private AttenceList attenceList;
    /**
     * Files already uploaded, in the order added; imageUrlList holds the server URL for the file
     * at the same index.
     */
    private List<File> imageList = new ArrayList<>();
    private List<String> imageUrlList = new ArrayList<>();
    private static final String PATH = "path";
    /**
     * Set when the camera is launched and read again both when the camera returns and when the
     * upload reply arrives, so it ties the reply to the captured file.
     */
    private String shot_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the SDK is ready when the layout's MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_outside_office_clock_in);
        ButterKnife.bind(this);
        // Registered before any upload can start so both reply events reach this activity;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);//注册
        // initView must run first because initData calls adapter.setData on the adapter created
        // there.
        initView();
        initData();
    }

    private void initView() {
        setTitleName("外勤打卡");
        setNoTitleBar();
        // Three-column grid of photo thumbnails plus the trailing add cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageListview.setLayoutManager(gridLayoutManager);
        adapter = new PositionImageAdapter(this);
        imageListview.setAdapter(adapter);
        adapter.setOnItemClickListener(new PositionImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // An empty path marks the trailing add cell, which is a new File("") appended
                // after the real photos; tapping it opens the camera, and tapping a real photo
                // opens the viewer.
                if (TextUtils.isEmpty(adapter.getItem(position).getPath())) {//无图片后面加号
                    requestRuntimePermissions(mPermissions, new PermissionListener() {
                        @Override
                        public void onGranted() {
                            // The millisecond timestamp keeps each capture's file name distinct.
                            shot_path = "/sdcard/ralnenix/image/" + "UCS_image_" + System.currentTimeMillis() + ".jpg";
                            File file = new File(shot_path);
                            Intent intent = new Intent();
                            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getApplicationContext(), "com.teltetix.im.fileprovider", file) : Uri.fromFile(file));
                            // Request code 101 is the one onActivityResult matches to start the
                            // upload.
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onDenied(List<String> deniedPermission) {
                            MyToast.showShortToast(OutsideOfficeClockInActivity.this, "需要打开摄像头权限");
                        }
                    });
                } else {//点击某一个图片查看
                    Intent intent = new Intent(OutsideOfficeClockInActivity.this, IMImageActivity.class);
                    intent.putExtra("imagedownpath", adapter.getItem(position).getPath());
                    new ToolUtil().startActivityUtil(OutsideOfficeClockInActivity.this, intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                // Removes the same index from both lists so files and URLs stay paired, then
                // rebuilds the display list with the add cell at the end. For example, deleting
                // index 2 from nine photos leaves eight photos plus the add cell.
                List<File> imageList1s = new ArrayList<>();
                imageList.remove(position);
                imageUrlList.remove(position);
                imageList1s.addAll(imageList);
                imageList1s.add(new File(""));
                adapter.setData(imageList1s);
            }
        });
    }

    private void initData() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(mLocationListener);
        // Without this extra, attenceList stays null and tapping clock-in returns without doing
        // anything.
        webAddUser = (WebAddUser) getIntent().getSerializableExtra("webAddUser");
        if (webAddUser != null) {
            attenceList = webAddUser.getAttenceGroup();
        }

        //检查是否开启定位服务
        if (!isLocationEnabled()) {
            MyToast.showShortToast(this, "不能获取您的位置,请在设置中打开定位服务");
            startAppSettings();
        }
        // 注册百度地图的错误广播接受器
        IntentFilter iFilter = new IntentFilter();
        // The receiver turns these two SDK broadcast actions into toasts; it is unregistered in
        // onDestroy.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, iFilter);
        getIntent();
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;

        //获得地图管理类
        mBaiduMap = bmapView.getMap();
        // Default zoom 16, matching the zoom used by the recenter button and the handler.
        MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(16.0f);
        mBaiduMap.setMapStatus(zoomTo);
        //设置地图可长按
        bmapView.setLongClickable(true);
        // Scans the MapView's direct children and hides any ImageView (the logo) and ZoomControls.
        int count = bmapView.getChildCount();
        //隐藏logo和缩放按钮
        for (int i = 0; i < count; i++) {
            View child = bmapView.getChildAt(i);
            if (child instanceof ImageView || child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        //隐藏比例尺
        bmapView.showScaleControl(false);
        // NORMAL mode with direction shown; a null icon keeps the SDK's default location marker.
        mBaiduMap.setMyLocationConfigeration(new
                MyLocationConfiguration(mode, true, null));
        mBaiduMap.setMyLocationEnabled(true);
        // Location starts only after the map is configured, because the listener draws on
        // mBaiduMap.
        setLocationListener();
        // The list starts empty, so only the add cell is shown.
        List<File> imageList1s = new ArrayList<>();
        imageList1s.addAll(imageList);
        imageList1s.add(new File(""));
        adapter.setData(imageList1s);
    }

    /**
     * 设置定位参数
     */
    private void setLocationListener() {
        LocationClientOption mLocOption = new LocationClientOption();
        mLocOption.setOpenGps(true);//打开gps
        // Fixes arrive as gcj02; the listener converts them with CoordinateConverter from COMMON
        // to the map's own coordinates before drawing.
        mLocOption.setCoorType("gcj02");//设置坐标类型
        mLocOption.setIsNeedAddress(true);//设置需要地址
        // Requests a fix every 10000 ms, so the listener keeps firing while the client runs.
        mLocOption.setScanSpan(10000);//请求定位的间隔时间
        mLocClient.setLocOption(mLocOption);
        mLocClient.start();
    }


    @OnClick({R.id.imbtn_back, R.id.bmap_local_myself, R.id.clock_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            // Recenters on the last known position with a 1500 ms animation.
            case R.id.bmap_local_myself:
                if (myselfLocation != null) {
                    myselfU = MapStatusUpdateFactory.newLatLngZoom(myselfLocation.location, 16.0f);
                    changeState = true;
                    mBaiduMap.animateMapStatus(myselfU, 1500);
                }
                break;
            case R.id.clock_in://打卡
                // Remark and photo rules are enforced only when the group sets them to 1. For
                // example, with IsFieldTakePictures 1 and no uploaded photo, the user sees "请添加图片"
                // and nothing is sent.
                if (attenceList != null) {
                    if (attenceList.getIsFieldRemarg() == 1) {//是否需要备注:1需要
                        if (TextUtils.isEmpty(remarks.getText())) {
                            MyToast.showShortToast(this, "请填写备注");
                            return;
                        }
                    }
                    if (attenceList.getIsFieldTakePictures() == 1) {//是否需要拍照(上传图片):1需要
                        // getListType is true only if imageList holds a file with a non-empty
                        // path, and imageList holds only successfully uploaded files.
                        if (!getListType(imageList)) {
                            MyToast.showShortToast(this, "请添加图片");
                            return;
                        }
                    }
                }
                // With no attendance group the validation above is skipped, and this return stops
                // the submit.
                if (attenceList == null) {
                    return;
                }
                showCreateProgress();
                // Disables the button so the user cannot submit twice; the SaveUserClockin handler
                // turns it back on when the reply arrives.
                setSendShow(false);
                // Fixed values sent with every clock-in from this screen.
                String exceptionType = "1";
                String isMood = "1";
                String clockInType = "1";
                // Sends the uploaded URLs as a JSON array, for example ["a","b"]; with no photos
                // it sends "[]".
                String imgUrls = new Gson().toJson(imageUrlList);
                String remaks = remarks.getText().toString();
                // The address sent is whatever the last fix wrote into the address field, so it is
                // empty before the first fix.
                NetProfessionManager.saveUserClockin("" + attenceList.getIsOnOffWork(), "" + attenceList.getIsReClock(), exceptionType, isMood, clockInType, address.getText().toString(), imgUrls, remaks);
                break;
        }

    }

    String[] mPermissions = {
            Manifest.permission.CAMERA
    };

    /**
     * From KitKat on it reads LOCATION_MODE and treats a missing setting as off; older versions
     * count location as on when the allowed-providers string is non-empty.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        new ToolUtil().startActivityUtil(this, intent);
    }

    /**
     * 用户定位监听器
     */
    private class UCSLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null) {
                Log.i(TAG, "没有收到位置信息.....");
                return;
            }
            Log.i(TAG, "onReceiveLocation success");
            LatLng tempStr = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            CoordinateConverter converter = new CoordinateConverter();
            converter.coord(tempStr);
            converter.from(CoordinateConverter.CoordType.COMMON);
            LatLng sourceLatLng = converter.convert();
            address.setText(bdLocation.getAddrStr());
            if (lastPoi != null) {
                Log.i(TAG, "经度变化：" + Math.abs(lastPoi.location.latitude - sourceLatLng.latitude));
                Log.i(TAG, "纬度变化：" + Math.abs(lastPoi.location.longitude - sourceLatLng.longitude));
            }
            srclatitude = sourceLatLng.latitude;
            srclongtitude = sourceLatLng.longitude;
            srcName = "[我的位置]";
            //如果距离上一次定位相差很小，只更新位置信息
            if (myselfLocation != null && (Math.abs(myselfLocation.location.latitude - sourceLatLng.latitude) <= 0.000001
                    && Math.abs(myselfLocation.location.longitude - sourceLatLng.longitude) <= 0.000001)) {
                Log.i(TAG, "位置变化很小，不做处理");
                myselfLocation.address = bdLocation.getAddrStr();
                myselfLocation.location = sourceLatLng;
                myselfLocation.city = bdLocation.getCity();
                myselfLocation.name = "[我的位置]";
                return;
            }
            lastPoi = new PoiInfo();
            // Clears earlier markers so a move does not leave a trail of pins.
            mBaiduMap.clear();
            if (myselfLocation == null) {
                myselfLocation = new PoiInfo();
            }
            myselfLocation.address = bdLocation.getAddrStr();
            myselfLocation.location = sourceLatLng;
            myselfLocation.city = bdLocation.getCity();
            myselfLocation.name = "[我的位置]";
            lastPoi.location = sourceLatLng;
            lastPoi.address = bdLocation.getAddrStr();
            lastPoi.name = "[我的位置]";
            originalLL = sourceLatLng;
            currentLL = sourceLatLng;
            // Without target extras, it marks the device, animates there at zoom 15.999, and one
            // second later the handler animates again at zoom 16.0.
            if (!getIntent().hasExtra(LATITUDE)) {
                addMarkerOptions(new LatLng(sourceLatLng.latitude, sourceLatLng.longitude), R.drawable.location_pin);
                myselfU = MapStatusUpdateFactory.newLatLngZoom(sourceLatLng, 15.999f);
                mBaiduMap.animateMapStatus(myselfU);
                Message message = mHandler.obtainMessage();
                message.what = ANIMATEMAP;
                message.obj = sourceLatLng;
                changeState = false;
                mHandler.sendMessageDelayed(message, 1000);
            } else {
                LatLng otherLatLng = new LatLng(sourceLatLng.latitude, sourceLatLng.longitude);
                double longitude = getIntent().getDoubleExtra(LONGITUDE, 0);
                double latitude = getIntent().getDoubleExtra(LATITUDE, 0);
                String address = getIntent().getStringExtra(ADDRESS);
                addMarkerOptions(otherLatLng, R.drawable.location_pin);
                View view = LayoutInflater.from(OutsideOfficeClockInActivity.this).inflate(R.layout.baidumap_location_maker, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView tvLocationAddress = (TextView) view.findViewById(R.id.tv_location_address);
                tvLocationAddress.setText(address);
                // The passed coordinates get the same COMMON-to-map conversion as the device
                // fixes.
                LatLng latLng = converLatLng(new LatLng(latitude, longitude));
                addMarkerOptions(latLng, BitmapTools.getBitmapFromView(view));
            }
        }
    }

    /**
     * Created during field initialization, so it handles messages on the thread that built the
     * activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ANIMATEMAP:
                    LatLng latLng = (LatLng) msg.obj;
                    myselfU = MapStatusUpdateFactory.newLatLngZoom(latLng, 16.0f);
                    changeState = true;
                    mBaiduMap.animateMapStatus(myselfU);
                    break;
                case ANIMALOCALTION:
                    LatLng latLng1 = (LatLng) msg.obj;
                    myselfU = MapStatusUpdateFactory.newLatLngZoom(latLng1, 16.0f);
                    changeState = true;
                    mBaiduMap.animateMapStatus(myselfU, 1500);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // Forwards lifecycle to the MapView, which needs these calls to pause and resume its
        // rendering.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map, stops the periodic location requests, and undoes the EventBus and
        // receiver registrations made during setup.
        bmapView.onDestroy();
        mLocClient.stop();
        EventBus.getDefault().unregister(this);//解除注册
        unregisterReceiver(sdkReceiver);
    }

    /**
     * A resource icon centered on the point with anchor 0.5, 0.5; the Bitmap overload below keeps
     * the SDK's default anchor.
     */
    private void addMarkerOptions(LatLng latLng, int resId) {
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(resId))
                .zIndex(4)
                .draggable(false);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    private void addMarkerOptions(LatLng latLng, Bitmap bt) {
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(bt))
                .zIndex(4)
                .draggable(false);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    private LatLng converLatLng(LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(latLng);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    private LatLng originalLL;
    private LatLng currentLL;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture starts an upload; a cancelled capture leaves the lists
        // unchanged.
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    showCreateProgress();
                    NetProfessionManager.clockinImgUpload(shot_path);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clockinImgUpload(ClockinImgUploadEvent event) {
        String responseString = event.getResponseBody();
        closeCreateProgress();
        try {
            Gson gson = new Gson();
            Other other = gson.fromJson(responseString, new TypeToken<Other>() {
            }.getType());
            if (other.code == 200) {
                imageList.add(new File(shot_path));
                imageUrlList.add(other.getContent());
                List<File> imageList1s = new ArrayList<>();
                imageList1s.addAll(imageList);
                if (imageList1s.size() != 9) {
                    imageList1s.add(new File(""));
                }
                adapter.setData(imageList1s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveUserClockin(SaveUserClockinEvent event) {
        String responseString = event.getResponseBody();
        Log.d(TAG, responseString);
        closeCreateProgress();
        setSendShow(true);
        try {
            Gson gson = new Gson();
            SaveUserClockin saveUserClockin = gson.fromJson(responseString, new TypeToken<SaveUserClockin>() {
            }.getType());
            if (saveUserClockin.code == 200) {
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                MyToast.showShortToast(this, saveUserClockin.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * True as soon as any file has a non-empty path, so an empty list or a list holding only the
     * add cell gives false.
     */
    private boolean getListType(List<File> list) {
        boolean isHave = false;
        for (File file : list) {
            if (!TextUtils.isEmpty(file.getPath())) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Clickability and background change together so a disabled button also looks disabled.
     */
    private void setSendShow(boolean isBool) {
        if (isBool) {
            clockIn.setClickable(true);
            clockIn.setBackgroundResource(R.drawable.main_btn);
        } else {
            clockIn.setClickable(false);
            clockIn.setBackgroundResource(R.drawable.main_btn_no);
        }
    }

    @Override
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        List<String> permissionList = new ArrayList<>();
        permissionListener = listener;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {//权限未被允许
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {//权限列表不为空，请求用户授权
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 0);//所有未授予的权限一起请求，结果在下面的回调中返回

        } else {//权限都已被授予，执行授予权限的逻辑
            permissionListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List<String> deniedList = new ArrayList<>();//被拒绝的权限列表
        switch (requestCode) {
            case 0:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//是否有权限被拒绝
                        deniedList.add(permissions[i]);
                    }
                }
                if (!deniedList.isEmpty() || grantResults.length == 0) {//被拒绝的权限列表不为空
                    permissionListener.onDenied(deniedList);//拒绝授予权限的逻辑
                } else {//权限被允许 执行授予权限的逻辑
                    permissionListener.onGranted();
                }
                break;
            default:
                break;
        }
    }

    private BaiduSDKReceiver sdkReceiver;

    private class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Shows the SDK authentication error or the network error message that matches the
            // broadcast action.
            if (intent.getAction().equals("permission check error")) {
                MyToast.showShortToast(OutsideOfficeClockInActivity.this,"请检查key,baiduSDK认证错误!");
            } else if (intent.getAction().equals("network error")) {
                MyToast.showShortToast(OutsideOfficeClockInActivity.this,"请检查当前网络链接!");
            }
        }
    }
}
