package com.my.ui.core.tool.bill;

public class BillItem {
	public enum BillType {
		GOLD, JEWEL
	}

	private BillType type;
	private int number;
	private String skuId;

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
