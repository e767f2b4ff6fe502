/*
 * Row model for a user's class list, filled from one of two response shapes. It turns raw numbers
 * into display strings at construction time, so the view reads the public fields directly. The
 * no-argument constructor leaves every field at its empty or zero default.
 */
package com.normetix.business.user.model;

import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.course.model.respmodel.LiveCourseRespModel;
import com.normetix.business.user.model.response.UserLearningClassResponseModel;

// 用户我的班级
public class UserLearningClassItemViewModel implements UserClassType {
    // 班级id
    public int classId = 0;
    // 班级封面
    public String picture = "";
    // 班级名称
    public String className = "";
    // 班级课程数目
    public String classCourseNumber = "";
    // 学习进度
    public String progress = "";
    // 创建时间
    public int createdTime = 0;

    @Override
    public int getItemType() {
        // Every instance reports the same item type, 1.
        return 1;
    }

    public UserLearningClassItemViewModel() {
    }

    /**
     * This constructor stores the student count with the "人" suffix in classCourseNumber, so 30
     * becomes "30人". progress and createdTime keep their defaults.
     */
    public UserLearningClassItemViewModel(LiveCourseRespModel.CourseModel model) {
        this.classId = Integer.valueOf(model.getId());
        this.picture = model.getSmallPicture();
        this.className = model.getTitle();
        this.classCourseNumber = model.getStudentNum() + "人";
    }

    public UserLearningClassItemViewModel(UserLearningClassResponseModel.CloudClass cc) {
        this.classId = Integer.valueOf(cc.id);
        this.picture = cc.smallPicture;
        this.className = cc.title;
        // The course label is read through the current activity's resources, so this constructor
        // fails if getCurrentActivity() returns null.
        this.classCourseNumber = cc.courseNum + NormetixApp.getCurrentActivity().getString(R.string.label_course);
        // A progress of 45 becomes "进度 45%".
        this.progress = "进度 " + cc.progress + "%";
        this.createdTime = Integer.valueOf(cc.createdTime);
    }
}
