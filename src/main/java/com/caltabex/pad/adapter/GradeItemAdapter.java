/*
 * Shows grade names as selectable chips in a RecyclerView. The selection lives in
 * currentSelectPosition and changes only through setSelectPosition, which rebinds every row so the
 * old and the new chip both restyle. A chip click passes the row position and the entry id to
 * selectGradeName, leaving the caller to update the selection.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.BabyInfo;

import java.util.ArrayList;
import java.util.List;

public class GradeItemAdapter extends RecyclerView.Adapter<GradeItemAdapter.ViewHolder> {
    public static final String TAG = "ClassItemAdapter";
    private OnItemClickListener listener;
    public List<BabyInfo.DataDTO> lists = new ArrayList<>();
    public Context context;
    /**
     * -1 means nothing is selected, so every row starts with the unselected style.
     */
    private int currentSelectPosition = -1;

    public GradeItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GradeItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_class_item_adapter, parent, false);
        GradeItemAdapter.ViewHolder myViewHolder = new GradeItemAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(GradeItemAdapter.ViewHolder holder, int position) {

        BabyInfo.DataDTO babyInfoBean = lists.get(position);
        holder.class_name.setText(babyInfoBean.getName() + "");

        // Selected rows get the selected background with white text, and the others get the
        // unselected background with #472690 text. Both branches apply, because recycled holders
        // keep their earlier styling.
        if (currentSelectPosition == position) {
            holder.selectclass_bg.setBackgroundResource(R.drawable.shape_passview_select);
            holder.class_name.setTextColor(Color.WHITE);
        } else {
            holder.selectclass_bg.setBackgroundResource(R.drawable.shape_unselect);
            holder.class_name.setTextColor(Color.parseColor("#472690"));
        }

        // The entry and its position are captured at bind time, so the callback receives the id of
        // the item shown on this chip.
        holder.selectclass_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "selectclass_bg: " + position);
                if (listener != null)
                    listener.selectGradeName(position, babyInfoBean.getId());
            }
        });
    }

    /**
     * No bounds check is made; an index past the list simply highlights no row.
     */
    public void setSelectPosition(int position) {
        currentSelectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (lists == null)
            return 0;
        return lists.size();
    }

    /**
     * Any list is accepted, even an empty or null one, and null makes getItemCount return 0. The
     * selection index is kept, so it may point past the new list.
     */
    public void setData(List<BabyInfo.DataDTO> arrayList) {
        lists = arrayList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView class_name;
        LinearLayout selectclass_bg;

        public ViewHolder(View itemView) {
            super(itemView);
            selectclass_bg = itemView.findViewById(R.id.selectclass_bg);
            class_name = itemView.findViewById(R.id.class_name);

        }

    }

    //接口
    public interface OnItemClickListener {
        void selectGradeName(int position, int id);
    }

    //自定义一个方法setOnItemClickListener()
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
