/*
 * Factory the adapter calls for each new page view to get a fresh holder.
 */
package app.banner.pager;

/**
 * 页面创建接口
 */
public interface HolderCreator<Holder> {
    Holder createHolder();
}
