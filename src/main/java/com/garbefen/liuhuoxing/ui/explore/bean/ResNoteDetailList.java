/*
 * One page of note results: the current page number and that page's ResNoteDetail list.
 */
package com.garbefen.liuhuoxing.ui.explore.bean;

import com.garbefen.liuhuoxing.ui.personal.bean.ResNoteDetail;

import java.util.List;

public class ResNoteDetailList {

    public int current;
    public List<ResNoteDetail> list;
}
