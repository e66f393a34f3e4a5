/*
 * Keeps one shared list of purchasable bill items and credits gold or jewels through Settings when
 * an item is handled. Items can be handled directly or found by SKU id, or looked up by type and
 * amount.
 */
package com.my.ui.core.tool.bill;

import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.Settings;

import org.apache.commons.lang3.StringUtils;

public class BillManager {
    private static BillManager billManager = new BillManager();

    public static BillManager inst() {
        if (billManager == null) {
            billManager = new BillManager();
        }
        return billManager;
    }

    private Array<BillItem> bills = new Array<BillItem>();

    public Array<BillItem> getBills() {
        return bills;
    }

    public void setBills(Array<BillItem> bills) {
        this.bills = bills;
    }

    public void addBillItem(BillItem item) {
        bills.add(item);
    }

    /**
     * Only GOLD and JEWEL credit anything, and the method returns false for every type, whether or
     * not anything was credited.
     */
    public boolean handleBill(BillItem item) {
        switch (item.getType()) {
            case GOLD:
                Settings.inst().addGold(item.getNumber());
                break;
            case JEWEL:
                Settings.inst().addJewel(item.getNumber());
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Only the first item with a matching SKU id is handled. The null-safe comparison lets a null
     * id match an item with a null SKU, and no match returns false without crediting.
     */
    public boolean handleBill(String skuId) {
        for (int i = 0; i < bills.size; i++) {
            if (StringUtils.equals(skuId, bills.get(i).getSkuId())) {
                return handleBill(bills.get(i));
            }
        }
        return false;
    }

    public BillItem getBillItem(BillItem.BillType type, int number) {
        for (int i = 0; i < bills.size; i++) {
            if (bills.get(i).getType() == type && bills.get(i).getNumber() == number) {
                return bills.get(i);
            }
        }
        return null;
    }
}
