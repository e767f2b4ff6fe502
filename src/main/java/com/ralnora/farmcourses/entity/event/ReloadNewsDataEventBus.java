/*
 * Event with no fields; the type alone tells receivers to reload.
 */
package com.ralnora.farmcourses.entity.event;

/**
 * @描述 重新加载数据
 */
public class ReloadNewsDataEventBus {

    public ReloadNewsDataEventBus() {
    }

}
