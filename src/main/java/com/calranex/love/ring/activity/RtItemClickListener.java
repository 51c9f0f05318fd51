/*
 * Maps a tap on the ring list to the item at position minus one in the current adapter and passes
 * that RingInfo to the adapter's onItemClick.
 */
package com.calranex.love.ring.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calranex.love.data.model.RingInfo;

/**
 * 点击铃声列表的监听器
 * 
 * 
 */
class RtItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 所属 Activity
     */
    final RtActivity activity;

    /**
     * 构造函数
     * 
     * @param activity
     *            所属 Activity
     */
    RtItemClickListener(RtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // 1. 获取列表的大小
        int size = activity.currentAdapter.getItems().size();

        // 2. 安全检查，下标越界时不处理
        if (position - 1 < 0 || position - 1 >= size)
            return;

        // 3. 点击列表项的动作，获取下标位置对应的记录，传递给 Adapter 处理
        RingInfo info = (RingInfo) activity.currentAdapter.getItems().get(
                position - 1);
        activity.currentAdapter.onItemClick(info);
    }
}
