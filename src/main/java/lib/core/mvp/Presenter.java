package lib.core.mvp;

/**
 * The presenter a screen holds while it is alive.
 */
public interface Presenter {
}
