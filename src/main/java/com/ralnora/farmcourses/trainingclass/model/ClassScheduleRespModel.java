/*
 * Response whose content is a list of NGClassDetailRespModel.TrainingClassItem entries, read
 * through getContent and null when absent.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.util.List;

public class ClassScheduleRespModel extends BaseResponBo {
    private List<NGClassDetailRespModel.TrainingClassItem> content;

    public List<NGClassDetailRespModel.TrainingClassItem> getContent() {
        return content;
    }
}
