/*
 * Shows a list of games as icon-and-name rows, with icons loaded by Glide. A click on the icon is
 * reported by position to an optional listener. setData replaces the rows and rebinds all of them,
 * skipping empty lists so the current rows stay.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.caltabex.pad.R;
import com.caltabex.pad.bean.GameListBean;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    private List<GameListBean> lists = new ArrayList<>();
    private GameListAdapter.OnItemClickListener listener;

    public GameListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public GameListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gamelist, parent, false);
        GameListAdapter.ViewHolder myViewHolder = new GameListAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(GameListAdapter.ViewHolder holder, int position) {
        // Concatenating with an empty string makes a null game name show as the word null.
        holder.name.setText(lists.get(position).getGame_name() + "");
        // Loading into the recycled ImageView replaces any earlier Glide request on that view, and
        // applies Glide's default cross-fade.
        Glide.with(context)
                .load(lists.get(position).getIcon())
                .crossFade()
                .into(holder.image);
        // Only the icon is wired for clicks, not the whole row; without a listener the click is
        // ignored.
        ToolUtil.throttleClick(holder.image, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null)
                    listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists == null)
            return 0;
        return lists.size();
    }

    /**
     * A null argument throws on size() before the field changes, so lists never becomes null
     * through this method.
     */
    public void setData(List<GameListBean> arrayList) {
        if (arrayList.size() <= 0)
            return;
        lists = arrayList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
        }

    }

    //接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

    //自定义一个方法setOnItemClickListener()
    public void setOnItemClickListener(GameListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
