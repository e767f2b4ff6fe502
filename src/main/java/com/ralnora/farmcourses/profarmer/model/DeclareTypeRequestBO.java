/*
 * Request body holding one declaration-type code. There is no constructor argument, so the code is
 * 0 until setDeclareType is called.
 */
package com.ralnora.farmcourses.profarmer.model;

//申报类型类
public class DeclareTypeRequestBO {
    private int declareType;//申报类型编码

    public int getDeclareType() {
        return declareType;
    }

    public void setDeclareType(int declareType) {
        this.declareType = declareType;
    }
}
