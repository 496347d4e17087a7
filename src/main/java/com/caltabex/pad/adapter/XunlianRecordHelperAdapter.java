/*
 * Binds training record entries into item_record_train rows, by supplying the layout in
 * getLayoutId and filling each row in convert, both overrides of BaseAdapter. Each row shows the
 * entry's name, creation time and play time. Taps on the root_report container go through
 * ToolUtil.throttleClick, and the whole entry is then handed to the registered
 * OnAdapterClickListener.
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

public class XunlianRecordHelperAdapter extends BaseAdapter<NewRingRecordBean.DataDTO.BrainListDTO> {
    private Context mContext;
    private int mType=0;

    private List<NewRingRecordBean.DataDTO.BrainListDTO> lists=new ArrayList<NewRingRecordBean.DataDTO.BrainListDTO>();
    /**
     * The same list reference is passed to the base class and also kept in this class's own field.
     */
    public XunlianRecordHelperAdapter(Context context,List<NewRingRecordBean.DataDTO.BrainListDTO> lists) {
        super(lists);
        mContext = context;
        this.lists=lists;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.item_record_train;
    }
    @Override
    protected void convert(BaseViewHolder holder, NewRingRecordBean.DataDTO.BrainListDTO queueListBean) {
        TextView name = (TextView) holder.getView(R.id.item_name);
        TextView time = (TextView) holder.getView(R.id.item_time);
        TextView total = (TextView) holder.getView(R.id.item_total);
        // Concatenating with "" turns a null value into the text "null" instead of throwing.
        name.setText(""+queueListBean.getName());
        time.setText(""+queueListBean.getCreateTime());
        total.setText(""+queueListBean.getPlayTime());

        // The listener field is read when the tap happens, not when the row is bound. A listener
        // set after binding therefore still receives taps.
        ToolUtil.throttleClick((RelativeLayout) holder.getView(R.id.root_report), new Action1<Void>() {
            @Override
            public void call(Void v) {
                if (listener != null) {
                    listener.onClick(queueListBean);
                }
            }
        });
    }

    private OnAdapterClickListener listener;

    public void setOnItemAdapterListener(OnAdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the bound entry object itself rather than a position.
     */
    public interface OnAdapterClickListener {
        void onClick(NewRingRecordBean.DataDTO.BrainListDTO queueListBean);
    }

}
