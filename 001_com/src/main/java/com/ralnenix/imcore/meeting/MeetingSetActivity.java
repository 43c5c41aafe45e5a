/*
 * Shows five meeting settings as toggle rows, loads their saved state into the checkboxes and
 * saves it back when the screen is destroyed. initData reads a MeetingSet from PreferencesManager,
 * or creates a new one if none is stored, and copies each flag onto its checkbox. Each row click
 * flips its checkbox and copies the new value into that same meetingSet object. The resolution and
 * preview-mirror toggles also push the change straight into the voice engine api. The object is
 * written only in onDestroy, so until then any changes live only in memory.
 */
package com.ralnenix.imcore.meeting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.MeetingSet;
import com.ralnenix.util.sp.PreferencesManager;
import com.alvivan.voiceengine.api;

public class MeetingSetActivity extends BaseActivity {
    private PreferencesManager prePreferencesManager;
    /**
     * Loaded in initData and changed by onBindClick; this is the object onDestroy saves.
     */
    private MeetingSet meetingSet;
    private String previewMirror;
    @BindView(R.id.id_checkbox_high_definition)
    public CheckBox id_checkbox_high_definition;
    @BindView(R.id.ll_high_definition)
    public RelativeLayout ll_high_definition;
    @BindView(R.id.id_checkbox_image)
    public CheckBox id_checkbox_image;
    @BindView(R.id.ll_image)
    public RelativeLayout ll_image;
    @BindView(R.id.id_checkbox_open_video)
    public CheckBox id_checkbox_open_video;
    @BindView(R.id.ll_open_video)
    public RelativeLayout ll_open_video;
    @BindView(R.id.id_checkbox_mute)
    public CheckBox id_checkbox_mute;
    @BindView(R.id.ll_open_mute)
    public RelativeLayout ll_open_mute;
    @BindView(R.id.id_checkbox_bubble)
    public CheckBox id_checkbox_bubble;
    @BindView(R.id.ll_open_bubble)
    public RelativeLayout ll_open_bubble;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_set);
        // Binding has to come before initView and initData, because initData sets the bound
        // checkboxes, which are still null until bind runs.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setTitleName("设置");
    }

    /**
     * The rows receive the clicks, not the checkboxes. Each case negates the checkbox's current
     * state, so an unchecked box becomes true, and meetingSet takes its value from the checkbox.
     */
    @OnClick({R.id.ll_high_definition, R.id.ll_image, R.id.ll_open_video, R.id.ll_open_mute, R.id.ll_open_bubble})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.ll_high_definition:
                boolean aBoolean_high = !id_checkbox_high_definition.isChecked();
                id_checkbox_high_definition.setChecked(aBoolean_high);
                // Checked sends 1080x1920 to the engine and unchecked sends 720x1080. The engine
                // is updated at the moment of the click, not only when the setting is stored.
                if (aBoolean_high) {
                    api.setVideoNetResolution(1080, 1920); // 图像分辨率
                } else {
                    api.setVideoNetResolution(720, 1080); // 图像分辨率
                }
                meetingSet.setDefinition_set(aBoolean_high);
                break;
            case R.id.ll_image:
                boolean aBoolean_image = !id_checkbox_image.isChecked();
                id_checkbox_image.setChecked(aBoolean_image);
                api.setlocalVideoPreviewMirror(aBoolean_image);
                meetingSet.setPreview_set(aBoolean_image);
                break;
            // The video, mute and bubble rows only update meetingSet; nothing in this file passes
            // them to the engine.
            case R.id.ll_open_video:
                boolean aBoolean_video = !id_checkbox_open_video.isChecked();
                id_checkbox_open_video.setChecked(aBoolean_video);
                meetingSet.setPriority_display(aBoolean_video);
                break;
            case R.id.ll_open_mute:
                boolean aBoolean_mute = !id_checkbox_mute.isChecked();
                id_checkbox_mute.setChecked(aBoolean_mute);
                meetingSet.setHowl(aBoolean_mute);
                break;
            case R.id.ll_open_bubble:
                boolean aBoolean_bubble = !id_checkbox_bubble.isChecked();
                id_checkbox_bubble.setChecked(aBoolean_bubble);
                meetingSet.setChat_bubble(aBoolean_bubble);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Whatever meetingSet holds at this moment is stored under the "MeetingSet" key, which the
        // next initData reads.
        prePreferencesManager.putModleData("MeetingSet", meetingSet, "MeetingSet");
    }

    private void initData() {
        prePreferencesManager = PreferencesManager.getSingleInstance();
        meetingSet = prePreferencesManager.getModleData("MeetingSet", MeetingSet.class, "MeetingSet");
        // A null result means nothing was stored yet, so the checkboxes start from the field
        // values of a fresh MeetingSet.
        if (meetingSet == null) {
            meetingSet = new MeetingSet();
        }
        // Only the checkboxes are restored here. The engine's resolution and mirroring are not
        // re-applied on open, so the api picks up these settings only when a row is clicked.
        if (meetingSet.preview_set) {
            id_checkbox_image.setChecked(true);
        } else {
            id_checkbox_image.setChecked(false);
        }
        if (meetingSet.definition_set) {
            id_checkbox_high_definition.setChecked(true);
        } else {
            id_checkbox_high_definition.setChecked(false);
        }
        if (meetingSet.priority_display) {
            id_checkbox_open_video.setChecked(true);
        } else {
            id_checkbox_open_video.setChecked(false);
        }
        if (meetingSet.howl) {
            id_checkbox_mute.setChecked(true);
        } else {
            id_checkbox_mute.setChecked(false);
        }
        if (meetingSet.chat_bubble) {
            id_checkbox_bubble.setChecked(true);
        } else {
            id_checkbox_bubble.setChecked(false);
        }
    }
}
