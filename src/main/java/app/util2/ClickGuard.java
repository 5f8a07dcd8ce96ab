/*
 * Debounces clicks through one static timestamp shared by every caller.
 */
package app.util2;

public class ClickGuard {
	
	public static long lastClickTime;
	
    public static  boolean isFastClick() {
        long time = System.currentTimeMillis();   
        long interval = time - lastClickTime;   
        // Only a positive gap under 800 ms counts as fast, and a fast click leaves the timestamp
        // unchanged.
        if ( 0 < interval && interval < 800) {   
            return true;   
        }   
        lastClickTime = time;
        return false;   
    }   
}
