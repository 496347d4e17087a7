/*
 * Lists reports in a RecyclerView, with each row showing the creation time, the name and an
 * averageMed score. An empty score, or one exactly equal to "0.00", is shown as "--.--" in a
 * lighter colour. Any other score is shown as text in blue. Every row is clickable, and a tap
 * passes the row's position to the registered listener. setData replaces the whole list and
 * rebinds every row.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.ReportListBean;

import java.util.ArrayList;
import java.util.List;

public class XinliReportAdapter extends RecyclerView.Adapter<XinliReportAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    private List<ReportListBean.DataDTO> lists=new ArrayList<ReportListBean.DataDTO>();
   private int currentSelectPosition=0;//默认选择第一个
    public XinliReportAdapter(Context context){
        this.context=context;
    }

    public void setSelect(int position){
        currentSelectPosition=position;
        Log.i(TAG, "setSelect: "+position);
        notifyDataSetChanged();
    }

    @Override
    public XinliReportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.item_xinlireport, parent, false);
        return new ViewHolder(view);
    }

    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        holder.date.setText(""+lists.get(position).getCreateTime());
        holder.title.setText(""+lists.get(position).getName());
        // This compares the score as text, so only the exact string "0.00" counts as zero. For
        // example, "0" or "0.0" fails the equals check and is displayed as is.
        if (TextUtils.isEmpty(lists.get(position).getAverageMed())||(lists.get(position).getAverageMed()).equals("0.00")){
            holder.pinfen.setText("--.--");
            holder.pinfen.setTextColor(Color.parseColor("#877EC1"));//--.--
        }else{
            holder.pinfen.setText(""+lists.get(position).getAverageMed());
            holder.pinfen.setTextColor(Color.parseColor("#1687EF"));

        }
        // Unlike the score styling, the click listener is attached whatever the score is. The
        // captured position is the one from this bind.
        holder.line_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This guard exists because setData can store a null list.
        if (lists==null){
            return 0;
        }
        return lists.size();
    }
    /**
     * Stores the caller's list reference rather than a copy. Changes made to it later show up only
     * after another notify call.
     */
    public void setData(List<ReportListBean.DataDTO> datas){
        this.lists=datas;
        Log.i(TAG, "drun setData: ");
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener  listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onClick(int position);

    }

    /**
     * Finds the score, date, title and clickable container views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView pinfen;
        private TextView date;
        private TextView title;
        private FrameLayout line_root;

        public ViewHolder(View item) {
            super(item);
            pinfen = item.findViewById(R.id.pinfen);
            date=item.findViewById(R.id.date);
            title=item.findViewById(R.id.title);
            line_root=item.findViewById(R.id.line_root);
        }
    }
}
