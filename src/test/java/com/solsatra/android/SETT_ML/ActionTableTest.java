/*
 * Checks the action lookup on ASpriteInstance. A flat short table holds records of
 * Action.k_data_amount values each, with the id first, and is installed with a count of two.
 * Lookups by id, or by the target field, return the record's index, or -1 when no counted record
 * matches.
 */
package com.solsatra.android.SETT_ML;

import static org.junit.Assert.*;

import org.junit.Test;

public class ActionTableTest
{
    @Test
    public void actionsAreFoundByIdAmongTheCountedRecords_andAMissingOneStartsNothing()
    {
        short[] t = new short[Action.k_total * Action.k_data_amount];
        System.arraycopy(new short[] {7, 13, 1005, -1, -1}, 0, t, 0, 5);
        System.arraycopy(new short[] {3, 47, 1002, 4, -1}, 0, t, Action.k_data_amount, 5);
        t[5 * Action.k_data_amount] = 9; // past the count
        ASpriteInstance.s_aryActionsData = t;
        ASpriteInstance.s_nActionsCount = 2;

        assertEquals(0, ASpriteInstance.GetActionFastIndex(7));
        assertEquals(1, ASpriteInstance.GetActionFastIndex(3));
        assertEquals(-1, ASpriteInstance.GetActionFastIndex(9));
        // -1 misses too, and that -1 is what StartAction gets below, so StartAction must then do
        // nothing.
        assertEquals(-1, ASpriteInstance.GetActionFastIndex(-1));
        assertEquals(1, ASpriteInstance.SearchField(t, 2, Action.k_data_amount, Action.k_data_target, 1002));

        // a trigger's unused action slot: nothing reaches Game.ExecuteEvent
        new ASpriteInstance(8, new int[8], -1, -1, -1, 0).StartAction(ASpriteInstance.GetActionFastIndex(-1));
    }
}
