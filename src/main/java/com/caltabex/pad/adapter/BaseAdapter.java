package com.caltabex.pad.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A one-layout list adapter: subclasses give the row layout and fill a row from its item.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    private List<T> datas;

    public BaseAdapter(List<T> datas) {
        this.datas = datas;
    }

    protected abstract int getLayoutId();

    protected abstract void convert(BaseViewHolder holder, T item);

    /**
     * Keeps the given list itself, not a copy, and rebinds all rows.
     */
    public void setNewData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        convert(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        if (datas == null) return 0;
        return datas.size();
    }
}
