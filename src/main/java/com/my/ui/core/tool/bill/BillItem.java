package com.my.ui.core.tool.bill;

/**
 * A store item: what a purchase of its SKU credits, and how much.
 */
public class BillItem {
	public enum BillType {
		GOLD, JEWEL
	}

	private BillType type;
	private int number;
	private String skuId;

	public BillItem(BillType type, int number, String skuId) {
		this.type = type;
		this.number = number;
		this.skuId = skuId;
	}

	public BillType getType() {
		return type;
	}

	public int getNumber() {
		return number;
	}

	public String getSkuId() {
		return skuId;
	}
}
