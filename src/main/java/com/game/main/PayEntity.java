/*
 * Holds one pay item read under a prefix such as "1.", and looks up its pay id by appending a SIM
 * code.
 */
package com.game.main;

import java.util.Properties;

public class PayEntity {

	String name;
	int price;
	Properties props;
	String key;

	PayEntity(Properties props, String key) {
		this.props = props;
		this.key = key;
		this.name = props.getProperty(key + "name");
		this.price = Integer.parseInt(props.getProperty(key + "price"));
	}

	public String getPayId(int simCode) {
		return props.getProperty(key + simCode);
	}
}
