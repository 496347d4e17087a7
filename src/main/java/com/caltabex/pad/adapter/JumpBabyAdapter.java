/*
 * Lists the parent's children for switching. Each row shows name, birth date, a sex-based avatar
 * and an edit link. The highlight follows a child id rather than a position, so it stays on the
 * same child across `setData` calls and reordering. A row tap stores that child's id, rebinds all
 * rows, then passes the position to `onSelect`. The edit link only calls `onEdit`, and
 * `setSelectId` and `getSelectId` let the owner set or read the choice.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.BabyInfo;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换宝贝列表：头像按性别显示，选中的一行高亮，点击行选择、点击"编辑"修改资料
 */
public class JumpBabyAdapter extends RecyclerView.Adapter<JumpBabyAdapter.ViewHolder> {
    private static final String TAG = "JumpBabyAdapter";
    private Context context;
    private List<BabyInfo.DataDTO> lists = new ArrayList<>();
    /**
     * -1 stands for no selection, so no row is highlighted until a tap or `setSelectId` gives a
     * child's id.
     */
    private int selectId = -1;
    private OnItemClickListener listener;

    public JumpBabyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_jumpbaby, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BabyInfo.DataDTO baby = lists.get(position);
        holder.name.setText(baby.getName() + "");
        // age 是出生日期的秒数
        holder.birthday.setText(ToolUtil.timeTODateYear(baby.getAge()));
        // 1 男  2 女
        holder.head_img.setImageResource(baby.getSex() == 1 ? R.mipmap.boy_unselect : R.mipmap.girl_unselect);
        // Compared by id, so with ids 5 and 8 and `selectId` 8, only the second row gets the
        // selected background.
        holder.baby_root.setBackgroundResource(baby.getId() == selectId ? R.drawable.select_xinlinode_shape : R.drawable.shape_unselect);
        holder.baby_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is updated here before the listener runs, so the owner sees the
                // new selection through `getSelectId` inside `onSelect`.
                selectId = baby.getId();
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onSelect(position);
                }
            }
        });
        // An edit tap does not change the selection.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists == null) {
            return 0;
        }
        return lists.size();
    }

    /**
     * A null list gives zero rows. `selectId` is kept, so it highlights the same child if that id
     * is in the new list.
     */
    public void setData(List<BabyInfo.DataDTO> datas) {
        lists = datas;
        notifyDataSetChanged();
    }

    public void setSelectId(int id) {
        selectId = id;
        notifyDataSetChanged();
    }

    public int getSelectId() {
        return selectId;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onSelect(int position);

        void onEdit(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout baby_root;
        private ImageView head_img;
        private TextView name;
        private TextView birthday;
        private TextView edit;

        public ViewHolder(View itemView) {
            super(itemView);
            baby_root = itemView.findViewById(R.id.baby_root);
            head_img = itemView.findViewById(R.id.head_img);
            name = itemView.findViewById(R.id.name);
            birthday = itemView.findViewById(R.id.birthday);
            edit = itemView.findViewById(R.id.edit);
        }
    }
}
