/*
 * Stand-in for RxJava's Consumer under the short name the app uses: the real interface, accept(T).
 */
package g.a.j;

import io.reactivex.functions.Consumer;

public interface c_2<T> extends Consumer<T> {
}
