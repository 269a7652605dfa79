package com.garbefen.liuhuoxing.ui.message.adapter;

import android.content.Context;

/**
 * 评论消息：who commented on my notes (face, name, the comment, time, note cover), in the rows of
 * the likes list. A tap on the cover goes to the listener (the note); the row reaches the base item click.
 */
public class CommentUserAdapter extends PraiseAdapter {

    public CommentUserAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }
}
