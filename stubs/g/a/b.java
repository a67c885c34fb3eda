/*
 * Stand-in for RxJava's Flowable under the short name the app uses: a thin layer that hands each
 * call on to the real Flowable.
 */
package g.a;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;

public final class b<T> implements l.b.a<T> {
    private final Flowable<T> flowable;

    private b(Flowable<T> flowable) {
        this.flowable = flowable;
    }

    /** Emits the one item (just). */
    public static <V> b<V> a(V item) {
        return new b<>(Flowable.just(item));
    }

    /** Emits count numbers from start, the first after initialDelay, then one each period. */
    public static b<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new b<>(Flowable.intervalRange(start, count, initialDelay, period, unit));
    }

    /** Completes at once with no items (empty). */
    public static <V> b<V> c() {
        return new b<>(Flowable.<V>empty());
    }

    /** filter */
    public b<T> a(g.a.j.e_2<? super T> predicate) {
        return new b<>(flowable.filter(predicate));
    }

    /** doOnNext */
    public b<T> a(g.a.j.c_2<? super T> onNext) {
        return new b<>(flowable.doOnNext(onNext));
    }

    /** doOnComplete */
    public b<T> a(g.a.j.a onComplete) {
        return new b<>(flowable.doOnComplete(onComplete));
    }

    /** flatMap */
    public <R> b<R> a(g.a.j.d<? super T, ? extends l.b.a<? extends R>> mapper) {
        return new b<R>(flowable.<R>flatMap(mapper));
    }

    /** observeOn */
    public b<T> a(Scheduler scheduler) {
        return new b<>(flowable.observeOn(scheduler));
    }

    /** subscribeOn */
    public b<T> b(Scheduler scheduler) {
        return new b<>(flowable.subscribeOn(scheduler));
    }

    /** subscribe */
    public g.a.h.b a() {
        return new g.a.h.b(flowable.subscribe());
    }

    /** subscribe with an item and an error consumer */
    public g.a.h.b a(g.a.j.c_2<? super T> onNext, g.a.j.c_2<? super Throwable> onError) {
        return new g.a.h.b(flowable.subscribe(onNext, onError));
    }

    @Override
    public void subscribe(Subscriber<? super T> subscriber) {
        flowable.subscribe(subscriber);
    }
}
