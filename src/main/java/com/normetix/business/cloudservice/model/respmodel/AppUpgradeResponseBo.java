/*
 * Holds the upgrade check answer that Gson fills from the gateway: the base response fields plus a
 * data block. The data block gives the offered version number and text, the download address, the
 * description and the force settings.
 */
package com.normetix.business.cloudservice.model.respmodel;

import com.normetix.base.model.BaseRespModel;

/**
 * The gateway's answer to the upgrade check (app.upgrade.obtain): the newest version offered for
 * this app and channel.
 */
public class AppUpgradeResponseBo extends BaseRespModel {
    /**
     * This is null when the answer has no data field, so read it only after checking.
     */
    private AppUpgradeData data;

    public AppUpgradeData getData() {
        return data;
    }

    public static class AppUpgradeData {
        private int ver;
        private String verText;
        private String url;
        private String description;
        private int isForce;
        private int forceUpdateVer;

        public int getVer() {
            return ver;
        }

        public String getVerText() {
            return verText;
        }

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        public int getIsForce() {
            return isForce;
        }

        public int getForceUpdateVer() {
            return forceUpdateVer;
        }
    }
}
