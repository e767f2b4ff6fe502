/*
 * Request body naming the single declaration whose details should be loaded. The id is set at
 * construction and can be changed later.
 */
package com.ralnora.farmcourses.profarmer.model;

//申请详情类
public class DeclareDetailRequestBO {
    private int declareId;//申报信息id

    public DeclareDetailRequestBO(int declareId) {
        this.declareId = declareId;
    }

    public int getDeclareId() {
        return declareId;
    }

    public void setDeclareId(int declareId) {
        this.declareId = declareId;
    }
}
