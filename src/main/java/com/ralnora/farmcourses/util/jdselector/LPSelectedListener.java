package com.ralnora.farmcourses.util.jdselector;

import java.util.ArrayList;

/**
 * Callback for a finished selection; chosen items arrive as an ArrayList.
 */
public interface LPSelectedListener {
    /**
     * 选中了城市回调
     */
    void onAddressSelected(ArrayList<ISelectAble> selectItems);
}
