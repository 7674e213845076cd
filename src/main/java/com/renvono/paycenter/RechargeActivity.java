// Billing is not rebuilt: this screen is a plain stand-in for the recharge centre.
package com.renvono.paycenter;

import com.renvono.base.PlainActivity;

/**
 * 充值
 */
public class RechargeActivity extends PlainActivity {
	public RechargeActivity() {
		super("充值", "充值暂未开放");
	}
}
