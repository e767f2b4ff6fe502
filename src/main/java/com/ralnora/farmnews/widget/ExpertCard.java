/*
 * Card view that inflates item_expert_card at construction, caches its four child views, and fills
 * them from one expert list entry when setData is called.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.entity.response.AskExpertListResponseEntity;

/**
 * 专家卡片
 */
public class ExpertCard extends LinearLayout {

    private CircleImageView userImg;
    private TextView expertName;
    private TextView expertiseAndIntroduction;
    private TextView marketLogo;

    public ExpertCard(Context context) {
        this(context, null);
    }

    public ExpertCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpertCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_expert_card, this);

        userImg = (CircleImageView) findViewById(R.id.user_img);
        expertName = (TextView) findViewById(R.id.expert_name);
        expertiseAndIntroduction = (TextView) findViewById(R.id.expertise_and_introduction);
        marketLogo = (TextView) findViewById(R.id.market_logo);
    }


    /**
     * Loads the avatar URL through Glide into the round image and copies the name and description.
     * getUserInfo() and getSubjectNames() are dereferenced directly, so both must be non-null.
     */
    public void setData(AskExpertListResponseEntity.ContentEntity entity) {
        Glide.with(getContext()).load(entity.getUserInfo().getAvatarUrl()).into(userImg);
        expertName.setText(entity.getExpertName());
        expertiseAndIntroduction.setText(entity.getExpertDesc());
        // The label is written only when there is at least one subject, using the first subject
        // plus the 专家 suffix, so subjects ["果树", "蔬菜"] give "果树专家". With an empty list the label
        // keeps whatever text it had before.
        if (entity.getSubjectNames().size() > 0) {
            marketLogo.setText(entity.getSubjectNames().get(0) + "专家");
        }
    }
}
