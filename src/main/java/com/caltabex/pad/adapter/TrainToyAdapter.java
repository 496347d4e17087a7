/*
 * Lists equipment entries as square item_train_device tiles, each showing the serial number, a
 * product name and an icon. The name and icon depend on which two-letter code the serial contains;
 * the icon is taken by index from RingOperator.train_toy_icon. Each holder makes its tile square
 * 100 ms after creation. setData installs only non-empty lists. Tile taps report the position to
 * the registered listener.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.TrainBeanV5;
import com.caltabex.pad.ble.RingOperator;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TrainToyAdapter extends RecyclerView.Adapter<TrainToyAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private Context context;
    /**
     * Starts empty, so nothing is drawn until setData receives a non-empty list.
     */
    private List<TrainBeanV5.DataDTO.EquipmentDTO> lists = new ArrayList<>();


    public TrainToyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Checked when a tap arrives; while it is null, taps are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image1;
        private FrameLayout root_fram;
        private LinearLayout root_toy;
        private TextView name, sn;

        public ViewHolder(View view) {
            super(view);
            root_fram = view.findViewById(R.id.root_fram);
            image1 = view.findViewById(R.id.image1);
            name = view.findViewById(R.id.name);
            sn = view.findViewById(R.id.sn);
            root_toy = view.findViewById(R.id.root_toy);
            // Deferred because the frame has no measured height while the holder is being built.
            root_fram.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setComplentParams();
                }
            }, 100);
        }

        // makes the item square, using the measured height as width
        private void setComplentParams() {
            // The width is set equal to the measured height: for example, a frame laid out 120 px
            // tall becomes 120 px wide.
            int height = root_fram.getHeight();
            ViewGroup.MarginLayoutParams cl1Params = (ViewGroup.MarginLayoutParams) root_fram.getLayoutParams();
            cl1Params.width = height;
            Log.i(TAG, "setComplentParams: 列表子项 height:" + height);
            root_fram.setLayoutParams(cl1Params);

        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_train_device, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * For an empty or null serial the serial text, name and icon are all skipped, so a reused tile
     * keeps its earlier values for them.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String mac1 = lists.get(position).getSn();
        if(!TextUtils.isEmpty(mac1)){
            holder.sn.setText(""+lists.get(position).getSn());
            int i = 0;
            // Codes are tested in this order and the first match wins, so a serial containing both
            // AI and SC is named as the AI device. A serial such as X1SC0042 skips AI, matches SC
            // and sets i to 2, the third icon.
            if (mac1.contains("AI")) {
                holder.name.setText("星学霸脑机");
            } else if (mac1.contains("SW")) {
                i = 1;
                holder.name.setText("智脑水舞");
            } else if (mac1.contains("SC")) {
                i = 2;
                holder.name.setText("智脑赛车");
            } else if (mac1.contains("SU")) {
                i = 3;
                holder.name.setText("智脑 SUV");
            } else if (mac1.contains("UF")) {
                i = 4;
                holder.name.setText("智脑 UFO");
            } else if (mac1.contains("PP")) {
                i = 5;
                holder.name.setText("智脑碰碰车");
            } else if (mac1.contains("KL")) {
                i = 6;
                holder.name.setText("智脑恐龙");
            } else if (mac1.contains("JM")) {
                i = 7;
                holder.name.setText("动力积木");
            } else if (mac1.contains("QM")) {
                i = 8;
                holder.name.setText("启蒙积木");
            } else if (mac1.contains("ZQ")) {
                i = 9;
                holder.name.setText("智脑足球");
            } else if (mac1.contains("BM")) {
                i = 10;
                holder.name.setText("智脑爆米花");
            } else if (mac1.contains("WJ")) {
                i = 11;
                holder.name.setText("智脑挖掘机");
            } else {
                holder.name.setText("");
            }
            // i runs from 0 to 11 here, so train_toy_icon needs at least 12 entries.
            holder.image1.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), RingOperator.train_toy_icon[i]));
        }
        // Taps on the whole tile frame pass through ToolUtil.throttleClick and report the position
        // this tile was bound with.
        ToolUtil.throttleClick(holder.root_fram, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists == null) {
            return 0;
        } else {
            return lists.size();
        }
    }

    /**
     * An empty list returns early and keeps the current tiles. A non-empty list replaces the
     * stored reference and redraws all tiles.
     */
    public void setData(List<TrainBeanV5.DataDTO.EquipmentDTO> bookdetailList) {
        if (bookdetailList.size() <= 0) {
            return;
        }

        lists = bookdetailList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
