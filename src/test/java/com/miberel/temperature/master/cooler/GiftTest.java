/*
 * Robolectric test for GiftActivity. It clicks each of the four game cards, checks that each one
 * starts a VIEW intent for its own link string, and checks that the header's back control finishes
 * the screen.
 */
package com.miberel.temperature.master.cooler;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @Test
    public void eachCardOpensItsGameInTheStoreAndBackCloses() {
        GiftActivity gift = Robolectric.buildActivity(GiftActivity.class).setup().get();
        int[] cards = {R.id.game_cardsLay, R.id.game_cardsLay1, R.id.game_cardsLay2, R.id.game_cardsLay3};
        int[] links = {R.string.game_url, R.string.game_url1, R.string.game_url2, R.string.game_url3};
        // cards[i] and links[i] belong together, so the order of the two arrays must stay aligned.
        for (int i = 0; i < cards.length; i++) {
            gift.findViewById(cards[i]).performClick();
            Intent store = shadowOf(gift).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals(gift.getString(links[i]), store.getDataString());
        }
        // Opening the store links leaves the gift screen open.
        assertFalse(gift.isFinishing());

        // the header's back control (android:onClick="Back") sits beside the title
        ((ViewGroup) gift.findViewById(R.id.textView8).getParent()).getChildAt(0).performClick();
        assertTrue(gift.isFinishing());
    }
}
