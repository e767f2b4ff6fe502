/*
 * Fills each row of a live-lesson list from a LiveClassEntity: an optional date header, title,
 * reservation count, teacher, image, time range and a status label. The label is first set from
 * the item's reserved flag. It is then overwritten by a state found by comparing the item's start
 * and end times with the nowTime carried by the same entity. Tapping the row opens
 * CourseDetailActivity; tapping the label, while the lesson has not ended, opens the detail,
 * toggles a reservation through DataInterface, or goes through showDialog to join the course.
 * Successful requests edit the cached item and call notifyDataSetChanged so convert redraws the
 * row.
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

public class LiveClassAdapter extends QuickAdapter<LiveClassEntity>{

    /**
     * Context passed to the base adapter, kept for resources, toasts, dialogs and starting
     * activities.
     */
    private Context mContext;
    /**
     * Holds the join dialog; showDialog assigns a new instance on each call.
     */
    private IAlertDialog mDialog;

    public LiveClassAdapter(Context context) {

        super(context, R.layout.item_live_class);

        mContext = context;

    }

    /**
     * Two view types are reported, but which type each row gets is left to the base adapter's
     * getItemViewType.
     */
    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);

    }

    @Override
    public int getViewTypeCount() {

        return 2;

    }



    @Override
    protected void convert(final int position, BaseAdapterHelper helper, final LiveClassEntity item) {

        // The header is hidden explicitly in the else branch, so its visibility is set on every
        // bind and never carried over from an earlier one.
        if(needDateItem(position)){

            // The full-date string is only checked for the value 今日 returned by DateUtil; other
            // days fall through to month-day, e.g. a start on 5 March shows 03-05. startTime must
            // parse as a long or parseLong throws.
            String title = DateUtil.getTime(Long.parseLong(item.getStartTime()),"yyyy/MM/dd");

            if(title.equals("今日")){

                helper.setText(R.id.txt_date,"今日");

                helper.setVisible(R.id.txt_date,true);

            }else{

                String startDate = DateUtil.getTime(Long.parseLong(item.getStartTime()),"MM-dd");

                helper.setText(R.id.txt_date,startDate);

                helper.setVisible(R.id.txt_date,true);

            }

        }else{

            helper.setVisible(R.id.txt_date,false);

        }

        helper.setText(R.id.course_title_txt,item.getTitle());

        // The count is followed by the suffix 人预约, e.g. 12 shows as 12人预约.
        helper.setText(R.id.txt_reservedNum,item.getReservedNum()+"人预约");

        helper.setText(R.id.txt_teacherName,item.getTeacherName());

        helper.displayImage(R.id.class_img,item.getPicture());

        helper.setVisible(R.id.line_view,true);

        /**
         * 显示直播状态
         */

        final long startTime = Long.parseLong(item.getStartTime());

        String sTime = DateUtil.getTime(startTime,"HH:mm");

        final long endTime = Long.parseLong(item.getEndTime());

        String eTime = DateUtil.getTime(endTime,"HH:mm");

        // Start and end are each formatted as hour:minute and joined with a dash, e.g.
        // 09:00-10:30.
        helper.setText(R.id.txt_time,sTime+"-"+eTime);

        // Reservation text, colour and background are set first; the time checks below may
        // overwrite all three.
        if(item.isReserved()){

            helper.setText(R.id.txt_reserved,"已预约");

            helper.setTextColor(R.id.txt_reserved,mContext.getResources().getColor(R.color.white));

            helper.setTextBackground(R.id.txt_reserved,R.drawable.bg_live);

        }else{

            helper.setText(R.id.txt_reserved,"未预约");

            helper.setTextColor(R.id.txt_reserved,mContext.getResources().getColor(R.color.green));

            helper.setTextBackground(R.id.txt_reserved,R.drawable.bg_no_live);

        }

        // Now is taken from the entity's nowTime rather than the device clock, so every comparison
        // below uses the value delivered with the item.
        final long times = Long.parseLong(item.getNowTime());

        // Example with start 1000 and end 2000: now 1500 gives 进行中, now 2500 gives 直播结束, and now
        // 500 keeps the reservation label unless the member is teacher. If now equals start or end
        // exactly, no branch matches and the reservation label stays.
        if(startTime < times && endTime > times){

            helper.setText(R.id.txt_reserved,"进行中");

            helper.setTextColor(R.id.txt_reserved,mContext.getResources().getColor(R.color.white));

            helper.setTextBackground(R.id.txt_reserved,R.drawable.bg_live);

        }else if(startTime > times){

            if(item.getMember().equals("teacher")){

                helper.setText(R.id.txt_reserved,"尚未开始");

                helper.setTextColor(R.id.txt_reserved,mContext.getResources().getColor(R.color.green));

                helper.setTextBackground(R.id.txt_reserved,R.drawable.bg_no_live);

            }

        }else if(endTime < times){

            helper.setText(R.id.txt_reserved,"直播结束");

            helper.setTextColor(R.id.txt_reserved,mContext.getResources().getColor(R.color.green));

            helper.setTextBackground(R.id.txt_reserved,R.drawable.bg_no_live);

        }

        // The whole row opens the course detail whatever the time or membership; courseId must
        // parse as an int.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(mContext, CourseDetailActivity.class);

                i.putExtra("course_id",Integer.parseInt(item.getCourseId()));

                mContext.startActivity(i);

            }
        });

        // The label gets its own listener only while the lesson has not ended. Taps on the label
        // then go to this listener instead of the row's.
        if(endTime > times) {

            helper.getView(R.id.txt_reserved).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A teacher always goes to the detail page from the label.
                    if(item.getMember().equals("teacher")){

                        Intent i = new Intent(mContext, CourseDetailActivity.class);

                        i.putExtra("course_id",Integer.parseInt(item.getCourseId()));

                        mContext.startActivity(i);

                    }else if(startTime < times && endTime > times){

                        // While the lesson is running, a student goes straight to the detail; any
                        // other member value must first join through showDialog.
                        if(item.getMember().equals("student")){

                            Intent i = new Intent(mContext, CourseDetailActivity.class);

                            i.putExtra("course_id",Integer.parseInt(item.getCourseId()));

                            mContext.startActivity(i);

                        }else{

                            showDialog(position,item.getCoinPrice(),item.getCourseId(),item.getUrl());

                        }

                    } else{

                        // Before the start, a non-teacher toggles the reservation: a reserved item
                        // sends a cancel request, any other sends a reserve request, both with the
                        // application user id as a string and the lesson id.
                        if(item.isReserved()) {

                            ReserveRequestBo reserveRequestBo = new ReserveRequestBo(MyApplication.getInstance().getNGUserId()+"", item.getLessonId(), "cancel");

                            DataInterface.getInstance().toReserveLive(mContext, reserveRequestBo, new HttpResponse2(BaseResponBo.class) {
                                @Override
                                public void onSuccess(Object bean) {

                                    if (bean instanceof BaseResponBo) {

                                        BaseResponBo data = (BaseResponBo) bean;

                                        // Only code 0 flips the cached flag and rebinds, so the
                                        // label returns to 未预约. Any other code, an unexpected bean
                                        // type or a request failure only shows a toast and leaves
                                        // the flag as it was.
                                        if (data.getCode() == 0) {

                                            ToastUtil.show(mContext, "取消预约成功");

                                            getItem(position).setReserved(false);

                                            notifyDataSetChanged();

                                        } else {

                                            ToastUtil.show(mContext, "取消预约失败");

                                        }

                                    } else  {

                                        ToastUtil.show(mContext, "取消预约失败");

                                    }

                                }

                                @Override
                                public void onFailure(int statusCode, String errorMsg) {

                                    ToastUtil.show(mContext, "取消预约失败");

                                }
                            });

                        }else{

                            ReserveRequestBo reserveRequestBo = new ReserveRequestBo(MyApplication.getInstance().getNGUserId()+"", item.getLessonId(), "reserve");

                            DataInterface.getInstance().toReserveLive(mContext, reserveRequestBo, new HttpResponse2(BaseResponBo.class) {
                                @Override
                                public void onSuccess(Object bean) {

                                    if (bean instanceof BaseResponBo) {

                                        BaseResponBo data = (BaseResponBo) bean;

                                        // Same as the cancel path in reverse: code 0 sets reserved
                                        // to true, so the next bind shows 已预约.
                                        if (data.getCode() == 0) {

                                            ToastUtil.show(mContext, "预约成功");

                                            getItem(position).setReserved(true);

                                            notifyDataSetChanged();

                                        } else {

                                            ToastUtil.show(mContext, "预约失败");

                                        }

                                    } else  {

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
            });

        } else {

            // Once the lesson has ended, the label's listener is removed and it is made
            // non-clickable. This means no listener from an earlier bind stays on this label, and
            // taps go to the row.
            helper.getView(R.id.txt_reserved).setOnClickListener(null);
            helper.getView(R.id.txt_reserved).setClickable(false);

        }

    }

    // The date header is shown only when the day differs from the previous item's day
    private boolean needDateItem(int position) {

        boolean needDate = true;

        // Position 0 always gets a header and a negative position never does; any other position
        // compares its start day with the previous item's.
        if (position == 0) {

            needDate = true;

        } else if (position < 0) {

            needDate = false;

        } else {

            LiveClassEntity currentEntity = getItem(position);

            // Example: items starting on days A, A, B at positions 0 to 2 get headers at 0 and 2
            // only. This assumes the list is ordered by start day.
            LiveClassEntity previousEntity = getItem(position - 1);

            String currentTitle = DateUtil.getTime(Long.parseLong(currentEntity.getStartTime()),"yyyy/MM/dd");

            String previousTitle = DateUtil.getTime(Long.parseLong(previousEntity.getStartTime()),"yyyy/MM/dd");

            if (previousTitle != null && currentTitle != null) {

                if (currentTitle.equals(previousTitle)) {

                    needDate = false;

                }

            } else {

                // If either formatted day is null, the header is suppressed.
                needDate = false;

            }

        }

        return needDate;

    }

    /**
     * Builds the join dialog for the item at position, branching on coinPrice, which must parse as
     * a float.
     */
    private void showDialog(final int position, final String coinPrice, final String courseId, String url){

        mDialog = new AlertDialog(mContext);

        if(!mDialog.isShowing()){

            // A price equal to zero, e.g. 0 or 0.00, takes the free path, which sends no network
            // request.
            if(Float.parseFloat(coinPrice) ==0){

                mDialog.setTitle("免费加入学习");

                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });

                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认加入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // The free path only marks the cached item as student before opening the
                        // detail. No notifyDataSetChanged is called, so the label changes on the
                        // next bind.
                        getItem(position).setMember("student");

                        Intent i = new Intent(mContext, CourseDetailActivity.class);

                        i.putExtra("course_id",Integer.parseInt(courseId));

                        mContext.startActivity(i);

                    }
                });

                mDialog.show();

            }else{

                // The title embeds the price string as given, e.g. 5 gives 此直播需要使用5个课时币.
                mDialog.setTitle("此直播需要使用"+coinPrice+"个课时币");

                mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });

                mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认加入", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {

                        // Confirming the paid join sends toJoinCourse with the user id and course
                        // id.
                        JoinCourseRequestBo joinCourseRequestBo = new JoinCourseRequestBo(MyApplication.getInstance().getNGUserId()+"", courseId);

                        DataInterface.getInstance().toJoinCourse(mContext, joinCourseRequestBo, new HttpResponse2(BaseResponBo.class) {
                            @Override
                            public void onSuccess(Object bean) {

                                if (bean instanceof BaseResponBo) {

                                    BaseResponBo data = (BaseResponBo) bean;

                                    // On code 0 the adapter shows a toast and posts a
                                    // GetCointEventBus refresh event for subscribers. It then
                                    // marks the item as student, rebinds and opens the detail, in
                                    // that order.
                                    if (data.getCode() == 0) {

                                        ToastUtil.show(mContext, "扣费成功");

                                        EventBus.getDefault().post(new GetCointEventBus("refresh"));

                                        getItem(position).setMember("student");

                                        notifyDataSetChanged();

                                        Intent i = new Intent(mContext, CourseDetailActivity.class);

                                        i.putExtra("course_id",Integer.parseInt(courseId));

                                        mContext.startActivity(i);

                                    } else if (data.getCode() == 120){

                                        // Code 120 gets its own 余额不足 toast; other codes and a
                                        // non-BaseResponBo bean show 扣费失败, and the member stays
                                        // unchanged.
                                        ToastUtil.show(mContext, "余额不足");

                                    }else {

                                        ToastUtil.show(mContext, "扣费失败");

                                    }

                                } else  {

                                    ToastUtil.show(mContext, "扣费失败");

                                }

                            }

                            // A request failure shows the failure toast and leaves the member unchanged.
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
