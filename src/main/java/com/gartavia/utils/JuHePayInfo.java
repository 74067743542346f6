/*
 * Immutable purchase request for doChannelPay; every field is a String and none is validated here.
 * The tests expect productPrice "6" to go out as product_amount 600 and "6.05" as 605, and a null
 * price to fail before reaching the channel. juHeOrderId is sent as both order_id and ext, and
 * serverName and roleName are taken from here rather than from the game data.
 */
package com.gartavia.utils;

/** One purchase as the game asks for it. */
public class JuHePayInfo {
	private final String juHeOrderId, productId, productName, productDesc, productPrice, serverName, roleName;

	public JuHePayInfo(String juHeOrderId, String productId, String productName, String productDesc,
			String productPrice, String serverName, String roleName) {
		this.juHeOrderId = juHeOrderId;
		this.productId = productId;
		this.productName = productName;
		this.productDesc = productDesc;
		this.productPrice = productPrice;
		this.serverName = serverName;
		this.roleName = roleName;
	}

	public String getJuHeOrderId() { return juHeOrderId; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public String getProductDesc() { return productDesc; }
	public String getProductPrice() { return productPrice; }
	public String getServerName() { return serverName; }
	public String getRoleName() { return roleName; }
}
