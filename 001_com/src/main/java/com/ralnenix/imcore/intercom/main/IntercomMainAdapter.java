/*
 * Splits a member list into pages of at most 15 items, one IntercomMainFragment each, for a view
 * pager. setData copies the list, gives each page's slice to an existing fragment or a new one,
 * then sets the count and notifies the pager. getItemPosition drops fragments past that count, and
 * they are kept for reuse by a later update.
 */
package com.ralnenix.imcore.intercom.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralnenix.model.IntercomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a member list into fragments of 15 items each; getCount follows the pages in use, and
 * fragments past them are kept for reuse.
 */
public class IntercomMainAdapter extends FragmentPagerAdapter {
    private List<IntercomUser.Item> data = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private int pageCount;

    public IntercomMainAdapter(FragmentManager fm) {
        super(fm);
    }



    public void setData(List<IntercomUser.Item> data) {
        if (data ==null)return;
        this.data.clear();
        this.data.addAll(data);
        int size = fragments.size();
        // Ceiling division: 32 items give 2, then 3 for the remainder of 2, and an empty list
        // gives 0 pages.
        int pageCount = this.data.size()/15;
        if (data.size()%15 != 0){
            pageCount++;
        }
        for (int i = 0; i < pageCount; i++) {
            // Existing fragments are reused by index and only missing ones are created, so
            // fragments ends with at least pageCount entries, which getItem needs.
            if (i < size) {
                IntercomMainFragment fragment = (IntercomMainFragment) this.fragments.get(i);
                fragment.setData(getListData(i));
            } else {
                IntercomMainFragment fragment = IntercomMainFragment.newInstance(getListData(i));
                fragments.add(fragment);
            }
        }
        this.pageCount = pageCount;
        notifyDataSetChanged();
    }
    public void removeAllFragment(){
        fragments.clear();
        pageCount = 0;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Copies page i's items from index i*15 up. When the size is not a multiple of 15, the page at
     * the floored page count is short, so with 32 items page 2 gets items 30 and 31.
     */
    private List<IntercomUser.Item> getListData(int i) {
        List<IntercomUser.Item> list = new ArrayList<>();
        int pageCount = this.data.size()/15;
        int residue = this.data.size()%15;
        // 剩余数量为0 ,所有页数填满
        if (residue == 0){
            for (int j = 0; j < 15; j++) {
                list.add(this.data.get(i*15+j));
            }
        }else {
            // 余数不为 0 ,最后一页只放剩余数量
            if (pageCount == i){
                for (int j = 0; j < residue; j++) {
                    list.add(this.data.get(i*15+j));
                }
            }else {
                for (int j = 0; j < 15; j++) {
                    list.add(this.data.get(i*15+j));
                }
            }
        }
        return list;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages past the count leave the pager; the others stay where they are.
        int i = fragments.indexOf(object);
        return i >= 0 && i < pageCount ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
