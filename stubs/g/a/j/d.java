/*
 * Stand-in for RxJava's Function under the short name the app uses: the real interface, apply(T).
 */
package g.a.j;

import io.reactivex.functions.Function;

public interface d<T, R> extends Function<T, R> {
}
