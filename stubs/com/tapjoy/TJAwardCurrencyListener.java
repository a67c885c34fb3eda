/*
 * Stand-in for the Tapjoy offer-wall SDK's TJAwardCurrencyListener: the answer to
 * Tapjoy.awardCurrency.
 */
package com.tapjoy;

public interface TJAwardCurrencyListener {
    void onAwardCurrencyResponse(String currencyName, int balance);

    void onAwardCurrencyResponseFailure(String error);
}
