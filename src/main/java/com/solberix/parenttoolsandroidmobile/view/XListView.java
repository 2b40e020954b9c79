/*
 * A ListView with a pull-to-refresh header and a load-more footer, both driven from onTouchEvent.
 * Drag distances live in layout params: the header container's height and the footer content's
 * bottomMargin. On release they are compared with headerHeight and PULL_LOAD_MORE_DELTA to fire
 * IXListViewListener callbacks. pullRefreshing and pullLoading stay true until the host calls
 * stopRefresh or stopLoadMore, so no second callback fires in the meantime, and no load more can
 * happen until setPullLoadEnable(true).
 */
package com.solberix.parenttoolsandroidmobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solberix.parenttoolsandroidmobile.R;

/**
 * @ClassName: XListView
 * @Description: 带下拉刷新头和加载更多尾的 ListView。
 * 在顶部下拉超过头部高度后松手：onRefresh；可加载更多时点击尾部，或在底部上拉后松手：onLoadMore。
 * 头、尾各占一个位置（getHeaderViewsCount() == 1），getItemAtPosition 已按此换算，头尾返回 null。
 */
public class XListView extends ListView {

    /** 拉动距离与手指移动距离之比的倒数 */
    private static final float OFFSET_RADIO = 1.8f;
    /** 底部上拉超过这个距离（px）松手即加载更多 */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    /**
     * Shared by header and footer. READY means a release now would trigger; LOADING means the
     * callback has fired and the view is waiting for the matching stop call.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private float lastY = -1;

    // 头部：容器高度即可见高度，内容贴底显示
    private LinearLayout headerView;
    private View headerArrow;
    private View headerProgress;
    private TextView headerHint;
    private TextView headerTime;
    /**
     * Pulling past this height arms the refresh, and a refreshing header stays open at exactly
     * this height.
     */
    private int headerHeight;
    private boolean pullRefreshing = false;

