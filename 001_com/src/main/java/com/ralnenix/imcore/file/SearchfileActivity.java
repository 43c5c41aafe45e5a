/*
 * Filters a list of files, passed in by the caller, as the user types, and opens the result the
 * user taps. The "fileList" extra supplies the candidates, and each edit runs FileUtils.searchfile
 * over all of them and replaces the adapter data. A tap opens FileDetailsActivity, or, when a
 * "decrypt" extra was given, opens the file through OpenFileUtils.openDecryptFile.
 */
package com.ralnenix.imcore.file;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnenix.imcore.Base.BaseActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.adapter.FileAdapter;
import com.ralnenix.tools.OpenFileUtils;
import com.ralnenix.util.FileUtils;
import com.ralnenix.util.ToolUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchfileActivity extends BaseActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_im)
    ImageView rightIm;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.listView)
    RecyclerView listView;
    /**
     * Replaced in onCreate by the "fileList" extra.
     */
    private List<File> fileList = new ArrayList<>();
    private List<File> serchList = new ArrayList<>();
    /**
     * Shown when the search box is emptied; nothing is added to it here, so clearing the text
     * empties the results.
     */
    private List<File> airList = new ArrayList<>();
    /**
     * Empty or absent selects the details screen; any other value opens the tapped file decrypted.
     */
    private String decrypt;
    private String encryptionType;
    private FileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchfile);
        ButterKnife.bind(this);
        // The extra has to be an ArrayList of File; if it is missing, fileList becomes null, and
        // that null is what searchfile receives.
        fileList = (ArrayList<File>) getIntent().getSerializableExtra("fileList");
        decrypt = getIntent().getStringExtra("decrypt");
        encryptionType = getIntent().getStringExtra("encryptionType");
        initView();
    }

    private void initView() {
        title.setText("搜索文件");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.divider_bg));
        listView.addItemDecoration(decoration);
        adapter = new FileAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new FileAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // With no decrypt value, the path goes to FileDetailsActivity as "filePath";
                // otherwise the File itself goes to openDecryptFile.
                if (TextUtils.isEmpty(decrypt)) {
                    ToolUtil toolUtil = new ToolUtil();
                    toolUtil.startActivityUtil(SearchfileActivity.this, new Intent(SearchfileActivity.this, FileDetailsActivity.class).putExtra("filePath", adapter.getItem(position).getPath()));
                 }else {
                     OpenFileUtils.openDecryptFile(SearchfileActivity.this,adapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the text as typed, untrimmed: a single space is not empty and still runs a
                // search.
                String trim = search.getText().toString();
                if (!TextUtils.isEmpty(trim)) {
                    // Each change searches the whole fileList again rather than narrowing the
                    // previous results, so the list always matches the current text.
                    serchList = new FileUtils().searchfile(fileList, trim);
                    adapter.setData(serchList);
                } else {
                    adapter.setData(airList);
                }
            }
        });
    }

    /**
     * Back and cancel both just finish, without setting a result.
     */
    @OnClick({R.id.im_back, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.cancel:
                finish();
            break;
        }
    }
}
