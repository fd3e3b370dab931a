/*
 * Feeds the level grid with one cell per unlock flag of a single pack. Cells are numbered from 1,
 * so every pack's grid shows numbers starting at 1. Each cell's background shows whether the level
 * is locked, and its click listener gets the cell's position within the pack.
 */
package com.syrovia.ykjxpz.game.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hhsd.tdwcq.R;
import com.syrovia.ykjxpz.Activity_YKJXPZ;

import java.util.ArrayList;
import java.util.List;

final class LevelAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Built once in the constructor, so the grid size is fixed by the length of the flag array
     * passed in.
     */
    private List<LevelItem> items = new ArrayList<LevelItem>();

    public LevelAdapter(boolean[] unlocked, Context context) {
        this.inflater = LayoutInflater.from(context);
        for (int i = 0; i < unlocked.length; i++) {
            this.items.add(new LevelItem(unlocked[i], i + 1));
        }
    }

    @Override
    public final int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A recycled cell keeps its ViewHolder in its tag, so the child views are looked up only
        // when a cell is first inflated.
        if (view == null) {
            view = this.inflater.inflate(R.layout.choose_lv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.background = view.findViewById(R.id.lv_bg);
            viewHolder.numberImage = view.findViewById(R.id.lv_no);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (this.items.get(i).isUnlocked()) {
            viewHolder.background.setBackgroundResource(R.drawable.d_lv_item);
        } else {
            viewHolder.background.setBackgroundResource(R.drawable.lv_bg_not);
        }
        // A new listener is attached on every bind, so a recycled cell always reports its current
        // position.
        viewHolder.background.setOnClickListener(new LevelClickListener(this, (int) getItemId(i)));
        // The number image is resolved by name at runtime; for example, position 0 holds number 1
        // and loads drawable "lv_1".
        viewHolder.numberImage.setImageResource(Activity_YKJXPZ.getActivity().getResources().getIdentifier("lv_" + this.items.get(i).getNumber(), "drawable", Activity_YKJXPZ.getAppPackageName()));
        return view;
    }
}
