/*
 * Plays a staged verification animation inside a dialog: three bars and two circular indicators
 * advance in a chain, and a spinner waits for an outcome that the two buttons report through
 * switchGetwayOk and switchGetwayNo. Background threads only sleep and post numbered progress
 * messages. The handler applies each message to the views and, when a stage reaches 100, starts
 * the next stage, so view changes happen only on the handler's thread. The chain runs bar 1,
 * circle rjyz, bar 2, the wait spinner, circle wgyz, then bar 3. The error path also repaints
 * earlier stages and shows an error hint.
 */
package com.garbefen.liuhuoxing.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.braravex.common.commonutil.Logger;
import com.garbefen.liuhuoxing.R;
import com.garbefen.liuhuoxing.utils.ViewCompatibleUtils;
import com.garbefen.liuhuoxing.widget.progress.CircularProgressView;
import com.garbefen.liuhuoxing.widget.progress.ValidateProgressView;

public class GatewayVerificationDialog {

    /**
     * Message arg1 values naming the stage; the wait step has the largest value, which the switch
     * methods rely on.
     */
    private final int FLAG_PROGRESS_1 = 11, FLAG_PROGRESS_2 = 12,FLAG_PROGRESS_3 = 13,FLAG_PROGRESS_RJYZ = 14,FLAG_PROGRESS_WGYZ = 15,FLAG_PROGRESS_WGYZ_WAIT=16;
    /**
     * Milliseconds between posted steps: a bar's 100 steps take at least 100 x 8 = 800ms, and a
     * circle's 101 steps take at least 101 x 14 = 1414ms.
     */
    private long sleep = 8,sleepCircles = 14;
    /**
     * Message what values choosing between the normal path and the error path.
     */
    private final int FLAG_SHOW_OK = 10,FLAG_SHOW_ERROR=20;
    /**
     * arg1 of the last message handled, read by the switch methods to tell whether the wait step
     * has been reached.
     */
    int flag;

    public void setShowError_hint(int visible) {
        error_hint.setVisibility(visible);
    }

    /**
     * Created during construction with the constructing thread's Looper, so the instance must be
     * built on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every sender puts a boxed int in obj, including the wait step's 0; arg1 is stored
            // before dispatch.
            int progress = (int) msg.obj;
            flag = msg.arg1;
            switch (msg.what) {

                case FLAG_SHOW_OK:
                    switch (flag) {
                        case FLAG_PROGRESS_1:
                            progress_1.setProgress(progress);
                            if (progress == 100) {
                               startRjyz(FLAG_SHOW_OK);
                            }
                            break;
                        case FLAG_PROGRESS_2:
                            progress_2.setProgress(progress);
                            if (progress == 100) {
                                startProgressWgyzWait();
                            }
                            break;
                        case FLAG_PROGRESS_3:
                            progress_3.setProgress(progress);
                            break;
                        case FLAG_PROGRESS_RJYZ:
                            progress_rjyz.upDateProgress(progress);
                            if (progress == 100) {
                                startProgress2();
                            }
                            break;
                        case FLAG_PROGRESS_WGYZ:
                            progress_wgyz_wait.setVisibility(View.INVISIBLE);
                            progress_wgyz.upDateProgress(progress);
                            if (progress == 100) {
                                startProgress3(FLAG_SHOW_OK);
                            }
                            break;
                        case FLAG_PROGRESS_WGYZ_WAIT:
                            progress_wgyz_wait.setVisibility(View.VISIBLE);
                            // An outcome reported before this step was only recorded, and it is
                            // acted on here.
                            if (responseWgyzOk) {
                                startWgyz(FLAG_SHOW_OK);
                            }
                            if (responseWgyzFaild) {
                                Logger.i("显示失败");
                                startWgyz(FLAG_SHOW_ERROR);
                            }
                            break;

                        default:
                            break;
                    }
                    break;

                case FLAG_SHOW_ERROR:
                    switch (flag) {
                        case FLAG_PROGRESS_3:
                            // The bar's drawable is replaced with a colour resource on each error
                            // step before the progress is set.
                            progress_3.setProgressDrawable(ContextCompat.getDrawable(view.getContext(), R.color.c_30BE71));
                            progress_3.setProgress(progress);
                            break;
                        case FLAG_PROGRESS_RJYZ:
                            progress_rjyz.setOk(false);
                            progress_rjyz.upDateProgress(progress);
                            break;

                        case FLAG_PROGRESS_WGYZ:
                            // On the error path the first two bars are forced to full before the
                            // circle redraws in its failed state.
                            progress_wgyz_wait.setVisibility(View.INVISIBLE);
                            progress_1.setProgress(100);
                            progress_1.setProgressDrawable(ContextCompat.getDrawable(view.getContext(), R.color.c_30BE71));
                            progress_2.setProgress(100);
                            progress_2.setProgressDrawable(ContextCompat.getDrawable(view.getContext(), R.color.c_30BE71));
                            progress_wgyz.setOk(false);
                            progress_wgyz.upDateProgress(progress);
                            // Once the failed circle completes, bar 3 runs on the error path and
                            // the dialog body and hint switch to their error look.
                            if (progress == 100) {
                                startProgress3(FLAG_SHOW_ERROR);
                                ViewCompatibleUtils.setBackground(dialog_body, R.drawable.shape_dialog_bg_);
                                setShowError_hint(View.VISIBLE);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private View view;
    private ProgressBar progress_1,progress_2,progress_3;
    private ValidateProgressView progress_rjyz,progress_wgyz;
    private CircularProgressView progress_wgyz_wait;
    private View error_hint;
    private View dialog_body;
    private Dialog mDialog;

    /**
     * The dialog is shown here already but nothing animates until show() calls start().
     */
    public GatewayVerificationDialog(Activity context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_geteway_verification, null);
        dialog_body = view.findViewById(R.id.dialog_body);
        progress_1 = view.findViewById(R.id.progress_1);
        progress_2 = view.findViewById(R.id.progress_2);
        progress_3 = view.findViewById(R.id.progress_3);
        progress_rjyz = view.findViewById(R.id.progress_rjyz);
        progress_wgyz = view.findViewById(R.id.progress_wgyz);
        progress_wgyz_wait = view.findViewById(R.id.progress_wgyz_wait);
        error_hint = view.findViewById(R.id.error_hint);

