// Stand-in for PictureSelector's entry point: opens the stand-in picker (PictureSelectorActivity) and reads its result back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /**
     * Strong references here, unlike PictureSelector, which holds the activity and fragment
     * through WeakReference; a selector kept past its screen's life keeps that screen from being
     * collected.
     */
    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** mimeType: PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The chosen files; an empty list for a null or empty result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            data.setExtrasClassLoader(LocalMedia.class.getClassLoader());
            result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result != null ? result : new ArrayList<LocalMedia>();
    }

    void start(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    Activity getActivity() {
        return activity;
    }
}
