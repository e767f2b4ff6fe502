package com.ralnora.farmcourses.entity.response;

import java.util.List;

public class ArticleListResponseEntity {
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    public static class ContentEntity {
        private List<ArticleInfo> articleInfoList;

        public List<ArticleInfo> getArticleInfoList() {
            return articleInfoList;
        }

        public void setArticleInfoList(List<ArticleInfo> articleInfoList) {
            this.articleInfoList = articleInfoList;
        }

        public static class ArticleInfo {
            private List<Integer> questionList;
            private com.ralnora.farmcourses.entity.entity.ContentEntity questionContent;
            private List<Integer> quotationList;
            private com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity quotationContext;

            public List<Integer> getQuestionList() {
                return questionList;
            }

            public void setQuestionList(List<Integer> questionList) {
                this.questionList = questionList;
            }

            public com.ralnora.farmcourses.entity.entity.ContentEntity getQuestionContent() {
                return questionContent;
            }

            public void setQuestionContent(com.ralnora.farmcourses.entity.entity.ContentEntity questionContent) {
                this.questionContent = questionContent;
            }

            public List<Integer> getQuotationList() {
                return quotationList;
            }

            public void setQuotationList(List<Integer> quotationList) {
                this.quotationList = quotationList;
            }

            public com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity getQuotationContext() {
                return quotationContext;
            }

            public void setQuotationContext(com.ralnora.farmcourses.entity.response.AhlQuotationQueryResponseEntity.ContentEntity quotationContext) {
                this.quotationContext = quotationContext;
            }
        }
    }
}
