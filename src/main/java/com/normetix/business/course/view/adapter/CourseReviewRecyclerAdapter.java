/*
 * Fills each row of item_recycler_course_review from a course review: content and nickname as
 * text, and the medium avatar loaded into a circular image.
 */
package com.normetix.business.course.view.adapter;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.normetix.business.R;
import com.normetix.business.course.model.viewmodel.CourseDetailInfoViewModel;
import com.normetix.common.adapter.RecyclerViewBaseViewHolder;
import com.normetix.common.utils.ImageUtil;
import com.normetix.common.view.CircleImageView;

public class CourseReviewRecyclerAdapter
    extends BaseQuickAdapter<
        CourseDetailInfoViewModel.CourseReviewViewModel, RecyclerViewBaseViewHolder> {

  public CourseReviewRecyclerAdapter() {
    super(R.layout.item_recycler_course_review);
  }

  @Override
  protected void convert(
      RecyclerViewBaseViewHolder helper, CourseDetailInfoViewModel.CourseReviewViewModel item) {
    helper.setText(R.id.txt_answer, item.content);
    helper.setText(R.id.txt_name, item.nickname);
    CircleImageView avatarImg = helper.getView(R.id.img_avatar);
    // Avatar loading runs only on the main thread; off it, the recycled view keeps its previous
    // image.
    if (Util.isOnMainThread()) {
      ImageUtil.showUserAvatar(this.mContext, avatarImg, item.mediumAvatar);
    }
  }
}
