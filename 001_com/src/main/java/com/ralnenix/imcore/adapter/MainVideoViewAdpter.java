/*
 * Pages a list of meeting participants into a BaseAdapter whose rows each hold a full-screen
 * SurfaceViewRenderer, and uses row binding to drive the voice/video engine. getView inflates or
 * recycles a row, then hands the item's user id and its renderer to joinOK. The first joinOK call
 * does one-time engine setup, initialises renderer slot 0, registers the user with
 * VideoRendererSample and starts capture. Later calls rebind slot 0, but only while no userId has
 * been set through setData. arrRenderViews, initedRenderViews, renderInfoMap and mUserCount carry
 * this state from call to call.
 */
package com.ralnenix.imcore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenix.imcore.R;
import com.ralnenix.model.MeetingDetails;
import com.ralnenix.model.RenderInfo;
import com.ralnenix.util.ToolUtil;
import com.ralnenix.youmi.video.sample2.VideoRendererSample;
import com.alvivan.voiceengine.api;
import com.alvivan.voiceengine.video.EglBase;
import com.alvivan.voiceengine.video.RendererCommon;
import com.alvivan.voiceengine.video.SurfaceViewRenderer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MainVideoViewAdpter extends BaseAdapter {

    private List<MeetingDetails> lists;
    private Context context;
    /**
     * Zero-based page number; together with mPargerSize it maps adapter positions to list indexes.
     */
    private int mIndex;
    private int mPargerSize;
    private SurfaceViewRenderer renderView;
    /**
     * Renderer slots indexed by view index; the code here only ever fills slot 0.
     */
    private SurfaceViewRenderer[] arrRenderViews = null;
    /**
     * Set by the first joinOK call so engine setup and capture start happen once per adapter.
     */
    private boolean isJoinedRoom = false;
    private Map<String,RenderInfo> renderInfoMap = new HashMap<>();
    /**
     * Renderers that have already had init called, so a recycled row's renderer is not initialised
     * twice.
     */
    private Set<SurfaceViewRenderer> initedRenderViews = new HashSet<>();
    /**
     * Set through setData; while it is empty, each later joinOK rebinds slot 0 to the row being
     * shown.
     */
    private String userId;
    private String currentRoomID = "";
    private String TAG = "MianVideoViewAdpter";

    private int[] m_UserViewIndexEn = new int[] { 0 };

    private  int  mFullScreenIndex = -1;

    /**
     * Incremented on every updateNewView call and stored as RenderInfo.userIndex, so it counts
     * bindings, not distinct users.
     */
    int mUserCount = 0;

    private String roomId;
    /**
     * Returns a full page unless the list ends inside it. With 7 items and page size 3, page 0
     * gives 3 and page 2 gives 7 - 6 = 1.
     */
    @Override
    public int getCount() {
        return lists.size() > (mIndex + 1) * mPargerSize ? mPargerSize : lists.size() - mIndex * mPargerSize;
    }

    /**
     * Shifts the page-local position by the page offset; position 1 on page 2 with size 3 reads
     * list index 7.
     */
    @Override
    public MeetingDetails getItem(int position) {
        return lists.get(position + mIndex * mPargerSize);
    }

    @Override
    public long getItemId(int position) {
        return position + mIndex * mPargerSize;
    }

    /**
     * Two renderer slots are allocated; roomId is passed to joinOK on every getView.
     */
    public MainVideoViewAdpter(Context context, List<MeetingDetails> lists, int mIndex, int mPargerSize,String roomId) {
        this.context = context;
        this.lists = lists;
        this.mIndex = mIndex;
        this.mPargerSize = mPargerSize;
        this.roomId = roomId;
        arrRenderViews = new SurfaceViewRenderer[2];
    }

    /**
     * Binding a row also binds its renderer to the engine, so scrolling or notifyDataSetChanged
     * re-runs joinOK.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MeetingDetails item = getItem(position);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_video_main, null);
            holder.ll_video = (LinearLayout) convertView.findViewById(R.id.ll_video);
            holder.video = (SurfaceViewRenderer) convertView.findViewById(R.id.video);
            holder.host = (TextView) convertView.findViewById(R.id.host);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.microphone = (ImageView) convertView.findViewById(R.id.microphone);
            holder.signal = (ImageView) convertView.findViewById(R.id.signal);
            // Each row is stretched to the screen height, so one row fills the screen.
            LinearLayout.LayoutParams LayoutParams = (LinearLayout.LayoutParams) holder.ll_video.getLayoutParams();
            DisplayMetrics dms =  new ToolUtil().getScreenRelatedInformation(context);
            LayoutParams.height = dms.heightPixels;
            holder.ll_video.setLayoutParams(LayoutParams);
            convertView.setTag(holder);
            // Holds the most recently inflated renderer; recycled rows do not update it.
            renderView = holder.video;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        this.joinOK(roomId,item.getUserId(),holder.video);
        holder.video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: "+item.getUserId());
            }
        });
        return convertView;
    }

    /**
     * The first branch runs once: it enables the engine callbacks, unmutes the speaker, puts the
     * renderer in slot 0, records the local user, adds its render and starts capture. Afterwards,
     * while userId is empty, the given renderer replaces slot 0 and the user's render is removed
     * and added again, so the video moves to the newly bound view.
     */
    public void joinOK(String channelID,String userID,SurfaceViewRenderer video) {
        currentRoomID = channelID;
        if (!isJoinedRoom) {
            Log.d(TAG,"进频道成功");
            api.SetVideoCallback();
            api.setFarendVoiceLevelCallback(10);
            api.setSpeakerMute(false);
            isJoinedRoom = true;
            initRender(0,video);

            VideoRendererSample.getInstance().setLocalUserId(userID);
            updateNewView(userID, 0,userID);
            autoOpenStartCamera();
            mFullScreenIndex = 0;
        } else if (TextUtils.isEmpty(userId)) {
            // init must run once per renderer; an already initialised one is just put back into
            // slot 0.
            if (!initedRenderViews.contains(video)) {
                initRender(0, video);
            } else {
                arrRenderViews[0] = video;
            }
            // Removing first leaves the user registered against the new view alone.
            VideoRendererSample.getInstance().deleteRender(userID);
            updateNewView(userID, 0,userID);
        }
    }

    /**
     * Builds the renderer's EGL context from the engine's shared context and fits frames inside
     * the view without cropping or mirroring, then stores it in slot nIndex and marks it
     * initialised.
     */
    private void initRender(int nIndex, SurfaceViewRenderer renderView) {
        renderView.init(EglBase.createContext(api.sharedEGLContext()), null);
        renderView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        renderView.setMirror(false);
        renderView.setRenderBackgroundColor(R.color.black, R.color.black, R.color.black,R.color.black);
        arrRenderViews[nIndex] = renderView;
        initedRenderViews.add(renderView);
    }
    /**
     * Shows the renderer in the given slot, attaches userID's video to it and records a RenderInfo
     * keyed by userID, replacing any earlier entry for that user. If the slot yields null, nothing
     * happens.
     */
    private void updateNewView(final String userID, int nEmptyViewIndex,String curUserid) {
        SurfaceViewRenderer pNewRenderView = getRenderViewByIndex(nEmptyViewIndex);
        if (null == pNewRenderView) {
            return;
        }

        pNewRenderView.setVisibility(View.VISIBLE);
        if (userID != curUserid) {
            pNewRenderView.setZOrderOnTop(true);
        }
        VideoRendererSample.getInstance().addRender(userID, pNewRenderView);

        final RenderInfo renderInfo = new RenderInfo();
        renderInfo.userId = userID;
        renderInfo.rendViewIndex = nEmptyViewIndex;
        renderInfo.RenderStatus = true;
        renderInfo.userIndex = ++mUserCount;
        renderInfoMap.put(userID, renderInfo);

        m_UserViewIndexEn[nEmptyViewIndex] = 0;


    }

    /**
     * A non-empty id stops joinOK's rebind branch; the refresh calls getView and so joinOK again.
     */
    public void setData(String userId) {
        this.userId = userId;
        this.notifyDataSetChanged();
    }

    /**
     * Negative indexes give null, which updateNewView treats as nothing to show.
     */
    private SurfaceViewRenderer getRenderViewByIndex(int index) {
        if (index < 0 || index > arrRenderViews.length) {
            return null;
        }

        SurfaceViewRenderer pRenderView = arrRenderViews[index];
        return pRenderView;
    }
    /**
     * Starts engine capture and passes 5000 as its no-frame timeout.
     */
    private void autoOpenStartCamera(){
        api.startCapturer();
        api.setVideoNoFrameTimeout(5000);
    }
    /**
     * Row views cached in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private ImageView microphone;
        private TextView host;
        private TextView name;
        private ImageView signal;
        private SurfaceViewRenderer video;
        private LinearLayout ll_video;
    }

}
