/*
 * Channel record for lists, with its sub entries. getNoteDetail reuses the channel's type, owner,
 * title and cover to build a ResNoteDetail for a given note id, and leaves the sub list out.
 */
package com.garbefen.liuhuoxing.ui.channel.bean;

import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.List;

/**
 * 频道信息
 */


public class ResChannel {
    public String id;
    public String cover;
    public String tp;
    public String title;
    public String join_num;
    public String uid;

    public List<ResSub> sub;

    public ResNoteDetail getNoteDetail(String noteId) {
        ResNoteDetail bean = new ResNoteDetail();
        bean.id = noteId;
        bean.tp = tp;
        bean.uid = uid;
        bean.title = title;
        bean.cover = cover;
        return bean;
    }
}
