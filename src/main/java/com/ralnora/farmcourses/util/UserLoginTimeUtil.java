/*
 * Tracks start timestamps for app run, video watching and lesson learning in one shared instance.
 * It reports finished spans to the server through DataInterface. Type 2 means an app run span
 * ("login"), and any other type means a video span carrying lesson and course ids. If the device
 * is offline or a report fails, the span is written to the local database, and uploadLocalLog
 * later resends the stored records. Guest users cannot change the start timestamps, because every
 * setter and reset returns early for them.
 */
package com.ralnora.farmcourses.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.db.AppTimeRecord;
import com.ralnora.farmcourses.db.DBHelper;
import com.ralnora.farmcourses.entity.request.TimeRecordRequest;
import com.ralnora.farmcourses.entity.response.TimeRecordResp;
import com.ralnora.farmcourses.trainingclass.model.LessionLearnRecordRequestBo;
import com.ralnora.farmcourses.trainingclass.model.LessionLearnRecordRespBo;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 登录系统运行时长,观看视频时长
 */
public class UserLoginTimeUtil implements Serializable {
	/**
	 * Start times are in milliseconds from Date.getTime(), and 0 means no span has started.
	 * logAppRunTime does not report a span whose start is 0.
	 */
	private long activityStartTimeStamp = 0;
	private long videoStartTimeStamp = 0;
	private long learnStartTimeStamp = 0;
	private String lessionId;
	private String courseId;
	// 私有的构造函数
	private UserLoginTimeUtil() {
	}

	/**
	 * The instance is created on the first getInstance() call, and JVM class initialization makes
	 * that creation thread-safe without locking.
	 */
	private static class SingletonHolder {
		private final static UserLoginTimeUtil INSTANCE = new UserLoginTimeUtil();
	}

	public static UserLoginTimeUtil getInstance() {
		return SingletonHolder.INSTANCE;
	}

	// 反序列化时保证单例
	private Object readResolve() {
		// A deserialized copy is replaced by the shared instance, so the copy's field values are
		// discarded.
		return getInstance();
	}

	public long getActivityStartTimeStamp() {
		return activityStartTimeStamp;
	}

	public long getVideoStartTimeStamp() {
		return videoStartTimeStamp;
	}

