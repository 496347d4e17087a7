/*
 * Shows catalogue entries in a RecyclerView, one row per entry, with the entry's name and section
 * description. Each row is styled as enabled or disabled depending on whether the entry has a
 * video URL. Tapping an enabled row passes its adapter position to the registered
 * OnItemClickListener, and tapping a disabled row does nothing. setData replaces the whole list
 * and rebinds every row.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.XinliDetailBean;

import java.util.ArrayList;
import java.util.List;

public class XinliDetailAdapter extends RecyclerView.Adapter<XinliDetailAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    /**
     * Starts as an empty list so getItemCount returns 0 before setData is first called.
     */
    private List<XinliDetailBean.DataDTO.CatalogueDTO> lists=new ArrayList<XinliDetailBean.DataDTO.CatalogueDTO>();
   private int currentSelectPosition=0;//默认选择第一个
    public XinliDetailAdapter(Context context){
        this.context=context;
    }

    /**
     * Stores the position and calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void setSelect(int position){
        currentSelectPosition=position;
        Log.i(TAG, "setSelect: "+position);
        notifyDataSetChanged();
    }

    @Override
    public XinliDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row view to the
        // parent itself.
        LayoutInflater factory = LayoutInflater.from(context);
        final View view = factory.inflate(R.layout.item_xinlidetail, parent, false);
        return new ViewHolder(view);
    }

    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView only passes positions below getItemCount, so this index always falls within
        // the current list.
        XinliDetailBean.DataDTO.CatalogueDTO catalogueDTO = lists.get(position);
        holder.title.setText(catalogueDTO.getName() + "  " + catalogueDTO.getSectionDescribe());
        // A null or empty video URL gives a grey title, the unselect background and the
        // detail_noto icon. Any other URL gives a purple title, the select background and
        // detail_okto. Both branches set all three views, so a recycled holder never keeps the
        // other state's look.
        if (TextUtils.isEmpty(catalogueDTO.getVideoUrl())){
            holder.line_root.setBackgroundResource(R.drawable.unselect_xinlinode_shape);
            holder.title.setTextColor(Color.parseColor("#A5A5A5"));
            holder.to_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.detail_noto));
        }else{
            holder.line_root.setBackgroundResource(R.drawable.select_xinlinode_shape);
            holder.title.setTextColor(Color.parseColor("#382A78"));
            holder.to_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.detail_okto));
        }
        // A new click listener is attached on every bind. It captures this bind's position and
        // entry, so a tap reports the position the row had when it was last bound.
        holder.line_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without a video URL fall into this empty branch, so the listener is never
                // called for them.
                if (TextUtils.isEmpty(catalogueDTO.getVideoUrl())){

                }else{
                    if (listener != null) {
                        listener.onClick(position);
                    }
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
     * Stores the caller's list reference rather than a copy, so later changes by the caller appear
     * only after another notify call.
     */
    public void setData(List<XinliDetailBean.DataDTO.CatalogueDTO> datas){
        this.lists=datas;
        Log.i(TAG, "drun setData: ");
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener  listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the tapped row, and is called only for entries that have a
     * video URL.
     */
    public interface OnItemClickListener {
        public void onClick(int position);

    }

    /**
     * Finds the background container, title and arrow image once per inflated row so later binds
     * reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RelativeLayout line_root;
        private ImageView to_img;

        public ViewHolder(View item) {
            super(item);
            title = item.findViewById(R.id.title);
            line_root=item.findViewById(R.id.line_root);
            to_img=item.findViewById(R.id.to_img);
        }
    }
}
