package com.fenlenix.farmeraar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The sub types of a question type: {result: [{id, name}]}.
 */
public class QuestionTypeReponse implements Serializable {
    private List<QuestionTypeBean> result;

    public List<QuestionTypeBean> getResult() {
        return result;
    }

    public void setResult(List<QuestionTypeBean> result) {
        this.result = result;
    }
}
