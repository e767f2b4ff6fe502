package com.normetix.business.community.tool;

import android.view.View;
import android.widget.ImageView;

import com.normetix.business.R;

/**
 * Shared pieces of community rows.
 */
public class ArticleItemTool {
    private static final ArticleItemTool DEFAULT = new ArticleItemTool();

    public static ArticleItemTool getDefault() {
        return DEFAULT;
    }

    /** The VIP mark shows for every user type but the plain user (0). */
    public void configUserVIPiCon(int userType, ImageView vipIcon) {
        if (userType == 0) {
            vipIcon.setVisibility(View.GONE);
        } else {
            vipIcon.setImageResource(R.drawable.expert_indicator);
            vipIcon.setVisibility(View.VISIBLE);
        }
    }
}
