/*
 * Event with no data; receiving an instance of this type is itself the signal.
 */
package com.ralnora.farmcourses.entity.event;

public class ProductLocationChangeEvent {
    //通知产品地点变化
    public ProductLocationChangeEvent() {
    }
}
