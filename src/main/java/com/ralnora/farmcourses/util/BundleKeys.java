/*
 * Key strings for Intent and Bundle extras. A value is found only when the sender and the receiver
 * use the same string.
 */
package com.ralnora.farmcourses.util;

public class BundleKeys {
    /**
     * The string value, not the constant name, is the actual key, and the values mix snake_case
     * and camelCase. Any code that reads with a literal must match the value exactly, for example
     * "answerID".
     */
    public final static String EXTRA_QUESTION_LIST = "question_list";
    public final static String EXTRA_ANSWER_ID = "answerID";
    public static final String EXTRA_END_TIME = "end_time";
    public static final String EXTRA_START_TIME = "start_time";
    public final static String EXTRA_TYPE = "extra_type";
    public final static String EXTRA_DATA_TYPE = "data_type";
    public final static String EXTRA_COUNTRY_CLASS = "country_class";
    public final static String EXTRA_EXPERT_ID = "expert_id";
    public final static String EXTRA_EXPERT_USER_ID = "expert_user_id";
    /**
     * This key's value, "fromOf", does not follow the name of its constant.
     */
    public final static String EXTRA_EXPERT_FROM_OF = "fromOf";
    public final static String EXTRA_IMAGE_URL = "image_url";
    public final static String EXTRA_QUESTION_ID = "questionID";
    public final static String EXTRA_CATEGORY_ID = "categoryId";
    public final static String EXTRA_EVALUATION_ITEM = "evaluationItem";
    public final static String EXTRA_EVALUATION_STATUS = "evaluationStatus";
    public final static String EXTRA_CLASS_MATERAIL = "classMaterail";
    public final static String EXTRA_CLASS_BASE = "classBase";
    public final static String EXTRA_NEWS_ID = "newsID";
    public final static String EXTRA_PARCELABLE_OBJECT = "extra_parcelable_object";

    // 课程/课室/课程课室id
    public final static String EXTRA_COURSE_ID = "course_id";
    /**
     * Separate keys let course, class and classroom ids sit in one Bundle without overwriting each
     * other. ActivityJumpUtil writes the course id under EXTRA_COURSE_ID.
     */
    public final static String EXTRA_CLASS_ID = "class_id";
    public final static String EXTRA_CLASS_ROOM_ID = "class_room_id";

    //标题
    public final static String EXTRA_CLASS_TITLE = "classTitle";
    //章节id
    public final static String EXTRA_CLASS_BASE_ID = "classBaseId";
    //课程id
    public final static String EXTRA_LESSION_ID = "lession_id";
}
