/*
 * Compound card that inflates item_expert_card into itself; setData fills an expert's avatar,
 * name, description and subject label from a response entry.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;

public class ExpertCard extends LinearLayout {
    private TextView marketLogo;
    private TextView expertName;
    private TextView expertiseAndIntroduction;
    private CircleImageView userImg;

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

    /**
     * Child views are looked up once after inflation and reused by every setData call.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_expert_card, this);
        userImg = (CircleImageView) findViewById(R.id.user_img);
        expertName = (TextView) findViewById(R.id.expert_name);
        expertiseAndIntroduction = (TextView) findViewById(R.id.expertise_and_introduction);
        marketLogo = (TextView) findViewById(R.id.market_logo);
    }

    public void setData(AskExpertListResponseEntity.ContentEntity entity){
        // Glide loads the avatar asynchronously into the circular image.
        Glide.with(getContext()).load(entity.getUserInfo().getAvatarUrl()).into(userImg);
        expertName.setText(entity.getExpertName());
        expertiseAndIntroduction.setText(entity.getExpertDesc());
        // With no subjects the label keeps whatever text it had before. Otherwise it shows the
        // first subject followed by "专家", so a list starting with "Fruit" gives "Fruit专家".
        if (entity.getSubjectNames().size() > 0) {
            marketLogo.setText(entity.getSubjectNames().get(0) + "专家");
        }
    }

}
