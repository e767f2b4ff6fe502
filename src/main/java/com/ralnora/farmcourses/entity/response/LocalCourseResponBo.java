/*
 * Holds a response made of a status code, a message and a LocalData payload that groups four
 * lists: banners, live sessions, courses and online entries. Each nested type exposes only
 * getters, so its values cannot be set through this class's methods. The nested classes are inner
 * (non-static) classes, so each instance belongs to an enclosing LocalCourseResponBo.
 */
package com.ralnora.farmcourses.entity.response;

import java.util.ArrayList;

public class LocalCourseResponBo {

	/**
	 * 状态码
	 * */

	public final static int OK = 0;
	// 0 接口正常
	private Integer code;

	private String message;


	public Integer getCode() {
		return code;
	}
	public String getMessage() {
		return message;
	}

	/**
	 * Returns null when no payload was set, and each list inside LocalData can be null on its own,
	 * since none of the fields is initialised.
	 */
	public LocalData getData() {
		return data;
	}

	private LocalData data;

	public class LocalData{

		private 	ArrayList<LocalBanner> banner;
		private 	ArrayList<LocalLive> live;
		private 	ArrayList<LocalCourse> course;
		private 	ArrayList<Online> online;

		public ArrayList<LocalBanner> getBanner() {
			return banner;
		}

		public ArrayList<LocalLive> getLive() {
			return live;
		}

		public ArrayList<LocalCourse> getCourse() {
			return course;
		}

		public ArrayList<Online> getOnline() {
			return online;
		}
	}

	public class LocalBanner{
		private 	String url;
		private 	String action;
		private 	String params;
		private 	String title;
		private 	ArrayList<String> tags;

		public String getUrl() {
			return url;
		}

		public String getAction() {
			return action;
		}

		public String getParams() {
			return params;
		}

		public String getTitle() {
			return title;
		}

		public ArrayList<String> getTags() {
			return tags;
		}
	}

	public class Online{
		private 	String action;
		private 	String params;
		private 	String title;

		public String getAction() {
			return action;
		}

		public String getTitle() {
			return title;
		}

		public String getParams() {
			return params;
		}
	}

	public class LocalCourse{
		private  String studentNum;
		private  String title;
		private  String courseId;
		private  String picture;
		private  String url;

		public String getPicture() {
			return picture;
		}

		public String getCourseId() {
			return courseId;
		}

		public String getTitle() {
			return title;
		}

		public String getStudentNum() {
			return studentNum;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Live session entry; startTime and reservedNum are stored as strings, so callers must parse
	 * them if they need times or numbers.
	 */
	public class LocalLive{

		private String title;
		private String intro;
		private String startTime;
		private String reservedNum;
		private String lessonId;
		private String courseId;
		private String picture;
		private String url;

		public String getTitle() {
			return title;
		}

		public String getIntro() {
			return intro;
		}

		public String getStartTime() {
			return startTime;
		}

		public String getReservedNum() {
			return reservedNum;
		}

		public String getLessonId() {
			return lessonId;
		}

		public String getCourseId() {
			return courseId;
		}

		public String getPicture() {
			return picture;
		}

		public String getUrl() {
			return url;
		}
	}
}
