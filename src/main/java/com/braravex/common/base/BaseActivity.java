package com.braravex.common.base;

import android.content.Intent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravex.common.R;
import com.braravex.common.baserx.RxManager;
import com.braravex.common.commonwidget.StatusBarCompat;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Activity base: a head bar (back, title, right text or icon) above the subclass layout, the
 * ButterKnife binding, an RxManager and the presenter/model named by the type arguments.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    protected T mPresenter;
    protected E mModel;
    protected Context mContext;
    protected RxManager mRxManager;

    protected TextView tvCenterWord;
    protected TextView tvRight;
    protected ImageView ivBack;
    private ImageView ivRight;
    private View mHead;
    private View mRoot;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.base_activity);
        initHead();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(this).inflate(layoutId, (ViewGroup) findViewById(R.id.base_fl_content), true);
        }
        ButterKnife.bind(this);
        mContext = this;
        mRxManager = new RxManager();
        mPresenter = (T) createTypeArgument(this, 0, BasePresenter.class);
        mModel = (E) createTypeArgument(this, 1, BaseModel.class);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        setStatusBarColor();
        initPresenter();
        initView();
    }

    private Drawable mBackArrow;

    private void initHead() {
        mRoot = findViewById(R.id.base_content);
        mHead = findViewById(R.id.base_head);
        ivBack = (ImageView) findViewById(R.id.base_iv_back);
        tvCenterWord = (TextView) findViewById(R.id.base_tv_title);
        tvRight = (TextView) findViewById(R.id.base_tv_right);
        ivRight = (ImageView) findViewById(R.id.base_iv_right);
        Drawable back = AppCompatResources.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        if (back != null) {
            mBackArrow = DrawableCompat.wrap(back.mutate());
            DrawableCompat.setTint(mBackArrow, ContextCompat.getColor(this, R.color.common_head_text));
            ivBack.setImageDrawable(mBackArrow);
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        View.OnClickListener right = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        };
        tvRight.setOnClickListener(right);
        ivRight.setOnClickListener(right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views stay bound: subclasses use bound views after super.onDestroy(), and presenter
        // callbacks may still arrive.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * Creates the class given as type argument index of the nearest parameterized superclass, if
     * it is a concrete subtype of bound; null for raw subclasses.
     */
    static Object createTypeArgument(Object owner, int index, Class<?> bound) {
        for (Class<?> c = owner.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length && args[index] instanceof Class && bound.isAssignableFrom((Class<?>) args[index])) {
                try {
                    Constructor<?> constructor = ((Class<?>) args[index]).getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create " + args[index], e);
                }
            }
        }
        return null;
    }

    /**
     * Colours the status bar; called in onCreate before initPresenter().
     */
    protected void setStatusBarColor() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.common_status_bar));
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Hides the navigation and status bars (immersive sticky).
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void setTitle(String title) {
        tvCenterWord.setText(title);
    }

    /**
     * @param backVisibility visibility of the back button (View.VISIBLE, View.GONE, ...)
     * @param titleRes       title string, or -1 to keep the current one
     * @param rightTextRes   right text string, or -1 for no right text
     */
    public void setTitleView(int backVisibility, int titleRes, int rightTextRes) {
        ivBack.setVisibility(backVisibility);
        if (titleRes != -1) {
            tvCenterWord.setText(titleRes);
        }
        if (rightTextRes != -1) {
            tvRight.setText(rightTextRes);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the whole head bar.
     */
    public void setHeadTopVisible(int visibility) {
        mHead.setVisibility(visibility);
    }

    public void setHeadLayoutBgColor(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        mHead.setBackgroundColor(color);
        // The default back arrow stays visible: dark on a light head, light on a dark one.
        if (mBackArrow != null && ivBack.getDrawable() == mBackArrow)
            DrawableCompat.setTint(mBackArrow, ColorUtils.calculateLuminance(color) > 0.6
                    ? Color.DKGRAY : ContextCompat.getColor(this, R.color.common_head_text));
    }

    /**
     * Page background behind the head and the content.
     */
    public void setBgColor(int colorRes) {
        mRoot.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void setRightImg(int drawableRes) {
        ivRight.setImageResource(drawableRes);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setRightTxt(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves only the title in the head: hides back, right text and right icon.
     */
    public void onlyWord() {
        ivBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
    }

    /**
     * Click on the head's right text or icon.
     */
    protected void onRightClick() {
    }

    /**
     * Click on the head's back button.
     */
    protected void onBackClick() {
        finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
