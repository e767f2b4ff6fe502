/*
 * Serializable record of a submitted post, linking its course, lesson, thread and user by numeric
 * id.
 */
package com.weldemex.kuozhi.model.Question;

import java.io.Serializable;

public class SubmitResult implements Serializable {
	public String content;
	public int courseId;
	public String createdTime;
	public int id;
	public int isElite;
	public int lessonId;
	public int threadId;
	public int userId;
}
