/*
 * Extends ResponseEntity with one InfoArticleDetail object in data rather than a list; it is null
 * until setData is called.
 */
package com.ralnora.farmcourses.entity.response;

import com.ralnora.farmcourses.entity.entity.InfoArticleDetail;

public class InfoArticleDetailResponseEntity extends ResponseEntity {

    private InfoArticleDetail data;

    public InfoArticleDetail getData() {
        return data;
    }

    public void setData(InfoArticleDetail data) {
        this.data = data;
    }

}
