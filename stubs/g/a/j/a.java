/*
 * Stand-in for RxJava's Action under the short name the app uses: the real interface, run().
 */
package g.a.j;

import io.reactivex.functions.Action;

public interface a extends Action {
}