        progress_wgyz_wait.setVisibility(View.INVISIBLE);

        // The two buttons report the outcome that the wait step is waiting for.
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchGetwayOk();
            }
        });

        view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchGetwayNo();
            }
        });

        mDialog = new Dialog(context, R.style.CustomDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    /**
     * Each call starts a new bar 1 thread, so calling it twice runs two feeders for the same bar.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
            start();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /***
     *  进度条执行逻辑
     */
    private void start() {
        Thread t = new Thread() {
            @Override
            public void run() {
                // Posts values 1 to 100; the handler starts the next stage on the value 100.
                for (int i = 0; i < 100; i++) {
                    try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Message message = Message.obtain();
                    int index = i + 1;
                    message.obj = index;
                    message.arg1 = FLAG_PROGRESS_1;
                    message.what = FLAG_SHOW_OK;
                    handler.sendMessage(message);
                }
            }
        };
        t.start();
    }

    private void startRjyz(final int flag) {
        // Skipped while progress_rjyz.using() returns true, so this stage starts no second feeder
        // then.
        if (!progress_rjyz.using()) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Circle stages post values 0 to 100, one more step than the bars.
                    for (int i = 0; i <= 100; i++) {
                        try {
                            Thread.sleep(sleepCircles);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message message = Message.obtain();
                        message.obj = i;
                        message.arg1 = FLAG_PROGRESS_RJYZ;
                        message.what = flag;
                        handler.sendMessage(message);
                    }
                }
            });
            t.start();
        }
    }

    private void startProgress2() {
        Thread t = new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < 100; i++) {
                    try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int index = i + 1;
                    Message message = Message.obtain();
                    message.obj = index;
                    message.arg1 = FLAG_PROGRESS_2;
                    message.what = FLAG_SHOW_OK;
                    handler.sendMessage(message);
                }
            }
        };
        t.start();
    }

    /**
     * A single message with no delay; the handler shows the spinner and checks for a recorded
     * outcome.
     */
    private void startProgressWgyzWait() {
        Message message = Message.obtain();
        message.obj = 0;
        message.arg1 = FLAG_PROGRESS_WGYZ_WAIT;
        message.what = FLAG_SHOW_OK;
        handler.sendMessage(message);
    }

    /**
     * The what value passed in decides whether bar 3 fills normally or in error colours.
     */
    private void startProgress3(final int what) {
        Thread t = new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < 100; i++) {
                    try {
                        Thread.sleep(sleep);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    int index = i + 1;
                    Message message = Message.obtain();
                    message.obj = index;
                    message.arg1 = FLAG_PROGRESS_3;
                    message.what = what;
                    handler.sendMessage(message);
                }
            }
        };
        t.start();
    }

    private void startWgyz(final int flag) {
        if (!progress_wgyz.using()) {
            Logger.i("执行 progress_wgyz");
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i <= 100; i++) {
                        try {
                            Thread.sleep(sleepCircles);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message message = Message.obtain();
                        message.obj = i;
                        message.arg1 = FLAG_PROGRESS_WGYZ;
                        message.what = flag;
                        handler.sendMessage(message);
                    }
                }
            });
            t.start();
        }
        // On failure the rjyz circle is reset and replayed with the error flag, so it ends in its
        // failed state alongside wgyz.
        if (flag == FLAG_SHOW_ERROR) {
            Logger.i("执行 progress_rjyz");

            progress_rjyz.reset();
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i <= 100; i++) {
                        try {
                            Thread.sleep(sleepCircles);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message message = Message.obtain();
                        message.obj = i;
                        message.arg1 = FLAG_PROGRESS_RJYZ;
                        message.what = flag;
                        handler.sendMessage(message);
                    }
                }
            });
            t.start();
        }
    }

    public void switchGetwayOk() {
        responseWgyzOk = true;
        // Before the wait step, the handler starts wgyz when the bars reach it.
        if (flag >= FLAG_PROGRESS_WGYZ_WAIT) {
            // At or after the wait step no further message will check the recorded outcome, so
            // wgyz is started directly. Once wgyz messages arrive, flag drops to 15 and later
            // calls only record the outcome.
            startWgyz(FLAG_SHOW_OK);
        }

    }

    /**
     * Written by the button handlers and read by the handler; both run on the main thread.
     */
    boolean responseWgyzOk = false;

    public void switchGetwayNo() {
        responseWgyzFaild = true;

        // Mirrors switchGetwayOk, starting the error path instead.
        if (flag >= FLAG_PROGRESS_WGYZ_WAIT) {
            startWgyz(FLAG_SHOW_ERROR);
        }

    }

    boolean responseWgyzFaild = false;
}
