/*
 * Extends BaseResponBo with one nested record that holds learntime as an int. Unassigned data
 * reads as null, and an unassigned learntime reads as 0.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

public class LessionLearnRecordRespBo extends BaseResponBo {

    private LearnRecordData data;

    public LearnRecordData getData() {
        return data;
    }

    public class LearnRecordData {
        private int learntime;

        public int getLearntime() {
            return learntime;
        }
    }
}
