/*
 * Adapts training-record entries from NewRingRecordBean to the item_record_train row layout
 * through BaseAdapter, whose convert hook fills each row with name, creation time and play time. A
 * tap on a row hands the whole record bean, not its position, to the OnAdapterClickListener set
 * through setOnItemAdapterListener.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.NewRingRecordBean;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class NoringXunlianRecordHelperAdapter extends BaseAdapter<NewRingRecordBean.DataDTO.ListDTO> {

    private int mType=0;
    private List<NewRingRecordBean.DataDTO.ListDTO> lists = new ArrayList<>();
    private Context mContext;
    public NoringXunlianRecordHelperAdapter(Context context, List<NewRingRecordBean.DataDTO.ListDTO> datas) {
        super(datas);
        mContext=context;
        lists = datas;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewRingRecordBean.DataDTO.ListDTO item) {
        TextView record_title,record_time,record_totol ;
        // These ids, and root_report below, must exist in item_record_train with the widget types
        // the casts expect.
        record_title = (TextView) holder.getView(R.id.item_name);
        record_time = (TextView) holder.getView(R.id.item_time);
        record_totol = (TextView) holder.getView(R.id.item_total);
        record_title.setText(item.getName() + "");
        record_time.setText(item.getCreateTime() + "");
        record_totol.setText(item.getPlayTime()+"");
        RelativeLayout root_report =  (RelativeLayout)holder.getView(R.id.root_report);
        // The handler captures item, so the listener receives the bean bound to this row. The
        // listener field is read at click time and may still be null.
        ToolUtil.throttleClick(root_report, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null) listener.onClick(item);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_record_train;
    }
    public interface OnAdapterClickListener {
        void onClick(NewRingRecordBean.DataDTO.ListDTO bean);
    }
    private OnAdapterClickListener listener;
    public void setOnItemAdapterListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }
}
