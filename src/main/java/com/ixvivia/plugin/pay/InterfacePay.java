/*
 * The pay calls that an adapter serves to the game through CsPay.
 */
package com.ixvivia.plugin.pay;

import com.ixvivia.plugin.BaseModule;

import java.util.HashMap;

public interface InterfacePay
{
	boolean Pay(HashMap<String, Object> ParaMap);

	void SetPayModule(BaseModule module);
}
