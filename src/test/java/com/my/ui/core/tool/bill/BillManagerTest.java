/*
 * Puts a fresh list of purchasable items into the shared BillManager. It checks that handling a
 * purchase by its id string credits gold or jewels to Settings, and that items can be found by
 * type and amount.
 */
package com.my.ui.core.tool.bill;

import static org.junit.Assert.*;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.my.ui.core.tool.Settings;
import com.ralveno.blast.legend.marble.GameHost;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillManagerTest {
    private final BillManager bills = BillManager.inst();
    private final BillItem gold = new BillItem(BillItem.BillType.GOLD, 500, "gold_500");
    private final BillItem jewel = new BillItem(BillItem.BillType.JEWEL, 20, "jewel_20");
    /** Settings' own store: it has no jewel getter, and a second Preferences may read a stale copy. */
    private Preferences prefs;
    private int gold0, jewel0;

    @Before
    public void register() throws Exception {
        GameHost.get();
        // prefs is private in Settings, so it is read by reflection, and jewel totals are checked
        // directly in that store.
        Field f = Settings.class.getDeclaredField("prefs");
        f.setAccessible(true);
        prefs = (Preferences) f.get(Settings.inst());
        gold0 = Settings.inst().getSumGold();
        jewel0 = prefs.getInteger("jewel");
        // Replacing the list with an empty one keeps items from other tests out of the singleton;
        // the second item reuses the id gold_500 but with 1000 gold.
        bills.setBills(new Array<BillItem>());
        bills.addBillItem(gold);
        bills.addBillItem(new BillItem(BillItem.BillType.GOLD, 1000, "gold_500"));
        bills.addBillItem(jewel);
    }

    @After
    public void putBack() {
        // Writing the starting totals back and flushing keeps these purchases from carrying into
        // other tests that share Settings' store.
        prefs.putInteger("gold", gold0);
        prefs.putInteger("jewel", jewel0);
        prefs.flush();
    }

    @Test
    public void purchaseBySkuCreditsTheFirstMatchingItem() {
        // Only the first item with this id is credited, so the balance rises by 500, not 1000 or
        // 1500.
        assertFalse(bills.handleBill("gold_500"));
        assertEquals(gold0 + 500, Settings.inst().getSumGold());
        bills.handleBill("jewel_20");
        assertEquals(jewel0 + 20, prefs.getInteger("jewel"));
        assertEquals(gold0 + 500, Settings.inst().getSumGold());
    }

    @Test
    public void unknownSkuCreditsNothing() {
        assertFalse(bills.handleBill("gold_9999"));
        // Neither an unknown id nor null changes either balance.
        assertFalse(bills.handleBill((String) null));
        assertEquals(gold0, Settings.inst().getSumGold());
        assertEquals(jewel0, prefs.getInteger("jewel"));
    }

    @Test
    public void itemFoundByTypeAndAmount() {
        assertSame(jewel, bills.getBillItem(BillItem.BillType.JEWEL, 20));
        assertSame(gold, bills.getBillItem(BillItem.BillType.GOLD, 500));
        assertNull(bills.getBillItem(BillItem.BillType.JEWEL, 500));
    }
}
