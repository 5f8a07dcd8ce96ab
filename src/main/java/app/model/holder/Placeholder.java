package app.model.holder;

/**
 * 代码占位类
 *
 */
public class Placeholder {
}
