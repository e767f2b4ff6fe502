/*
 * Extends BaseResponBo with a nested upgrade record that is exposed through read-only getters.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

public class AppUpgradeResponseBo extends BaseResponBo {
    /**
     * Only a getter is declared and nothing in this class assigns data, so it reads null until
     * something outside these methods fills it.
     */
    private AppUpgradeResponseData data;

    public AppUpgradeResponseData getData() {
        return data;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing AppUpgradeResponseBo. Its
     * fields, including the int isForce and the string fileSize, have getters only.
     */
    public class AppUpgradeResponseData {
        private int appId;
        private String qudaoCode;
        private int ver;
        private String verText;
        private String url;
        private String description;
        private int isForce;
        private String fileSize;

        public int getAppId() {
            return appId;
        }

        public String getQudaoCode() {
            return qudaoCode;
        }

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

        public String getFileSize() {
            return fileSize;
        }
    }
}
