/*
 * Callback receiving the position of the page that became current.
 */
package app.banner.pager;

/**
 * 监听当前页面位置
 */
public interface OnPositionSelectedListener {

    void onPositionSelected(int position);
}
