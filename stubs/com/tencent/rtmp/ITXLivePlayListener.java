// Stand-in for Tencent LiteAV's ITXLivePlayListener (play events: 2004 begin, 2005 progress, 2006 end).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
