/*
 * Binds a response whose content object holds a single int declareType; content stays null until
 * it is set or bound, and a missing declareType reads as 0.
 */
package com.ralnora.farmcourses.profarmer.model;

public class DeclareCheckResponseModel {
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private int declareType;

        public int getDeclareType() {
            return declareType;
        }

        public void setDeclareType(int declareType) {
            this.declareType = declareType;
        }
    }
}
