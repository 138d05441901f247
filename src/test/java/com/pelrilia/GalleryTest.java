/*
 * Checks the gallery. Emojis collected on disk and the one just found in the game are counted and
 * listed first, and tapping a collected picture asks to save it to the album. The expected order
 * is the found kind, then 50 and 99, then the lowest remaining ids. Rebinding a holder to an
 * uncollected emoji must make a tap open no dialog.
 */
package com.pelrilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.pelrilia.activity.GalleryActivity;
import com.pelrilia.activity.PelriLiaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;

public class GalleryTest extends PhoneTest {
    @Test
    public void collectedEmojisComeFirstAndOneCanBeSaved() {
        returningUser();
        // Empty folders named by emoji id are enough for the gallery to count those emojis as
        // collected.
        new File(App.getStoragePath() + "/emoji/99").mkdirs();
        new File(App.getStoragePath() + "/emoji/50").mkdirs();
        PelriLiaActivity game = startGame();
        GameTest.hitTarget(this, game, 0);
        // foundIds holds 1-based positions in differenceList, hence the -1.
        int kind = game.differenceList.get(game.foundIds.get(0) - 1).getKind();

        game.findViewById(R.id.gallerybtn).performClick();
        GalleryActivity gallery = (GalleryActivity) next();
        assertEquals("图鉴收集 3/100", gallery.gallerytv.getText().toString());
        assertEquals(100, gallery.adapter.getItemCount());
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            order.add(gallery.emojiList.get(i).getId());
        }
        List<Integer> expected = new ArrayList<>(Arrays.asList(kind, 50, 99));
        // Fills the list with the lowest ids not yet in it, so kind 2 gives [2, 50, 99, 1, 3].
        for (int id = 1; expected.size() < 5; id++) {
            if (!expected.contains(id)) {
                expected.add(id);
            }
        }
        assertEquals(expected, order);

        gallery.giftwallRv.getChildAt(0).findViewById(R.id.picture).performClick();
        AlertDialog save = dialog();
        assertEquals("是否保存图片到相册？", message(save));
        press(save, AlertDialog.BUTTON_POSITIVE);
        assertEquals("保存成功", toast());
        assertTrue(new File(App.getExternalRootPath() + "/" + app.albumName + "/1.jpg").exists());

        BaseViewHolder recycled = (BaseViewHolder) gallery.giftwallRv.findViewHolderForAdapterPosition(0);
        // Position 3 holds the first uncollected emoji, so tapping the rebound picture must open
        // no new dialog.
        gallery.adapter.bindViewHolder(recycled, 3);
        int shown = ShadowDialog.getShownDialogs().size();
        recycled.itemView.findViewById(R.id.picture).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
