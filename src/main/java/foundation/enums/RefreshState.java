/*
 * BaseRefreshFragment sets this before each loadData call, and only LS_LoadMore makes setData
 * append instead of replace.
 */
package foundation.enums;

/**
 * Which load a list is waiting for: the first page, a pull to refresh, or the next page.
 */
public enum RefreshState {
    LS_INIT,
    LS_Refresh,
    LS_LoadMore
}
