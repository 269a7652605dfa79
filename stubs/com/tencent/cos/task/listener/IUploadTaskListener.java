// Stand-in for the old Tencent COS SDK's upload task listener (called on the uploading thread).
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface IUploadTaskListener {
    void onProgress(COSRequest cosRequest, long currentSize, long totalSize);

    void onCancel(COSRequest cosRequest, COSResult cosResult);

    void onSuccess(COSRequest cosRequest, COSResult cosResult);

    void onFailed(COSRequest cosRequest, COSResult cosResult);
}
