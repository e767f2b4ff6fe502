/*
 * Carries a countdown's total length and step as two public longs.
 */
package com.fenlenix.farmeraar.bean;

public class CountDownInfo {

    public long millis;  //秒数（总共时间）
    public long countDownInterval;  //间隔(几个数字减一)
}
