/*
 * Lets the user pick one of three map apps for navigation and forwards the choice to an
 * OnListener. Each show first asks MapGuideUtil.isAvilible about each app's package, relabels its
 * entry and stores the answer in a flag. A tap calls the matching listener method only when a
 * listener is set and that flag is true, so taps on unavailable apps do nothing. The cancel entry
 * dismisses the dialog.
 */
package com.ralnenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.pelmeria.camera.BottomDialog;
import com.ralnenix.util.MapGuideUtil;
import com.teltetix.im.R;

/**
 * 导航dialog
 */
public class MapGuideDialog extends BottomDialog {

    private TextView tv_baidu;
    private TextView tv_gaode;
    private TextView tv_tencent;
    private TextView tv_cannel;

    /**
     * Written by initData on each show; all start false.
     */
    private boolean isHasBaidu=false;
    private boolean isHasGaode=false;
    private boolean isHasTencent=false;

    private OnListener listener;

    public MapGuideDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_map_guide);
        init();
        setCanceledOnTouchOutside(true);
    }

    /**
     * The handlers read this field at tap time, so a later call replaces the listener and null
     * turns the three map entries inert.
     */
    public void setListener(OnListener listener) {
        this.listener = listener;
    }

    private void init(){
        tv_baidu=(TextView)findViewById(R.id.tv_baidu);
        tv_gaode=(TextView)findViewById(R.id.tv_gaode);
        tv_tencent=(TextView)findViewById(R.id.tv_tencent);
        tv_cannel=(TextView)findViewById(R.id.tv_cannel);


        tv_baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null && isHasBaidu){
                    listener.OnBaiduMap();
                }
            }
        });

        tv_gaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null && isHasGaode){
                    listener.OnGaodeMap();
                }
            }
        });

        tv_tencent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null && isHasTencent){
                    listener.OnTencentMap();
                }
            }
        });

        tv_cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Same check for each package in turn: an unavailable app gets a not-installed marker in its
     * label and a false flag, an available one the plain name and true.
     */
    private void initData(){
//      百度地图  com.baidu.BaiduMap
//        高德地图  com.autonavi.minimap
//        腾讯地图  com.tencent.map
        boolean isHas=MapGuideUtil.isAvilible(getContext(),"com.baidu.BaiduMap");
        if(!isHas){
            tv_baidu.setText("百度地图(未安装)");
            isHasBaidu=false;
        }else{
            tv_baidu.setText("百度地图");
            isHasBaidu=true;
        }
        isHas=MapGuideUtil.isAvilible(getContext(),"com.autonavi.minimap");
        if(!isHas){
            tv_gaode.setText("高德地图(未安装)");
            isHasGaode=false;
        }else{
            tv_gaode.setText("高德地图");
            isHasGaode=true;
        }
        isHas=MapGuideUtil.isAvilible(getContext(),"com.tencent.map");
        if(!isHas){
            tv_tencent.setText("腾讯地图(未安装)");
            isHasTencent=false;
        }else{
            tv_tencent.setText("腾讯地图");
            isHasTencent=true;
        }
    }

    @Override
    public void show() {
        // initData runs before super.show so labels are current when the dialog appears, and again
        // on every show, catching any change in what isAvilible reports.
        initData();
        super.show();
    }

    //类在创建时setListener
    public interface OnListener{
        void  OnBaiduMap();
        void  OnGaodeMap();
        void  OnTencentMap();
    }

}
