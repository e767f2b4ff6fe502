package com.normetix.business.profarmer.tool;

import com.normetix.common.view.jdselector.ISelectAble;

import java.util.List;

/**
 * The outcome of a ProFarmerTool picker: the picked items, one per level in level order, or why
 * the choices could not be had.
 */
public interface ProFarmerToolCallBack {
    void onSelect(List<ISelectAble> options);

    void failure(String message);
}
