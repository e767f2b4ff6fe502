/*
 * Carries the list of declaration types returned by a request, on top of whatever the
 * ResponseEntity2 base holds. Each entry pairs a type code with its display name.
 */
package com.ralnora.farmcourses.profarmer.model;

import com.ralnora.farmcourses.entity.response.ResponseEntity2;

import java.util.List;

//申报人类型列表类
public class ApplyTypeListResponseModel extends ResponseEntity2 {

    private List<ApplyTypeListModel> content;

    public List<ApplyTypeListModel> getContent() {
        return content;
    }

    public class ApplyTypeListModel {
        private String status;//申报类型编码
        private String value;//申报类型名称

        public String getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }
    }

}
