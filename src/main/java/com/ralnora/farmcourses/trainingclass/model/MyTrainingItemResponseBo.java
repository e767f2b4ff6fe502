/*
 * Extends BaseResponBo with a content list of TrainingItemBo entries. Each entry describes one
 * evaluation item of a class with its title, text, evaluated state and score. Score and evaluated
 * state have setters, so a held entry can be updated in place; every other field is read-only.
 */
package com.ralnora.farmcourses.trainingclass.model;

import com.ralnora.farmcourses.entity.entity.BaseResponBo;

import java.io.Serializable;
import java.util.List;

public class MyTrainingItemResponseBo extends BaseResponBo {
    private List<TrainingItemBo> content;

    public List<TrainingItemBo> getContent() {
        return content;
    }

    public class TrainingItemBo implements Serializable {
        private int infoId;
        private int infoType;
        private String evaluateItem;
        /**
         * classId is a string here, unlike the int class ids in the other models, so compare it as
         * text.
         */
        private String classId;
        private String description;
        /**
         * The evaluated state is a string, not a boolean, and no code here defines its values.
         */
        private String isEvaluate;
        /**
         * Float score; the teacher model keeps its score as a double.
         */
        private float evaluateScore;
        private String title;

        public String getClassId() {
            return classId;
        }

        public int getInfoId() {
            return infoId;
        }

        public int getInfoType() {
            return infoType;
        }

        public String getEvaluateItem() {
            return evaluateItem;
        }

        public String getDescription() {
            return description;
        }

        public String getIsEvaluate() {
            return isEvaluate;
        }

        public float getEvaluateScore() {
            return evaluateScore;
        }

        public String getTitle() {
            return title;
        }

        public void setEvaluateScore(float evaluateScore) {
            this.evaluateScore = evaluateScore;
        }

        public void setIsEvaluate(String isEvaluate) {
            this.isEvaluate = isEvaluate;
        }
    }
}
