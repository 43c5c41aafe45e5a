/*
 * Lets the user choose one of four validity types for a file and returns the choice to the calling
 * screen. The type and its current value arrive as intent extras. initView marks the matching row
 * through selecttype, and initData fills the day, hour and minute lists for the period picker.
 * Type "3" takes its value from the authority text, which the options picker sets, and type "4"
 * from termValidityTime, which the date picker sets. The confirm button, the back image and the
 * hardware back key each write term_validity and termAlidityType into the launching intent and
 * hand it back as the result.
 */
package com.ralnenix.imcore.file;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.model.FileAttrBean;
import com.ralnenix.mydefineview.MyToast;
import com.ralnenix.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 有效期
 */
public class DocumentValidityPeriodActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.forever_correct)
    ImageView foreverCorrect;
    @BindView(R.id.ll_forever)
    RelativeLayout llForever;
    @BindView(R.id.ephemeral_correct)
    ImageView ephemeralCorrect;
    @BindView(R.id.ll_ephemeral)
    RelativeLayout llEphemeral;
    @BindView(R.id.regular_destruction_correct)
    ImageView regularDestructionCorrect;
    @BindView(R.id.ll_regular_destruction)
    RelativeLayout llRegularDestruction;
    @BindView(R.id.custom_correct)
    ImageView customCorrect;
    @BindView(R.id.ll_custom)
    RelativeLayout llCustom;
    @BindView(R.id.authority)
    TextView authority;
    @BindView(R.id.ll_authority)
    RelativeLayout llAuthority;
    @BindView(R.id.term_validity_time)
    TextView termValidityTime;
    @BindView(R.id.ll_term_validity)
    RelativeLayout llTermValidity;
    /**
     * Object passed in under "contentBean". When it is non-null the screen is editing an existing
     * file: confirm then adds edit=true, and the back image does not set a result.
     */
    private FileAttrBean.ContentBean contentBean;
    /**
     * Current selection, "1" to "4". Every exit path switches on it, and after initView reads the
     * extra only selecttype changes it.
     */
    private String termAlidityType;
    /**
     * Incoming value for the selected type: the period text for "3" or the date text for "4". Only
     * initView reads it.
     */
    private String validPeriod;
    /**
     * First picker level, "0天" to "30天", where the index equals the day count.
     */
    private List<String> dayItems = new ArrayList<>();
    /**
     * Second level: one entry per day, all pointing at the same 24-item hour list, so reading
     * labels through index 0 gives the same result as any other day.
     */
    private List<List<String>> hourItems = new ArrayList<>();
    /**
     * Third level: one entry per day, each the same list of minute lists, so get(0).get(0)
     * resolves any minute index.
     */
    private List<List<List<String>>> minuteItems = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Last picked indices, reused to preselect the period picker. Starting at day 1 opens it on
     * 1天00时00分 rather than on the all-zero value the picker refuses.
     */
    private int timeOptions1 = 1;
    private int timeOption2;
    private int timeOptions3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_validity_period);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // writes to them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // 拿到传递过来的对象
        contentBean = (FileAttrBean.ContentBean) getIntent().getSerializableExtra("contentBean");
        title.setText("文件有效期");
        setRightTitle("确定");
        // Confirm handler: copies the chosen value into the launching intent and returns it with
        // RESULT_OK, so the caller reads term_validity and termAlidityType from the same intent it
        // sent.
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                // 自定义需要转yyyy-MM-dd HH:mm:ss格式
                switch (termAlidityType) {
                    case "1":
                        intent.putExtra("term_validity", "永久有效");
                        break;
                    case "2":
                        intent.putExtra("term_validity", "阅后即焚");
                        break;
                    case "3":
                        intent.putExtra("term_validity", authority.getText());
                        break;
                    case "4":

                        // The date picker stores only yyyy-MM-dd, while a value carried in through
                        // validPeriod may already end in 23:59:59. Appending only when the suffix
                        // is absent keeps it from doubling: a freshly picked date becomes that
                        // date plus " 23:59:59", and an incoming full timestamp passes through
                        // unchanged.
                        if (termValidityTime.getText().toString().contains("23:59:59")) {
                            intent.putExtra("term_validity", termValidityTime.getText());
                        } else {
                            intent.putExtra("term_validity", termValidityTime.getText() + " 23:59:59");
                        }
                        break;
                }
                // 用于判断修改
                if (contentBean != null) {
                    intent.putExtra("edit", "true");
                }
                intent.putExtra("termAlidityType", termAlidityType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        termAlidityType = getIntent().getStringExtra("termAlidityType");
        validPeriod = getIntent().getStringExtra("validPeriod");

        // 默认当前时间
        termValidityTime.setText(new TimeUtil().getCurrentTime());
        // An empty or missing type falls back to "1". A string outside "1" to "4" stays in
        // termAlidityType as passed, and no row is marked.
        if(TextUtils.isEmpty(termAlidityType)){
            selecttype("1");
        }else if(termAlidityType.equals("1")){
            selecttype("1");
        }else if(termAlidityType.equals("2")){
            selecttype("2");
        }else if(termAlidityType.equals("3")){
            selecttype("3");
            authority.setText(validPeriod);
        }else if(termAlidityType.equals("4")){
            selecttype("4");
            // For type "4" the passed-in date replaces the current time written just above. For
            // type "3", validPeriod fills authority in the same way.
            termValidityTime.setText(validPeriod);
        }
    }

    private void initData() {
        // 添加天0-30
        List<String> hourList = new ArrayList<>();
        List<List<String>> minuteList = new ArrayList<>();
        List<String> minuteList1 = new ArrayList<>();
        // i < 31 gives 31 days, 0 through 30.
        for (int i = 0; i < 31; i++) {
            dayItems.add(i + "天");
        }

        // 添加时0-23
        for (int i = 0; i < 24; i++) {
            // Single digits get a leading zero, so hours read 00时 to 23时; the minute loop below
            // does the same for 00分 to 59分.
            if (i < 10) {
                hourList.add("0" + i + "时");
            } else {
                hourList.add(i + "时");
            }
        }

        // 添加分0-59
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList1.add("0" + i + "分");
            } else {
                minuteList1.add(i + "分");
            }
        }

        for (String s : dayItems) {
            hourItems.add(hourList);
        }
        // minuteList gets one entry per hourItems entry, that is 31 references to the same
        // 60-minute list. This covers the 24 hour indices the picker can ask for.
        for (List<String> s : hourItems) {
            minuteList.add(minuteList1);
        }

        // Each of the 31 days gets the same minuteList.
        for (String s : dayItems) {
            minuteItems.add(minuteList);
        }
    }

    @OnClick({R.id.im_back, R.id.ll_forever, R.id.ll_ephemeral, R.id.ll_regular_destruction, R.id.ll_custom, R.id.ll_authority, R.id.ll_term_validity})
    public void onViewClicked(View view) {
        // type maps "1" to "4" onto 0 to 3. Any other string gives -1, which writes no
        // term_validity.
        int type = 0;
        switch (view.getId()) {
            case R.id.im_back:
                // Back image: builds the same payload as confirm but without the edit extra.
                // setResult runs only when contentBean is null, so when editing an existing file
                // the screen finishes without setting a result here.
                Intent intent = getIntent();
                switch (termAlidityType) {
                    case "1":
                        type = 0;
                        break;
                    case "2":
                        type = 1;
                        break;
                    case "3":
                        type = 2;
                        break;
                    case "4":
                        type = 3;
                        break;
                    default:
                        type = -1;
                        break;
                }
                switch (type) {
                    case 0:
                        intent.putExtra("term_validity", "永久有效");
                        break;
                    case 1:
                        intent.putExtra("term_validity", "阅后即焚");
                        break;
                    case 2:
                        intent.putExtra("term_validity", authority.getText());
                        break;
                    case 3:
                        if (termValidityTime.getText().toString().contains("23:59:59")) {
                            intent.putExtra("term_validity", termValidityTime.getText());
                        } else {
                            intent.putExtra("term_validity", termValidityTime.getText() + " 23:59:59");
                        }
                        break;
                }
                intent.putExtra("termAlidityType", termAlidityType);
                if (contentBean == null) {
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.ll_forever:
                selecttype("1");
                break;
            case R.id.ll_ephemeral:
                selecttype("2");
                break;
            case R.id.ll_regular_destruction:
                selecttype("3");
                break;
            case R.id.ll_custom:
                selecttype("4");
                break;
            case R.id.ll_authority:// 选择不同的滚动时间点
                // A new picker is built on every tap. Its listener rebuilds the label from the
                // three indices; for example, 2, 5 and 30 give 2天05时30分.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        String tx = dayItems.get(options1)
                                + hourItems.get(0).get(options2)
                                + minuteItems.get(0).get(0).get(options3);
                        // The indices are stored even when the value is refused below, so the next
                        // opening preselects them.
                        timeOptions1 = options1;
                        timeOption2 = options2;
                        timeOptions3 = options3;

                        // 0天00时00分 is refused with a toast, and authority keeps its previous text.
                        if(tx.equals("0天00时00分")){
                            MyToast.showShortToast(DocumentValidityPeriodActivity.this,"时间不能为0天0时0分");
                        }else{
                            //返回的分别是三个级别的选中位置
                            String text = dayItems.get(options1)
                                    + hourItems.get(0).get(options2)
                                    + minuteItems.get(0).get(0).get(options3);

                            authority.setText(text);
                        }
                    }
                }).setTitleText("选择时段").setSubmitColor(0xff4188f2)
                        .setCancelColor(0xff4188f2).setContentTextSize(18).setOutSideCancelable(true)
                        .setTitleSize(14).build();
                // dayItems, hourItems and minuteItems line up index for index, which is the nested
                // shape the cascading picker reads for each level.
                pvOptions.setPicker(dayItems, hourItems, minuteItems);

                // Preselecting before show makes the wheels open on the last pick.
                pvOptions.setSelectOptions(timeOptions1, timeOption2, timeOptions3);

                pvOptions.show();
                break;
            case R.id.ll_term_validity://自定义类型
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked day is set to 23:59:59 and compared with TimeUtil's value for
                        // today. A result of 3 is refused with a toast. Any other result stores
                        // the date as yyyy-MM-dd with no time, and the exit paths extend it later.
                        if (TimeUtil.getTimeCompareSize(
                                new SimpleDateFormat("yyyy-MM-dd").format(date) + " 23:59:59",
                                new TimeUtil().getTodayTime())
                                == 3) {
                            MyToast.showShortToast(DocumentValidityPeriodActivity.this, "选择的时间不能小于当前时间");
                        } else {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            termValidityTime.setText(sdf.format(date));
                        }
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(18)
                        .setTitleSize(20)//标题文字大小
                        .setTitleText("选择时间")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(0xff4188f2)//确定按钮文字颜色
                        .setCancelColor(0xff4188f2)//取消按钮文字颜色
                        .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .build();
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Records type and shows exactly one check mark. The period row appears only for "3" and the
     * date row only for "4". A string other than "1" to "4" is stored but changes no view.
     */
    private void selecttype(String type) {
        termAlidityType = type;
        switch (type) {
            case "1":
                foreverCorrect.setVisibility(View.VISIBLE);
                ephemeralCorrect.setVisibility(View.GONE);
                regularDestructionCorrect.setVisibility(View.GONE);
                customCorrect.setVisibility(View.GONE);
                llAuthority.setVisibility(View.GONE);
                llTermValidity.setVisibility(View.GONE);
                break;
            case "2":
                foreverCorrect.setVisibility(View.GONE);
                ephemeralCorrect.setVisibility(View.VISIBLE);
                regularDestructionCorrect.setVisibility(View.GONE);
                customCorrect.setVisibility(View.GONE);
                llAuthority.setVisibility(View.GONE);
                llTermValidity.setVisibility(View.GONE);
                break;
            case "3":
                foreverCorrect.setVisibility(View.GONE);
                ephemeralCorrect.setVisibility(View.GONE);
                regularDestructionCorrect.setVisibility(View.VISIBLE);
                customCorrect.setVisibility(View.GONE);
                llAuthority.setVisibility(View.VISIBLE);
                llTermValidity.setVisibility(View.GONE);
                break;
            case "4":
                foreverCorrect.setVisibility(View.GONE);
                ephemeralCorrect.setVisibility(View.GONE);
                regularDestructionCorrect.setVisibility(View.GONE);
                customCorrect.setVisibility(View.VISIBLE);
                llAuthority.setVisibility(View.GONE);
                llTermValidity.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back returns RESULT_OK with the current choice even when contentBean is set,
        // unlike the back image. It then hands the key to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = getIntent();
            switch (termAlidityType) {
                case "1":
                    intent.putExtra("term_validity", "永久有效");
                    break;
                case "2":
                    intent.putExtra("term_validity", "阅后即焚");
                    break;
                case "3":
                    intent.putExtra("term_validity", authority.getText());
                    break;
                case "4":
                    if (termValidityTime.getText().toString().contains("23:59:59")) {
                        intent.putExtra("term_validity", termValidityTime.getText());
                    } else {
                        intent.putExtra("term_validity", termValidityTime.getText() + " 23:59:59");
                    }
                    break;
            }
            intent.putExtra("termAlidityType", termAlidityType);
            setResult(RESULT_OK, intent);
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