	public void setActivityStartTimeStamp(long activityStartTimeStamp) {
		// For guests the start keeps its previous value, which stays 0 unless it was set before
		// the user became a guest.
		if (MyApplication.getInstance()
				.getNormetixBiz().userInfo.isGuest()) {
			return;
		}
		this.activityStartTimeStamp = activityStartTimeStamp;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void resetActivityStartTimeStamp() {
		if (MyApplication.getInstance()
				.getNormetixBiz().userInfo.isGuest()) {
			return;
		}
		this.activityStartTimeStamp = new Date().getTime();
	}

	public void setVideoStartTimeStamp(long videoStartTimeStamp) {
		if (MyApplication.getInstance()
				.getNormetixBiz().userInfo.isGuest()) {
			return;
		}
		this.videoStartTimeStamp = videoStartTimeStamp;
	}

	public void resetVideoStartTimeStamp() {
		if (MyApplication.getInstance()
				.getNormetixBiz().userInfo.isGuest()) {
			return;
		}
		this.videoStartTimeStamp = new Date().getTime();
	}

	public void setLearnStartTimeStamp(long learnStartTimeStamp) {
		if (MyApplication.getInstance()
				.getNormetixBiz().userInfo.isGuest()) {
			return;
		}
		this.learnStartTimeStamp = learnStartTimeStamp;
	}

	public long getLearnStartTimeStamp() {
		return learnStartTimeStamp;
	}

	public void resetLearnStartTimeStamp() {
		if (MyApplication.getInstance()
				.getNormetixBiz().userInfo.isGuest()) {
			return;
		}
		this.learnStartTimeStamp = new Date().getTime();
	}

	public String getLessionId() {
		return lessionId;
	}

	public void setLessionId(String lessionId) {
		this.lessionId = lessionId;
	}

	/**
	 * 将运行时长保存到本地数据库
	 * 
	 * @param context
	 * @param endTime
	 * @param type
	 */
	public static void saveRunTimeLocal(final Context context, long endTime,
			int type) {
		// The start is stored in milliseconds, while the endTime passed in from logAppRunTime is
		// in seconds. uploadLocalLog therefore divides only the stored start by 1000.
		long startTime;
		String activity;
		String lessionId = "";
		String courseId = "";
		if (type == 2) {
			activity = "login";
			startTime = UserLoginTimeUtil.getInstance()
					.getActivityStartTimeStamp();
		} else {
			activity = "vedio";
			startTime = UserLoginTimeUtil.getInstance()
					.getVideoStartTimeStamp();
			lessionId = UserLoginTimeUtil.getInstance().getLessionId();
			courseId = UserLoginTimeUtil.getInstance().getCourseId();
		}
		AppTimeRecord timeRecordRequest = new AppTimeRecord(startTime + "",
				endTime + "", MyApplication.getInstance().getNGUserId()
				+ "", MyApplication.getInstance().getNGUserId() + "",
				activity, VersionInoUtil.getPackageInfo(context).versionName,
				DeviceInfoUtil.getMac(), IpHelper.getIp(context), courseId,
						lessionId, "", "");
		DBHelper.insertAppTimeRecord(context, timeRecordRequest);
		// Clearing the start after saving prevents the same span from being saved again.
		if (type == 2) {
			UserLoginTimeUtil.getInstance().setActivityStartTimeStamp(0);
		} else {
			UserLoginTimeUtil.getInstance().setVideoStartTimeStamp(0);
		}
	}

	// Saves a reported span with the values it was sent with, and clears the start only if it was
	// not replaced meanwhile.
	private static void saveReportedSpan(Context context, long startTime,
			long endTime, int type, String activity, String courseId,
			String lessionId) {
		AppTimeRecord timeRecord = new AppTimeRecord(startTime + "",
				endTime + "", MyApplication.getInstance().getNGUserId()
				+ "", MyApplication.getInstance().getNGUserId() + "",
				activity, VersionInoUtil.getPackageInfo(context).versionName,
				DeviceInfoUtil.getMac(), IpHelper.getIp(context), courseId,
				lessionId, "", "");
		DBHelper.insertAppTimeRecord(context, timeRecord);
		// startTime is the value captured when the report was built. If a reset set a newer start
		// in the meantime, the newer start is kept.
		clearStartIfUnchanged(type, startTime);
	}

	/**
	 * Type 2 clears the activity start and any other type clears the video start, both through the
	 * setters, which do nothing for guests.
	 */
	private static void clearStartIfUnchanged(int type, long startTime) {
		UserLoginTimeUtil util = UserLoginTimeUtil.getInstance();
		if (type == 2) {
			if (util.getActivityStartTimeStamp() == startTime) {
				util.setActivityStartTimeStamp(0);
			}
		} else if (util.getVideoStartTimeStamp() == startTime) {
			util.setVideoStartTimeStamp(0);
		}
	}

	// 记录登录运行时间
	public static void logAppRunTime(final Context context, int type) {
		// endTime is in seconds, while startTime stays in milliseconds until it is divided below.
		long endTime = new Date().getTime() / 1000;
		long startTime;
		String activity;
		String lessionId = "";
		String courseId = "";
		if (type == 2) {
			activity = "login";
			startTime = UserLoginTimeUtil.getInstance()
					.getActivityStartTimeStamp();
		} else {
			activity = "vedio";
			startTime = UserLoginTimeUtil.getInstance()
					.getVideoStartTimeStamp();
			lessionId = UserLoginTimeUtil.getInstance().getLessionId();
			courseId = UserLoginTimeUtil.getInstance().getCourseId();
			// A video span without a lesson or course id is dropped: the start is cleared and
			// nothing is saved or sent.
			if (TextUtils.isEmpty(lessionId) || TextUtils.isEmpty(courseId)) {
				UserLoginTimeUtil.getInstance().setVideoStartTimeStamp(0);
				return;
			}
		}
		// Only startTime is divided, because / binds tighter than -. For example, a start of
		// 1000000 ms and an end of 1005 s give 1005 - 1000 = 5. The absolute value keeps a
		// backwards clock change from producing a negative length.
		long distance = endTime - startTime / 1000;
		if (distance < 0) {
			distance = -distance;
		}
		// 运行时间不少于5秒、非游客且已记录开始时间才上报
		if (distance < 5
				|| MyApplication.getInstance().getNormetixBiz().userInfo
						.isGuest() || startTime == 0) {
			// A skipped span leaves the start untouched, so a later call measures from the same
			// start.
			return;
		}

		// Offline, the span is saved locally right away. Online, it is sent, and saved locally
		// only if the report fails.
		if (NetwokUtil.isNetConnected(context)) {
			// lessionId and courseId are reassigned above, so they are not effectively final; the
			// callbacks need these final copies.
			final String reportedLessionId = lessionId;
			final String reportedCourseId = courseId;
			TimeRecordRequest timeRecordRequest = new TimeRecordRequest(
					MyApplication.getInstance().getNGUserId() + "",
					MyApplication.getInstance().getNGUserId() + "",
					activity, VersionInoUtil.getPackageInfo(context).versionName,
					DeviceInfoUtil.getMac(), IpHelper.getIp(context),
					startTime / 1000 + "", endTime + "", courseId, lessionId);
			LogUtil.d("appTime request:", timeRecordRequest.toString());
			DataInterface.getInstance().appTimeRecord(context,
					timeRecordRequest, new HttpResponse2(
							TimeRecordResp.class) {
						@Override
						public void onSuccess(Object bean) {
							if (bean instanceof TimeRecordResp) {
								TimeRecordResp data = (TimeRecordResp) bean;
								LogUtil.d("appTime response:", data
										.getCode().toString());
								// Code 0 means success, and only the start is cleared. Any other
								// code saves the span locally and returns, skipping the clear
								// below, which saveReportedSpan does itself.
								if (data.getCode() == 0) {
								} else {
									saveReportedSpan(context, startTime, endTime, type,
											activity, reportedCourseId, reportedLessionId);
									return;
								}
								clearStartIfUnchanged(type, startTime);
							} else {
								// A response that is not a TimeRecordResp is treated like a
								// failure and saved locally.
								saveReportedSpan(context, startTime, endTime, type,
										activity, reportedCourseId, reportedLessionId);
							}
						}

						@Override
						public void onFailure(int statusCode,
								String errorMsg) {
							saveReportedSpan(context, startTime, endTime, type,
									activity, reportedCourseId, reportedLessionId);
						}
					});
		} else {
			// saveRunTimeLocal reads the start and ids from the singleton again, rather than using
			// the values checked above.
			saveRunTimeLocal(context, endTime, type);
		}
	}

	// 上传本地的登录信息
	public static void uploadLocalLog(Context context) {
		// Each stored record is sent as its own request. A record is deleted only after a code-0
		// response, so failed records stay for the next call.
		List<AppTimeRecord> allListData = DBHelper.getAllAppRunTime(context);
		for (final AppTimeRecord runTime : allListData) {
			// The stored start is converted from milliseconds to seconds here, while the stored
			// end is already in seconds. Long.parseLong throws NumberFormatException if the stored
			// start is not numeric.
			TimeRecordRequest timeRecordRequest = new TimeRecordRequest(
					runTime.getUserId(), runTime.getPassort_id(),
					runTime.getActivities(), runTime.getVersion(),
					runTime.getDeviceid(), runTime.getClientIp(),
					Long.parseLong(runTime.getStartTime()) / 1000 + "",
					runTime.getEndTime(), runTime.getCourseId(),
					runTime.getLessonId());
			DataInterface.getInstance().appTimeRecord(context,
					timeRecordRequest, new HttpResponse2(TimeRecordResp.class) {
						@Override
						public void onSuccess(Object bean) {
							if (bean instanceof TimeRecordResp) {
								TimeRecordResp data = (TimeRecordResp) bean;
								if (data.getCode() == 0) {
									DBHelper.deleteAppTimeRecord(context,
											runTime);
								}
							}
						}

						@Override
						public void onFailure(int statusCode, String errorMsg) {
						}
					});
		}
	}

	public static void uploadLearnTime(final Context context) {
		// Nothing is measured or sent unless a lesson id is set.
		if (TextUtils.isEmpty(UserLoginTimeUtil.getInstance().getLessionId())) {
			return;
		}
		// On the first call with no start recorded, this only starts timing; nothing is sent.
		if (UserLoginTimeUtil.getInstance().getLearnStartTimeStamp() == 0) {
			UserLoginTimeUtil.getInstance().resetLearnStartTimeStamp();
			return;
		}
		long endTime = new Date().getTime() / 1000;
		// The result is in seconds since the learn start. For example, a start of 60000 ms and a
		// current time of 120 s give 120 - 60 = 60.
		long distance = endTime
				- (UserLoginTimeUtil.getInstance().getLearnStartTimeStamp() / 1000);
		final LessionLearnRecordRequestBo timeRecordRequest = new LessionLearnRecordRequestBo(
				MyApplication.getInstance().getNGUserId() + "",
				UserLoginTimeUtil.getInstance().getLessionId(), distance + "");
		DataInterface.getInstance().toUpdateLearnTime(context,
				timeRecordRequest,
				new HttpResponse2(LessionLearnRecordRespBo.class) {
					@Override
					public void onSuccess(Object bean) {

						if (bean instanceof LessionLearnRecordRespBo) {
							LessionLearnRecordRespBo data = (LessionLearnRecordRespBo) bean;
							if (data.getCode() == 0) {

							}
						}
					}

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						// A failed report only shows a toast with the status and message. The span
						// is not saved or retried, because the start is reset below anyway.
						ToastUtil.show(context, statusCode + ":  " + errorMsg);
					}
				});
		// The reset happens right after the request is issued, not in a callback, so each call
		// reports the time elapsed since the previous call.
		UserLoginTimeUtil.getInstance().resetLearnStartTimeStamp();
	}
}
