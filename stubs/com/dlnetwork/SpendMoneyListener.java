/*
 * Stand-in for Dianle's spending callback (no registry serves the SDK).
 */
package com.dlnetwork;

public interface SpendMoneyListener {

	void spendMoneySuccess(long spendMoney);

	void spendMoneyFailed(String message);
}
