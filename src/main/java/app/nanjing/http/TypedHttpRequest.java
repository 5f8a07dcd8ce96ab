/*
 * Concrete BaseHttpClient that adds nothing of its own; all behaviour comes from the base class.
 */
package app.nanjing.http;

import android.content.Context;

import java.lang.reflect.Type;

public final class TypedHttpRequest extends BaseHttpClient {
    public TypedHttpRequest(Context context, String key, Type responseType, ResultListener resultListener) {
        super(context, key, responseType, resultListener);
    }
}
