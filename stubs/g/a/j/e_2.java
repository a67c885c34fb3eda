/*
 * Stand-in for RxJava's Predicate under the short name the app uses: the real interface, test(T).
 */
package g.a.j;

import io.reactivex.functions.Predicate;

public interface e_2<T> extends Predicate<T> {
}
