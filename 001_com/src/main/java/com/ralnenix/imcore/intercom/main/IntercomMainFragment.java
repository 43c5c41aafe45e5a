/*
 * Shows one page of members in a five-column grid and passes its item events to the host activity.
 * newInstance stores the page list in the arguments, and onCreateView reads them only if no list
 * is held yet, builds the RecyclerView and its adapter, then shows the list. Later setData calls
 * replace the list and refresh the adapter when one exists. The host must be an
 * IntercomMainActivity, since both listener callbacks cast getActivity to it.
 */
package com.ralnenix.imcore.intercom.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnenix.imcore.AddDepartmentPersonnelActivity;
import com.ralnenix.imcore.R;
import com.ralnenix.imcore.intercom.IntercomHelper;
import com.ralnenix.model.IntercomUser;
import com.ralnenix.mydefineview.UCSDialog;
import com.ralnenix.util.ToolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntercomMainFragment extends Fragment {
    private IntercomMainRVadapter adapter;
    private RecyclerView recyclerView;
    private List<IntercomUser.Item> list;

    public static IntercomMainFragment newInstance(List<IntercomUser.Item> list) {
        Bundle bundle = new Bundle();
        // The cast needs a Serializable list, which the ArrayList slices built by
        // IntercomMainAdapter are.
        bundle.putSerializable("list", (Serializable) list);
        IntercomMainFragment fragment = new IntercomMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intercom_main, null);
        // Arguments are read only when no list is held yet, so a recreated view keeps the list
        // from later setData calls.
        if (list == null) {
            list = (List<IntercomUser.Item>) getArguments().getSerializable("list");
        }
        initView(view);
        setData(list);
        return view;
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Five columns per row, so a full page of 15 fills three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 10dp above every cell, converted to pixels for the current display density.
                outRect.top = UCSDialog.dip2px(view.getContext(), 10.0f);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new IntercomMainRVadapter();
        recyclerView.setAdapter(adapter);
        adapter.setListener(new IntercomMainRVadapter.OnListener() {
            @Override
            public void onAdd() {

                // Starts AddDepartmentPersonnelActivity with the host's current member ids, its
                // meeting id, an empty member name, a title and a from value identifying this
                // screen.
                Intent intent = new Intent(getActivity(), AddDepartmentPersonnelActivity.class);
                Bundle bundle = new Bundle();
                // A fresh ArrayList is filled because putStringArrayList takes an ArrayList,
                // whatever collection getIds returns.
                ArrayList<String> list = new ArrayList<>();
                list.addAll(((IntercomMainActivity) getActivity()).getIds());
                bundle.putStringArrayList("grouMmember", list);
                bundle.putString("memberName", "");
                bundle.putString("titleName", "添加成员");
                bundle.putString("meetingId", ((IntercomMainActivity) getActivity()).getMeetingId());
                bundle.putInt("from", IntercomHelper.FROM_ACTIVITY_INTERCOM_MAIN);
                intent.putExtras(bundle);
                new ToolUtil().startActivityUtil(getContext(), intent);
            }

            @Override
            public void onNotify(String name, String userId) {
                ((IntercomMainActivity) getActivity()).notify(name, userId);
            }
        });
    }

    public void setData(List<IntercomUser.Item> data) {
        // Calls before onCreateView keep the list, which the view then shows.
        list = data;
        if (adapter != null) {
            adapter.setData(data);
        }
    }


}
