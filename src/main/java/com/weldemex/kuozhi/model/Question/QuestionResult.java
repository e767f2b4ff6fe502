/*
 * Extends DataResult with a list of question details.
 */
package com.weldemex.kuozhi.model.Question;

import com.weldemex.kuozhi.model.BaseModel.DataResult;

import java.util.ArrayList;

public class QuestionResult extends DataResult{
	public ArrayList<QuestionDetailModel> data;
}