    // 尾部：上拉时增大内容的 bottomMargin
    private LinearLayout footerView;
    private View footerContent;
    private View footerProgress;
    private TextView footerHint;
    /**
     * pullLoadEnable gates the footer entirely. pullLoading is true from startLoadMore until
     * stopLoadMore or setPullLoadEnable(true).
     */
    private boolean pullLoadEnable = false;
    private boolean pullLoading = false;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        headerView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
        View headerContent = headerView.findViewById(R.id.xlistview_header_content);
        headerArrow = headerView.findViewById(R.id.xlistview_header_arrow);
        headerProgress = headerView.findViewById(R.id.xlistview_header_progressbar);
        headerHint = (TextView) headerView.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
        // This is read from layout params, not measured, so it is a real pixel height only when
        // the XML gives the content a fixed height.
        headerHeight = headerContent.getLayoutParams().height;
        // ListView 把高度 0 的项当作 wrap_content 测量，所以容器放在一层 LinearLayout 里
        headerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0));
        LinearLayout headerHolder = new LinearLayout(context);
        headerHolder.addView(headerView);
        // The holder is the list's only header item, at position 0, which onTouchEvent tests with
        // getFirstVisiblePosition.
        addHeaderView(headerHolder);

        footerView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, null);
        footerContent = footerView.findViewById(R.id.xlistview_footer_content);
        footerProgress = footerView.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = (TextView) footerView.findViewById(R.id.xlistview_footer_hint_textview);
        // The footer stays in the list even when loading is disabled; only footerContent is
        // hidden. Clicks go through startLoadMore, which ignores them while loading is off.
        footerView.setOnClickListener(new FooterClickListener(this));
        addFooterView(footerView);

        setHeaderState(STATE_NORMAL);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    /** 可加载更多时显示尾部（点击或上拉加载），否则隐藏 */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) {
            // Enabling clears a leftover loading flag, so the footer is usable again even if
            // stopLoadMore was never called.
            pullLoading = false;
            footerContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
        } else {
            footerContent.setVisibility(View.GONE);
        }
    }

    /** 头部显示的上次刷新时间 */
    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /** 刷新结束：收起头部 */
    public void stopRefresh() {
        pullRefreshing = false;
        setHeaderState(STATE_NORMAL);
        setHeaderVisibleHeight(0);
    }

    /** 加载更多结束：尾部回到普通状态 */
    public void stopLoadMore() {
        pullLoading = false;
        setFooterState(STATE_NORMAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This covers a move that arrives without a preceding down, so its first delta is 0 rather
        // than measured from -1.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down. It uses raw screen pixels, so scrolling the
                // list does not distort it.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch wins at the top and keeps tracking upward moves while the
                // header is open, so pushing back up shrinks it. The footer branch likewise needs
                // the footer, the last position, on screen.
                if (getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 在顶部下拉
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (getLastVisiblePosition() == getCount() - 1
                        && (getFooterPull() > 0 || deltaY < 0)) {
                    // 在底部上拉
                    updateFooterPull(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // ACTION_UP / ACTION_CANCEL
                lastY = -1;
                // Example with headerHeight 60: a release at 80 fires onRefresh once and snaps to
                // 60; a release at 40 collapses to 0; while a refresh is already running, any
                // release returns to 60.
                if (getHeaderVisibleHeight() > 0) {
                    if (!pullRefreshing && getHeaderVisibleHeight() > headerHeight) {
                        pullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    setHeaderVisibleHeight(pullRefreshing ? headerHeight : 0);
                }
                // The pull resets to 0 on every release; load more fires only when enabled and
                // pulled beyond 50 px.
                if (getFooterPull() > 0) {
                    if (pullLoadEnable && getFooterPull() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    setFooterPull(0);
                }
                break;
        }
        // The base class still receives every event, so normal scrolling and item clicks keep
        // working alongside the pulls.
        return super.onTouchEvent(ev);
    }

    /**
     * Shared by footer clicks and pull releases. The guard makes repeated calls during a load do
     * nothing until stopLoadMore.
     */
    void startLoadMore() {
        if (!pullLoadEnable || pullLoading) {
            return;
        }
        pullLoading = true;
        setFooterState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates, so a 1 px finger move (0.55 after OFFSET_RADIO) adds nothing, while
        // a 90 px move adds 50.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!pullRefreshing) {
            // During a refresh the loading state is kept however far the header is dragged.
            setHeaderState(getHeaderVisibleHeight() > headerHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list scrolled to the header while it grows.
        setSelection(0);
    }

    private int getHeaderVisibleHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        // Negative heights clamp to 0, so pushing up past closed keeps the header hidden. The
        // footer pull uses the same clamp.
        lp.height = Math.max(0, height);
        headerView.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        headerArrow.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        headerArrow.setRotation(state == STATE_READY ? 180f : 0f);
        headerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            headerHint.setText(R.string.xlistview_header_hint_ready);
        } else if (state == STATE_LOADING) {
            headerHint.setText(R.string.xlistview_header_hint_loading);
        } else {
            headerHint.setText(R.string.xlistview_header_hint_normal);
        }
    }

    private void updateFooterPull(float delta) {
        setFooterPull((int) delta + getFooterPull());
        if (pullLoadEnable && !pullLoading) {
            setFooterState(getFooterPull() > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
        }
    }

    private int getFooterPull() {
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterPull(int pull) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, pull);
        footerContent.setLayoutParams(lp);
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        footerHint.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        footerHint.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
                : R.string.xlistview_footer_hint_normal);
    }

    /**
     * 点击尾部加载更多
     */
    static final class FooterClickListener implements View.OnClickListener {
        private final XListView listView;

        FooterClickListener(XListView listView) {
            this.listView = listView;
        }

        @Override
        public void onClick(View v) {
            listView.startLoadMore();
        }
    }
}
