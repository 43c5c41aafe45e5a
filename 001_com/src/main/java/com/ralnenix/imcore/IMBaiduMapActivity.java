package com.ralnenix.imcore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.ralnenix.dialog.MapGuideDialog;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.adapter.AddresAdapter;
import com.ralnenix.mydefineview.MyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图。带 latitude、longitude（百度坐标）、address 打开时显示该位置，可用已安装的地图应用导航；
 * 不带坐标打开时（聊天发送位置）定位当前位置，"发送"返回 latitude、longitude、address。
 */
public class IMBaiduMapActivity extends BaseActivity {

    private static final String TAG = "IMBaiduMapActivity";

    private Context mContext;
    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView mapAddress;
    private AddresAdapter adapter;
    private LocationClient locationClient;

    private boolean isPick;
    private boolean hasLocation;
    private double latitude;
    private double longitude;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_im_baidu_map);
        mContext = this;
        setTitleName("位置");
        mapView = (MapView) findViewById(R.id.baidu_map_view);
        mapView.showScaleControl(true);
        baiduMap = mapView.getMap();
        mapAddress = (TextView) findViewById(R.id.map_address);
        TextView mapGuide = (TextView) findViewById(R.id.map_guide);
        RecyclerView addressList = (RecyclerView) findViewById(R.id.address_list);

        Intent intent = getIntent();
        isPick = !intent.hasExtra("latitude");
        if (isPick) {
            mapGuide.setVisibility(View.GONE);
            addressList.setLayoutManager(new LinearLayoutManager(this));
            adapter = new AddresAdapter(this);
            addressList.setAdapter(adapter);
            adapter.setOnItemClickListener(new AddresAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    PoiInfo poiInfo = adapter.getItem(position);
                    showLocation(poiInfo.location.latitude, poiInfo.location.longitude, poiInfo.name);
                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
            setRightTitle("发送");
            setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!hasLocation) {
                        MyToast.showShortToast(mContext, "正在定位，请稍候");
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtra("latitude", latitude);
                    data.putExtra("longitude", longitude);
                    data.putExtra("address", address);
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
            startLocation();
        } else {
            addressList.setVisibility(View.GONE);
            showLocation(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0), intent.getStringExtra("address"));
            mapGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGuideDialog();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stop();
        }
        mapView.onDestroy();
    }

    private void showLocation(double lat, double lng, String addr) {
        latitude = lat;
        longitude = lng;
        address = addr == null ? "" : addr;
        hasLocation = true;
        mapAddress.setText(address);
        LatLng latLng = new LatLng(lat, lng);
        baiduMap.clear();
        baiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_pin)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /**
     * 百度坐标定位一次，带地址
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null || isFinishing()) {
                    return;
                }
                locationClient.stop();
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.name = TextUtils.isEmpty(location.getAddrStr()) ? "当前位置" : location.getAddrStr();
                poiInfo.address = location.getCity();
                poiInfo.city = location.getCity();
                poiInfo.location = new LatLng(location.getLatitude(), location.getLongitude());
                List<PoiInfo> list = new ArrayList<>();
                list.add(poiInfo);
                adapter.setData(list);
                showLocation(location.getLatitude(), location.getLongitude(), poiInfo.name);
            }
        });
        locationClient.start();
    }

    private void showGuideDialog() {
        final MapGuideDialog dialog = new MapGuideDialog(mContext);
        dialog.setListener(new MapGuideDialog.OnListener() {
            @Override
            public void OnBaiduMap() {
                dialog.dismiss();
                openMap("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                        + "|name:" + address + "&coord_type=bd09ll&mode=driving&src=" + getPackageName(), "com.baidu.BaiduMap");
            }

            @Override
            public void OnGaodeMap() {
                dialog.dismiss();
                double[] gcj = bd09ToGcj02(latitude, longitude);
                openMap("amapuri://route/plan/?sourceApplication=" + getPackageName() + "&dlat=" + gcj[0] + "&dlon=" + gcj[1]
                        + "&dname=" + address + "&dev=0&t=0", "com.autonavi.minimap");
            }

            @Override
            public void OnTencentMap() {
                dialog.dismiss();
                double[] gcj = bd09ToGcj02(latitude, longitude);
                openMap("qqmap://map/routeplan?type=drive&to=" + address + "&tocoord=" + gcj[0] + "," + gcj[1]
                        + "&referer=" + getPackageName(), "com.tencent.map");
            }
        });
        dialog.show();
    }

    private void openMap(String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        try {
            startActivity(intent);
        } catch (Exception e) {
            MyToast.showShortToast(mContext, "无法打开地图");
        }
    }

    /**
     * 百度坐标转高德、腾讯用的国测局坐标，返回 {纬度, 经度}
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
