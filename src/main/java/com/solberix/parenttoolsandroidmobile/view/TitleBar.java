/*
 * Wraps the title bar views included in an activity layout. The constructor looks them up once by
 * id and the getters hand them out, so callers set text, listeners and visibility themselves.
 */
package com.solberix.parenttoolsandroidmobile.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;

/**
 * @ClassName: TitleBar
 * @Description: 页面顶部的标题栏（layout/titlebar，由页面布局 include）：返回按钮、标题、右侧按钮
 */
public class TitleBar {
    private final View titleBar;
    private final Button leftBtn;
    private final Button rightBtn;
    private final TextView titleText;

    /**
     * 在 activity 的布局中查找标题栏；须在 setContentView 之后调用
     */
    public TitleBar(Activity activity) {
        // Each lookup returns null when its id is missing from the activity's layout, and the
        // matching getter then returns null.
        titleBar = activity.findViewById(R.id.titleBar);
        leftBtn = (Button) activity.findViewById(R.id.title_left_btn);
        rightBtn = (Button) activity.findViewById(R.id.title_right_btn);
        titleText = (TextView) activity.findViewById(R.id.title_center_text);
    }

    /** 左侧返回按钮 */
    public Button getLeftBtn() {
        return leftBtn;
    }

    /** 右侧按钮，默认不可见 */
    public Button getRightBtn() {
        return rightBtn;
    }

    /** 标题 */
    public TextView getTitleText() {
        return titleText;
    }

    /** 显示或隐藏整个标题栏：View.VISIBLE / INVISIBLE / GONE */
    public void setVisiable(int visibility) {
        titleBar.setVisibility(visibility);
    }
}
