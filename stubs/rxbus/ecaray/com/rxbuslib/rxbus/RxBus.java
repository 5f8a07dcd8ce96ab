/*
 * Stand-in for the maker's event bus library (rxbus.ecaray.com.rxbuslib), on RxJava 1. post sends
 * an object with a tag to every registered object's @RxBusReact methods whose tag matches and
 * whose clazz the object is an instance of; they are called on the main thread.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxBus {
    private static final String TAG = "RxBus";
    private static volatile RxBus sDefault;

    private final Subject<RxBusEvent, RxBusEvent> bus = new SerializedSubject<>(PublishSubject.<RxBusEvent>create());
    private final Map<Object, CompositeSubscription> registered = new IdentityHashMap<>();

    public static RxBus getDefault() {
        if (sDefault == null) {
            synchronized (RxBus.class) {
                if (sDefault == null) {
                    sDefault = new RxBus();
                }
            }
        }
        return sDefault;
    }

    public void post(Object obj, String tag) {
        bus.onNext(new RxBusEvent(obj, tag));
    }

    public Observable<RxBusEvent> getObservable() {
        return bus;
    }

    /** Registers the @RxBusReact methods declared by the object's own class. */
    public void register(Object target) {
        register(target, false);
    }

    /** withSuper: also the methods declared by its superclasses (e.g. a base screen's handlers). */
    public synchronized void register(final Object target, boolean withSuper) {
        if (target == null || registered.containsKey(target)) return;
        CompositeSubscription subs = new CompositeSubscription();
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = withSuper ? c.getSuperclass() : null) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(RxBusReact.class) && m.getParameterTypes().length == 1) {
                    methods.add(m);
                }
            }
        }
        for (final Method m : methods) {
            final RxBusReact react = m.getAnnotation(RxBusReact.class);
            m.setAccessible(true);
            subs.add(bus.filter(new Func1<RxBusEvent, Boolean>() {
                @Override
                public Boolean call(RxBusEvent event) {
                    return react.tag().equals(event.getTag()) && react.clazz().isInstance(event.getObj());
                }
            }).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxBusEvent>() {
                @Override
                public void call(RxBusEvent event) {
                    try {
                        m.invoke(target, event.getObj());
                    } catch (IllegalAccessException e) {
                        Log.e(TAG, "cannot call " + m, e);
                    } catch (InvocationTargetException e) {
                        Log.e(TAG, m + " failed", e.getCause());
                    }
                }
            }));
        }
        registered.put(target, subs);
    }

    public synchronized void unregister(Object target) {
        CompositeSubscription subs = registered.remove(target);
        if (subs != null) {
            subs.unsubscribe();
        }
    }
}
