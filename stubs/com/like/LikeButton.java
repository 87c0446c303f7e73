package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the LikeButton library's LikeButton (com.like:likebutton, not served on Maven
 * Central): a heart that a tap turns on or off, telling its OnLikeListener. The liked state is
 * shown as the selected state, so an android:src selector draws the two states.
 */
public class LikeButton extends ImageView {
    private boolean liked;
    private OnLikeListener likeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (likeListener == null) {
                return;
            }
            if (liked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        });
    }

    /** Sets the state without telling the listener. */
    public void setLiked(Boolean liked) {
        this.liked = liked;
        setSelected(liked);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }
}
