// Stand-in for LikeButton's com.like.OnLikeListener.
package com.like;

/** Told when a tap turns a LikeButton on (liked) or off (unLiked). */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
