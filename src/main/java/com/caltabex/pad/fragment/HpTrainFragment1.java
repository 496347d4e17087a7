/*
 * Home-page train tab that sets up a horizontal toy list using HomeCenterLinearManager and a
 * TrainToyAdapter bound to equipmentDTOList, then calls getTrain. Item clicks only write a log
 * line: position 0 logs one message and every other position logs another.
 */
package com.caltabex.pad.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.caltabex.pad.R;
import com.caltabex.pad.adapter.TrainToyAdapter;
import com.caltabex.pad.bean.TrainBeanV5;
import com.caltabex.pad.databinding.HptrainFragment1Binding;
import com.caltabex.pad.view.HomeCenterLinearManager;

import java.util.ArrayList;
import java.util.List;

public class HpTrainFragment1 extends BaseFragment<HptrainFragment1Binding>{
    private TrainToyAdapter toyAdapter;
    /**
     * Handed to the adapter by reference in initData and starts empty.
     */
    private List<TrainBeanV5.DataDTO.EquipmentDTO> equipmentDTOList = new ArrayList<>();
    private static final String TAG = "HpTrainFragment";

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hptrain_fragment1;
    }

    @Override
    protected void initData() {

        HomeCenterLinearManager layoutManager = new HomeCenterLinearManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        dataBindingUtil.toyRecycleview.setLayoutManager(layoutManager);
        toyAdapter = new TrainToyAdapter(getContext());

        toyAdapter.setData(equipmentDTOList);
        toyAdapter.setOnItemClickListener(new TrainToyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Position 0 is handled apart from all other positions, which share one branch.
                if(position == 0){

                    Log.i(TAG, "setOnItemClickListener: 增加设备");
                }else{

                    Log.i(TAG, "setOnItemClickListener: 去训练");
                }
            }
        });
        dataBindingUtil.toyRecycleview.setAdapter(toyAdapter);

        getTrain();
    }

    private void getTrain() {

    }
}
