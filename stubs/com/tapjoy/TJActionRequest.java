/*
 * Stand-in for the Tapjoy offer-wall SDK's TJActionRequest: a purchase or reward request made by
 * placement content. The stand-in's content makes none.
 */
package com.tapjoy;

public interface TJActionRequest {
}
