/*
 * Opens the task screen from the mine tab while logged in and checks that its two share entries
 * start the product list and the rebate list in turn.
 */
package com.melleren.egoshe.activity;

import static org.junit.Assert.assertEquals;

import com.melleren.egoshe.R;

import org.junit.Test;

public class MyTaskActivityTest extends MineScreenTest {

    @Test
    public void itsEntriesOpenTheProductAndRebateLists() throws Exception {
        login();
        MyTaskActivity task = fromMine(R.id.tv_mine_task, MyTaskActivity.class);
        task.findViewById(R.id.myTask_share_product).performClick();
        assertEquals(ProductListActivity.class.getName(), next(task).getComponent().getClassName());
        task.findViewById(R.id.myTask_share_rebate).performClick();
        assertEquals(RebateListActivity.class.getName(), next(task).getComponent().getClassName());
    }
}
