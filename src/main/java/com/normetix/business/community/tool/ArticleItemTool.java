package com.normetix.business.community.tool;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetix.api.service.CommunityService;
import com.normetix.apt.LPRouter;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.community.interactor.CommunityInteractor;

import java.util.HashMap;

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

    /** Opens the community page of a user. */
    public void showUserInfoView(Context context, int userId) {
        HashMap<String, Object> extra = new HashMap<>();
        extra.put("extra_data", userId);
        LPRouter.go(context, "community_self_info", extra);
    }

    /** Shows a post's text (it may hold HTML) with its links working. */
    public void setHtmlText(TextView textView, String html) {
        setHtmlText(textView, html, false, false);
    }

    /**
     * Shows a post's text (it may hold HTML); as a summary it is cut at three lines, and
     * plainText shows it without working links (e.g. inside a row that opens on a tap).
     */
    public void setHtmlText(TextView textView, String html, boolean summary, boolean plainText) {
        textView.setText(html == null ? "" : Html.fromHtml(html));
        if (summary) {
            textView.setMaxLines(3);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (!plainText) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Deletes a post of the user (type 1: a post) and tells the outcome. */
    public void deletePostItem(String postID, int type, DeletePostItemContract contract) {
        CommunityInteractor interactor = new CommunityInteractor(
                NormetixApp.getAppComponent().getRetrofit().create(CommunityService.class));
        interactor.deleteArticle(postID, type, NormetixApp.getAppComponent().getUserInfo().getUserId())
                .subscribe(result -> {
                    if (result.isSuccess) {
                        contract.deletePostSuccess(postID);
                    } else {
                        contract.deletePostFailed(postID, result.message);
                    }
                }, e -> contract.deletePostFailed(postID, e.getMessage()));
    }
}
