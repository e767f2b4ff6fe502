/*
 * Supplies selectable items for a parent id and level by passing a list to a receiver.
 */
package com.normetix.common.view.jdselector;

import java.util.List;

public interface DataProvider {
    
    void provideData(int parentId, int level, DataReceiver receiver);
    
    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
