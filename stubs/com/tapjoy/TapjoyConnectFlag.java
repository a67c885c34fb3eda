/*
 * Stand-in for the Tapjoy offer-wall SDK's TapjoyConnectFlag: the default connect options.
 */
package com.tapjoy;

import java.util.Hashtable;

public class TapjoyConnectFlag {
    public static final Hashtable<String, Object> CONNECT_FLAG_DEFAULTS = new Hashtable<>();
}
