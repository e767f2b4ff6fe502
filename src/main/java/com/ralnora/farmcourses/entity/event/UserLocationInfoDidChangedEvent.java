/*
 * Event with no data; the type alone tells receivers that the user's location has changed.
 */
package com.ralnora.farmcourses.entity.event;

public class UserLocationInfoDidChangedEvent {
    //通知用户位置信息已变化
    public UserLocationInfoDidChangedEvent() {
    }
}
