package com.lormelio.videolist;

public final class R {
    public static final class attr {
        public static final int layoutManager = 0x7f040101;
        public static final int reverseLayout = 0x7f0401b3;
        public static final int scaleType = 0x7f0401c4;
        public static final int spanCount = 0x7f0401de;
        public static final int stackFromEnd = 0x7f0401e5;
    }
    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070130;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070131;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f070132;
    }
    public static final class id {
        public static final int center = 0x7f09010e;
        public static final int centerBottom = 0x7f09010f;
        public static final int centerBottomCrop = 0x7f090110;
        public static final int centerCrop = 0x7f090111;
        public static final int centerInside = 0x7f090112;
        public static final int centerTop = 0x7f090113;
        public static final int centerTopCrop = 0x7f090114;
        public static final int endInside = 0x7f09016d;
        public static final int fitCenter = 0x7f090192;
        public static final int fitEnd = 0x7f090193;
        public static final int fitStart = 0x7f090194;
        public static final int fitXY = 0x7f090195;
        public static final int item_touch_helper_previous_elevation = 0x7f0901e7;
        public static final int leftBottom = 0x7f090282;
        public static final int leftBottomCrop = 0x7f090283;
        public static final int leftCenter = 0x7f090284;
        public static final int leftCenterCrop = 0x7f090285;
        public static final int leftTop = 0x7f090286;
        public static final int leftTopCrop = 0x7f090287;
        public static final int none = 0x7f0902d3;
        public static final int rightBottom = 0x7f090339;
        public static final int rightBottomCrop = 0x7f09033a;
        public static final int rightCenter = 0x7f09033b;
        public static final int rightCenterCrop = 0x7f09033c;
        public static final int rightTop = 0x7f09033d;
        public static final int rightTopCrop = 0x7f09033e;
        public static final int startInside = 0x7f09038f;
    }
    public static final class string {
        public static final int app_name = 0x7f0f0050;
    }
    public static final class styleable {
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f0400c6, 0x7f0400c7, 0x7f0400c8, 0x7f0400c9, 0x7f0400ca, 0x7f040101, 0x7f0401b3, 0x7f0401de,
            0x7f0401e5
        };
        public static final int scaleStyle_scaleType = 0;
        public static final int[] scaleStyle = {
            0x7f0401c4
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
