/*
 * Names one quotation, one user and an action code for changing a quotation favorite; all three
 * are plain ints, so an unset one reads 0.
 */
package com.ralnora.farmcourses.entity.request;

public class UserQuotationFavoriteUpdateRequestEntity {
    private int action;
    private int quotationId;
    private int userId;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
