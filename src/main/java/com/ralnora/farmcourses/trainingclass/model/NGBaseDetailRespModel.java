/*
 * Extends BaseResponBo with one content object whose type is the nested ClassBaseModel of
 * ClassBaseRespModel.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

public class NGBaseDetailRespModel extends BaseResponBo {
    private ClassBaseRespModel.ClassBaseModel content;

    public ClassBaseRespModel.ClassBaseModel getContent() {
        return content;
    }
}
