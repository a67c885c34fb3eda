/*
 * Stand-in for the Reactive Streams Publisher under the short name the app uses: the type its
 * flat-map functions return, a g.a.b.
 */
package l.b;

import org.reactivestreams.Publisher;

public interface a<T> extends Publisher<T> {
}
