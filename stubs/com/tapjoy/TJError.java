/*
 * Stand-in for the Tapjoy offer-wall SDK's TJError: the error of a failed placement request. The
 * stand-in's requests do not fail.
 */
package com.tapjoy;

public class TJError {
}
