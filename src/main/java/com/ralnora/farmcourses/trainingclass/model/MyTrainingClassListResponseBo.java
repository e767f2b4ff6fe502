/*
 * Extends BaseResponBo with a content list of TrainingClassBo rows, each describing one training
 * class by ids, names, year, type, status and evaluation flags. Rows are read through getters.
 * Only hasEvaluate can be changed, so code holding a row can flip that flag in place.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.io.Serializable;
import java.util.List;

public class MyTrainingClassListResponseBo extends BaseResponBo {
    private List<TrainingClassBo> content;

    public List<TrainingClassBo> getContent() {
        return content;
    }

    /**
     * Inner class: each row is tied to an enclosing response instance.
     */
    public class TrainingClassBo implements Serializable {
        private int classId;
        private String className;
        private String majorTypeName;
        private String majorName;
        private String organizationName;
        private String trainingYear;
        private String trainingType;

        /**
         * Status is a string here, while the list request sends classStatus as an int.
         */
        private String classStatus;

        private boolean hasEvaluate;
        private boolean evaluateFinished;
        /**
         * Separate int id kept alongside classId; no code here relates the two.
         */
        private int yunClassId;

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public boolean isHasEvaluate() {
            return hasEvaluate;
        }

        public boolean isEvaluateFinished() {
            return evaluateFinished;
        }

        /**
         * This is the only mutator on the row, and evaluateFinished has none, so after a local
         * change the two flags can disagree.
         */
        public void setHasEvaluate(boolean hasEvaluate) {
            this.hasEvaluate = hasEvaluate;
        }

        public String getMajorTypeName() {
            return majorTypeName;
        }

        public String getMajorName() {
            return majorName;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getTrainingType() {
            return trainingType;
        }

        public String getTrainingYear() {
            return trainingYear;
        }

        public String getClassStatus() {
            return classStatus;
        }

        public int getYunClassId() {
            return yunClassId;
        }
    }
}
