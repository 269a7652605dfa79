// Stands in for the LiteAV short-video recorder (TCVideoRecordActivity); written with the publish issue.
package com.tencent.qcloud.xiaoshipin.videorecord;

import android.app.Activity;

public class TCVideoRecordActivity extends Activity {
}
