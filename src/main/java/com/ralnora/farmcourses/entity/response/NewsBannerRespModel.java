/*
 * Extends BaseResponBo with a list of NewsBannerModel entries, each holding a url, action, params,
 * title and a list of tags.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class NewsBannerRespModel extends BaseResponBo {
    private List<NewsBannerModel> data;

    /**
     * Inner (non-static) class, so each instance needs an enclosing NewsBannerRespModel; it has
     * getters only, so its fields cannot be set through this class's methods.
     */
    public class NewsBannerModel{
        private String url;
        private String action;
        private String params;
        private String title;
        private List<String> tag;

        public String getUrl() {
            return url;
        }

        public String getAction() {
            return action;
        }

        public String getParams() {
            return params;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getTag() {
            return tag;
        }
    }
    public List<NewsBannerModel> getData() {
        return data;
    }


}
