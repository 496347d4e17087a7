/*
 * Binds a list of today's task entries to item_today_detail rows. Each row shows a left icon, a
 * name, a "+num" count, a progress bar the user cannot drag and a status icon. onBindViewHolder
 * picks the row's content from the entry's type: type 1 measures a time against a ten-minute goal,
 * and types 2 to 4 are tasks that are either done (1/1) or not (0/1). setData swaps in the list
 * and redraws every row. Row taps go to whatever listener setOnItemClickListener last stored.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.TodayDetailBean;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.MySeekBar;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TodayAdapter extends RecyclerView.Adapter<TodayAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before setData runs; setData may later store null,
     * which getItemCount also treats as zero rows.
     */
    private List<TodayDetailBean.DataDTO.ListsDTO> lists = new ArrayList<>();

    public TodayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Read inside each click callback rather than at bind time, so a listener set after binding
     * still receives taps; while it is null, taps do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    /**
     * Looks up the row's views once per inflated row, so binding a reused row needs no further
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView is_over_img, left_img;
        private MySeekBar seekbar;
        private LinearLayout detail_root;
        private TextView detail_text, count, seekbar_text;

        public ViewHolder(View view) {
            super(view);
            is_over_img = view.findViewById(R.id.is_over_img);
            seekbar = view.findViewById(R.id.seekbar);
            detail_root = view.findViewById(R.id.detail_root);
            left_img = view.findViewById(R.id.left_img);
            detail_text = view.findViewById(R.id.detail_text);
            count = view.findViewById(R.id.count);
            seekbar_text = view.findViewById(R.id.seekbar_text);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_detail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Fills one reused row from lists at position; because rows are recycled, each branch sets or
     * hides the status icon itself.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TodayDetailBean.DataDTO.ListsDTO dto = lists.get(position);
        // Makes the status icon visible again first, because an earlier binding of this reused row
        // may have hidden it and only some branches below hide it.
        holder.is_over_img.setVisibility(View.VISIBLE);
        switch (dto.getType()) {
            case 1:
                holder.left_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_left_img1));
                holder.seekbar_text.setText("" + ToolUtil.timeToms(dto.getTime(), 3) + "/10:00");
                // Percentage of a 600-unit goal (10 * 60) using integer division: time 150 gives
                // 15000 / 600 = 25, time 600 gives 100, time 900 gives 150, and time 5 gives 0, so
                // fewer than 6 units count as not started.
                int i = (dto.getTime() * 100) / (10 * 60);
                Log.i(TAG, "onBindiewHolder:0 " + dto.getTime() + "__" + i);
                // Zero hides the status icon, 100 or more shows the done icon, and any other value
                // recolors the bar and shows the not-done icon.
                if (i == 0) {
                    holder.is_over_img.setVisibility(View.INVISIBLE);
                } else if (i >= 100) {
                    holder.is_over_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_over_img));
                } else {
                    holder.seekbar.setProgressColor(Color.parseColor("#8955FF"));
                    holder.is_over_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_noover_img));
                }
                holder.seekbar.setProgress(i);
                break;
            case 2:
                holder.left_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_left_img2));
                // Status 1 counts as done: the bar is full, the text reads 1/1, the bar turns
                // orange and the done icon shows. Any other status empties the bar, shows 0/1 and
                // hides the icon. Types 3 and 4 repeat this with their own left image.
                if (dto.getStatus() == 1) {
                    holder.seekbar.setProgress(100);
                    holder.seekbar_text.setText("1/1");
                    holder.seekbar.setProgressColor(Color.parseColor("#FF8624"));
                    holder.is_over_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_over_img));
                } else {
                    holder.seekbar.setProgress(0);
                    holder.seekbar_text.setText("0/1");
                    holder.is_over_img.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                holder.left_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_left_img3));
                if (dto.getStatus() == 1) {
                    holder.seekbar.setProgress(100);
                    holder.seekbar_text.setText("1/1");
                    holder.seekbar.setProgressColor(Color.parseColor("#FF8624"));
                    holder.is_over_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_over_img));
                } else {
                    holder.seekbar.setProgress(0);
                    holder.seekbar_text.setText("0/1");
                    holder.is_over_img.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                holder.left_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_left_img4));
                if (dto.getStatus() == 1) {
                    holder.seekbar.setProgress(100);
                    holder.seekbar_text.setText("1/1");
                    holder.seekbar.setProgressColor(Color.parseColor("#FF8624"));
                    holder.is_over_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.detail_over_img));
                } else {
                    holder.seekbar.setProgress(0);
                    holder.seekbar_text.setText("0/1");
                    holder.is_over_img.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Count and name are set for every row, including rows whose type matched no case in the
        // switch.
        holder.count.setText("+" + lists.get(position).getNum());
        holder.detail_text.setText("" + lists.get(position).getName());
        // Taps on the row body pass through ToolUtil.throttleClick and report the position this
        // row was bound with.
        ToolUtil.throttleClick(holder.detail_root, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
        // Consumes every touch on the bar so the user cannot drag it; its progress changes only
        // through binding.
        holder.seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//屏蔽
            }
        });
    }

    /**
     * Guards against the null that setData is allowed to store.
     */
    @Override
    public int getItemCount() {
        if (lists == null) {
            return 0;
        } else {
            return lists.size();
        }
    }

    /**
     * Stores the given list reference without copying it and redraws every row; an empty or null
     * list leaves no rows.
     */
    public void setData(List<TodayDetailBean.DataDTO.ListsDTO> bookdetailList) {
        lists = bookdetailList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
