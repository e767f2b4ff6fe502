/*
 * Static lookup tables that turn class state codes such as enrolled or teaching, and type codes
 * offline or online, into the Chinese labels shown to users. Each map is filled by a static block
 * placed after its declaration, so the field already exists when the block runs. Any key without
 * an entry, null included, returns null.
 */
package com.ralnora.farmcourses.trainingclass.model;

import java.util.HashMap;
import java.util.Map;

public class CommonClassEntityHelper {
    private static Map<String, String> classStateMap = new HashMap<String, String>();

    static {
        classStateMap.put("applying", "申请中");
        classStateMap.put("enrolled", "已加入");
        classStateMap.put("finished", "已结束");
        classStateMap.put("learning", "学习中");
        classStateMap.put("failure", "报名失败");
        classStateMap.put("success", "报名成功");
        classStateMap.put("teaching", "授课中");
    }

    private static Map<String, String> classTypeMap = new HashMap<String, String>();

    static {
        classTypeMap.put("offline", "线下");
        classTypeMap.put("online", "线上");
    }

    public static String getTrueState(String state) {
        return classStateMap.get(state);
    }

    public static String getTrueType(String type) {
        return classTypeMap.get(type);
    }
}
