package com.ralnora.farmcourses.entity.request;

public class AhlQuotationQueryRequestEntity {
    /**
     * Boxed, so it stays null until setQuotationId runs (a query by the id list leaves it null).
     * The setter takes only a primitive int.
     */
    private Integer quotationId;// 报价Id
    private String quotationIds;// 报价Id列表

    public Integer getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public String getQuotationIds() {
        return quotationIds;
    }

    public void setQuotationIds(String quotationIds) {
        this.quotationIds = quotationIds;
    }
}
