/*
 * Base list adapter: a subclass supplies one row layout and convert, and getView reuses or
 * inflates the row, wraps it in a fresh ViewHolder and hands it to convert with its item. setDatas
 * swaps the list and tells the ListView to redraw.
 */
package com.zennolio.gamesdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows all use one layout; convert binds an item to its row.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final int mLayoutId;
    /**
     * Held by reference, not copied; starts empty so getCount is 0 before setDatas.
     */
    private List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public void setDatas(List<T> datas) {
        // A null list becomes an empty one, so getCount and getItem never see null.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's values, so convert has to overwrite every
        // view it sets.
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        convert(new ViewHolder(view), getItem(position), position, view);
        return view;
    }

    public abstract void convert(ViewHolder holder, T t, int position, View convertView);
}
