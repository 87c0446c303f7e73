package com.like;

/**
 * Stand-in for the LikeButton library's OnLikeListener (com.like:likebutton, not served on Maven
 * Central): told when a tap turns the button on or off.
 */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
