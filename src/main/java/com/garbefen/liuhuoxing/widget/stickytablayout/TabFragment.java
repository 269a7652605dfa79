package com.garbefen.liuhuoxing.widget.stickytablayout;

import android.support.v4.app.Fragment;

/**
 * A page of a sticky tab layout (AdDetailTabActivity keeps an array of them).
 */
public class TabFragment extends Fragment {
}
