/*
 * Binds each of the day's live lessons to a list row and decides what taps on that row do. convert
 * fills in the title, teacher, image and an HH:mm start-end range. It then sets a status label
 * from the reservation flag, and the time checks overwrite that label using the item's own nowTime
 * against the lesson window. Tapping the row opens the course detail screen. Tapping the label
 * opens that screen, reserves or cancels through DataInterface, or calls showDialog to join for
 * free or for coins. After a successful action the bound item is changed and notifyDataSetChanged
 * runs, so convert redraws the label.
 */
package com.ralnora.farmcourses.trainingclass.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.entity.LiveClassEntity;
import com.ralnora.farmcourses.entity.event.GetCointEventBus;
import com.ralnora.farmcourses.trainingclass.model.JoinCourseRequestBo;
import com.ralnora.farmcourses.trainingclass.model.ReserveRequestBo;
import com.ralnora.farmcourses.util.DateUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AlertDialog;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.ypy.eventbus.EventBus;

public class TodayLiveClassAdapter extends QuickAdapter<LiveClassEntity> {
    private Context mContext;
    /**
     * Each showDialog call replaces this with a new dialog, so it holds only the most recent one.
     */
    private IAlertDialog mDialog;

    public TodayLiveClassAdapter(Context context) {
        super(context, R.layout.item_today_live_class);
        mContext = context;
    }

    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final LiveClassEntity item) {
        helper.setText(R.id.course_title_txt, item.getTitle());
        helper.setText(R.id.txt_teacherName, item.getTeacherName());
        helper.displayImage(R.id.class_img, item.getPicture());
        helper.setVisible(R.id.line_view, true);
        String sTime = null;
        // Start, end and nowTime arrive as strings and go through Long.parseLong, so each must be
        // a numeric string; a null or non-numeric value throws NumberFormatException and the row
        // is not bound.
        final long startTime = Long.parseLong(item.getStartTime());
        sTime = DateUtil.getTime(startTime, "HH:mm");

        String eTime = null;
        final long endTime = Long.parseLong(item.getEndTime());
        eTime = DateUtil.getTime(endTime, "HH:mm");
        helper.setText(R.id.txt_time, sTime + "-" + eTime);
        // The reservation label is written first as the default; the time checks below overwrite
        // it whenever one of them matches.
        if (item.isReserved()) {
            helper.setText(R.id.txt_reserved, "已预约");
            helper.setTextColor(R.id.txt_reserved, context.getResources().getColor(R.color.white));
            helper.setTextBackground(R.id.txt_reserved, R.drawable.bg_live);
        } else {
            helper.setText(R.id.txt_reserved, "未预约");
            helper.setTextColor(R.id.txt_reserved, context.getResources().getColor(R.color.green));
            helper.setTextBackground(R.id.txt_reserved, R.drawable.bg_no_live);
        }
        final long times = Long.parseLong(item.getNowTime());
        // Example with start 100 and end 200: now 150 gives the in-progress label, now 250 gives
        // the ended label, and now 50 keeps the reservation label unless the member is teacher.
        // When now equals start or end exactly, no branch matches and the reservation label stays.
        if (startTime < times && endTime > times) {//当前时间在直播时间内
            helper.setText(R.id.txt_reserved, "进行中");
            helper.setTextColor(R.id.txt_reserved, context.getResources().getColor(R.color.white));
            helper.setTextBackground(R.id.txt_reserved, R.drawable.bg_live);
        } else if (startTime > times) {
            // equals is called on getMember's own value, so it must not be null; teachers see a
            // not-started label in place of their reservation status.
            if (item.getMember().equals("teacher")) {
                helper.setText(R.id.txt_reserved, "尚未开始");
                helper.setTextColor(R.id.txt_reserved, context.getResources().getColor(R.color.green));
                helper.setTextBackground(R.id.txt_reserved, R.drawable.bg_no_live);

            }

        } else if (endTime < times) {
            helper.setText(R.id.txt_reserved, "直播结束");
            helper.setTextColor(R.id.txt_reserved, context.getResources().getColor(R.color.green));
            helper.setTextBackground(R.id.txt_reserved, R.drawable.bg_no_live);
        }
        // The whole row opens CourseDetailActivity for every lesson, passing getCourseId parsed to
        // an int as the course_id extra, so the id must be a numeric string.
        helper.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                intent.putExtra("course_id", Integer.parseInt(item.getCourseId()));
                mContext.startActivity(intent);
            }
        });
        // The label is interactive only while the lesson has not ended; with end 200 it gets this
        // listener for now 150, and for now 200 or later it is cleared in the else branch.
        if (endTime > times) {
            helper.getView(R.id.txt_reserved).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Teachers go to the course detail whether the lesson is live or upcoming.
                    if (item.getMember().equals("teacher")) {//讲师
                        Intent intent = new Intent(mContext, CourseDetailActivity.class);
                        intent.putExtra("course_id", Integer.parseInt(item.getCourseId()));
                        mContext.startActivity(intent);
                    } else {
                        // The start, end and now values are the ones captured when the row was
                        // bound, not read again at tap time.
                        if (startTime < times && endTime > times) {//当前时间在直播时间内
                            if (item.getMember().equals("student")) {//学员直接跳转课程界面
                                Intent intent = new Intent(mContext, CourseDetailActivity.class);
                                intent.putExtra("course_id", Integer.parseInt(item.getCourseId()));
                                mContext.startActivity(intent);

                            } else {//观众跳出弹框
                                // Any member value other than teacher or student reaches the
                                // dialog, which offers a free or a paid join depending on
                                // coinPrice.
                                showDialog(position, item.getCoinPrice(), item.getCourseId(), item.getUrl());

                            }
                        } else {
                            // Outside the live window the label toggles the reservation: a
                            // reserved item sends the cancel action and an unreserved one sends
                            // reserve, both with the current user id and the lesson id.
                            if (item.isReserved()) {//未预约跳转预约，已预约跳转取消预约
                                ReserveRequestBo reserveRequestBo = new ReserveRequestBo(MyApplication.getInstance().getNGUserId()+"", item.getLessonId(), "cancel");
                                DataInterface.getInstance().toReserveLive(mContext, reserveRequestBo, new HttpResponse2(BaseResponBo.class) {

                                    @Override
                                    public void onSuccess(Object bean) {
                                        if (bean instanceof BaseResponBo) {
                                            BaseResponBo data = (BaseResponBo) bean;
                                            // Only code 0 counts as success; any other code, a
                                            // result that is not a BaseResponBo, and onFailure all
                                            // show the same failure toast.
                                            if (data.getCode() == 0) {
                                                ToastUtil.show(mContext, "取消预约成功");
                                                // Clears the flag on the item at the position bound
                                                // for this row and redraws, so convert switches the
                                                // label to not reserved.
                                                getItem(position).setReserved(false);
                                                notifyDataSetChanged();
                                            } else {
                                                ToastUtil.show(mContext, "取消预约失败");
                                            }
                                        } else {
                                            ToastUtil.show(mContext, "取消预约失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        ToastUtil.show(mContext, "取消预约失败");
                                    }
                                });
                            } else {
                                ReserveRequestBo reserveRequestBo = new ReserveRequestBo(MyApplication.getInstance().getNGUserId()+"", item.getLessonId(), "reserve");
                                DataInterface.getInstance().toReserveLive(mContext, reserveRequestBo, new HttpResponse2(BaseResponBo.class) {

                                    @Override
                                    public void onSuccess(Object bean) {
                                        if (bean instanceof BaseResponBo) {
                                            BaseResponBo data = (BaseResponBo) bean;
                                            if (data.getCode() == 0) {
                                                ToastUtil.show(mContext, "预约成功");
                                                // Sets the flag on the item at the bound position
                                                // and redraws, so convert switches the label to
                                                // reserved.
                                                getItem(position).setReserved(true);
                                                notifyDataSetChanged();

                                            } else {
                                                ToastUtil.show(mContext, "预约失败");

                                            }
                                        } else {
                                            ToastUtil.show(mContext, "预约失败");

                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        ToastUtil.show(mContext, "预约失败");

                                    }
                                });
                            }
                        }
                    }
                }
            });
        } else {
            // For ended lessons the label's listener is removed and the label made unclickable, so
            // tapping it runs none of the reservation or join logic.
            helper.getView(R.id.txt_reserved).setOnClickListener(null);
            helper.getView(R.id.txt_reserved).setClickable(false);
        }
    }

    /**
     * Offers a non-student a way to join during the live window. coinPrice goes through
     * Float.parseFloat, so it must be numeric; both "0" and "0.00" take the free branch.
     */
    private void showDialog(final int position, String coinPrice, final String courseId, final String url) {

        mDialog = new AlertDialog(mContext);
        if (!mDialog.isShowing()) {
            if (Float.parseFloat(coinPrice) == 0) {
                mDialog.setTitle("免费加入学习");
                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认加入", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A free join sends no request: it marks the item as student locally, so
                        // later label taps take the student branch and open the detail screen
                        // directly.
                        getItem(position).setMember("student");
                        notifyDataSetChanged();
                        Intent intent = new Intent(mContext, CourseDetailActivity.class);
                        intent.putExtra("course_id", Integer.parseInt(courseId));
                        mContext.startActivity(intent);
                    }
                });
                mDialog.show();
            } else {
                // For a paid join the title shows the price exactly as given, so "5" produces a
                // title naming 5 coins; confirming sends toJoinCourse with the user id and
                // courseId.
                mDialog.setTitle("此直播需要使用" + coinPrice + "个课时币");
                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认加入", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        JoinCourseRequestBo joinCourseRequestBo = new JoinCourseRequestBo(MyApplication.getInstance().getNGUserId()+"", courseId);
                        DataInterface.getInstance().toJoinCourse(mContext, joinCourseRequestBo, new HttpResponse2(BaseResponBo.class) {

                            @Override
                            public void onSuccess(Object bean) {
                                if (bean instanceof BaseResponBo) {
                                    BaseResponBo data = (BaseResponBo) bean;
                                    // On code 0 the balance refresh event is posted before the
                                    // item is marked student and the detail screen opens. Code 120
                                    // gets its own insufficient-balance toast, and every other
                                    // code gets the generic charge-failure toast.
                                    if (data.getCode() == 0) {
                                        ToastUtil.show(mContext, "扣费成功");
                                        EventBus.getDefault().post(new GetCointEventBus("refresh"));//刷新余额
                                        getItem(position).setMember("student");
                                        notifyDataSetChanged();
                                        Intent intent = new Intent(mContext, CourseDetailActivity.class);
                                        intent.putExtra("course_id", Integer.parseInt(courseId));
                                        mContext.startActivity(intent);
                                    } else if (data.getCode() == 120) {
                                        ToastUtil.show(mContext, "余额不足");

                                    } else {
                                        ToastUtil.show(mContext, "扣费失败");


                                    }
                                } else {
                                    ToastUtil.show(mContext, "扣费失败");

                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                ToastUtil.show(mContext, "扣费失败");
                            }
                        });
                    }
                });
                mDialog.show();

            }

        }

    }
}
