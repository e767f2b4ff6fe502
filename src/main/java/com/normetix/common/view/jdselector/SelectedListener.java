/*
 * Callback that receives the list of items the user selected.
 */
package com.normetix.common.view.jdselector;

import java.util.ArrayList;

public interface SelectedListener {
    /**
     * 选中了城市回调
     */
    void onAddressSelected(ArrayList<ISelectAble> selectItems);
}
