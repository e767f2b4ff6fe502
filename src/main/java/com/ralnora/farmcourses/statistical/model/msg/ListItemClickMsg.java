/*
 * Immutable event carrying one list-item click: the adapter's tag, the clicked position and that
 * row's data. The activities receive it through EventBus and compare the tag with an adapter's
 * simple class name to choose their handling.
 */
package com.ralnora.farmcourses.statistical.model.msg;

/**
 *  list item点击时，发送该消息
 */
public class ListItemClickMsg<T> {
    /** Adapter的tag*/
    private final String tag;
    /** 点击的位置*/
    private final int position;
    /** 点击的位置数据*/
    private final T itemData;

    public ListItemClickMsg(String tag, int position, T itemData) {
        this.tag = tag;
        this.position = position;
        this.itemData = itemData;
    }

    public String getTag() {
        return tag;
    }

    public T getItemData() {
        return itemData;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "ListItemClickMsg{" +
                "tag='" + tag + '\'' +
                ", position=" + position +
                ", itemData=" + itemData +
                '}';
    }
}
