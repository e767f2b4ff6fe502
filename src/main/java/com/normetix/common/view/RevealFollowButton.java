package com.normetix.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The follow button beside an author: shows 关注 or 已关注; a tap asks the listener to follow (or
 * unfollow), and the screen sets the new state once the server answered, fading it in when asked.
 */
public class RevealFollowButton extends AppCompatTextView {
    private OnClickListener followClickListener;
    private boolean followed;

    public interface OnClickListener {
        void onClick();
    }

    public RevealFollowButton(Context context) {
        this(context, null);
    }

    public RevealFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setFollowed(false, false);
        super.setOnClickListener(v -> {
            if (followClickListener != null) {
                followClickListener.onClick();
            }
        });
    }

    public void setFollowClickListener(OnClickListener listener) {
        this.followClickListener = listener;
    }

    public void setFollowed(boolean followed, boolean animate) {
        this.followed = followed;
        setText(followed ? "已关注" : "关注");
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(300).start();
        }
    }
}
