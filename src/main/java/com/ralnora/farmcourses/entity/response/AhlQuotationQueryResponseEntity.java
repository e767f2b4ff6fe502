/*
 * Wraps a list of content entries, each holding one quotationId.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class AhlQuotationQueryResponseEntity {
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        /**
         * quotationId is a boxed Integer, so it can be null; unboxing a null throws
         * NullPointerException.
         */
        private Integer quotationId;

        public Integer getQuotationId() {
            return quotationId;
        }

        public void setQuotationId(Integer quotationId) {
            this.quotationId = quotationId;
        }
    }
}
