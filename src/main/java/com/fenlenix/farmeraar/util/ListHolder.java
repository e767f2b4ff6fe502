/*
 * Process-wide singleton holding two lists of MyFollowbean.ResultBean, shared by reference between
 * whoever sets and reads them.
 */
package com.fenlenix.farmeraar.util;

import com.fenlenix.farmeraar.bean.MyFollowbean;

import java.util.ArrayList;
import java.util.List;

public class ListHolder {

    private List<MyFollowbean.ResultBean> mineList = new ArrayList<>();
    private List<MyFollowbean.ResultBean> recommendList = new ArrayList<>();

    private ListHolder() {

    }
    public static ListHolder getInstance() {
        return ListHolder.Instance.instance;
    }
    /**
     * The holder class is initialised on the first getInstance call, so the JVM creates exactly
     * one ListHolder, lazily and thread-safely.
     */
    private static class Instance {
        private static ListHolder instance = new ListHolder();
    }
    public List<MyFollowbean.ResultBean> getMineList() {
        return mineList;
    }

    /**
     * Stores the caller's reference without copying, so later changes to that list show here; a
     * null argument makes the getter return null.
     */
    public void setMineList(List<MyFollowbean.ResultBean> mineList) {
        this.mineList = mineList;
    }

    public List<MyFollowbean.ResultBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<MyFollowbean.ResultBean> recommendList) {
        this.recommendList = recommendList;
    }
}
