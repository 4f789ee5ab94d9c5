package go.mantra.mobile.application;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import go.mantra.mobile.application.DailyStockRegister.DailyStockRegisterMenu;
import go.mantra.mobile.application.DailyStockRegister.DailystockregisterDefectiveActivity;
import go.mantra.mobile.application.DailyStockRegister.DailystockregisterEmptyActivity;
import go.mantra.mobile.application.DailyStockRegister.DailystockregisterSoundActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Current stock and the daily stock register, sound, empty and defective. */
@RunWith(RobolectricTestRunner.class)
public class StockTest extends AppTest {

    /** Opens each row of a menu and returns the rows that the screen it started lists. */
    private static List<String> listed(Activity menu, int row, Class<?> screen, int list) {
        menu.findViewById(row).performClick();
        Intent intent = nextStarted(menu);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        RecyclerView rows = activity.findViewById(list);
        waitUntil(() -> rows.getAdapter() != null);
        return rows(rows);
    }

    @Test
    public void closingStockMenuOpensSoundEmptyAndDefectiveStockEachFromItsTable() {
        ProductwiseClosingStockMenu menu = Robolectric.buildActivity(ProductwiseClosingStockMenu.class).setup().get();
        assertEquals(Arrays.asList("14.2 KG DOM | 89 | 150 | 60 | 0 | 0 | 179", "19 KG COM | 28 | 0 | 5 | 0 | 1 | 22"),
                listed(menu, R.id.laytsound, ProductWiseClosingStock.class, R.id.recyclerViewproductwiseclosingstock));
        assertEquals(Arrays.asList("14.2 KG DOM | 20 | 60 | 45 | 2 | 0 | 37"),
                listed(menu, R.id.layempty, ProductwiseclosingStockEmptyActivity.class, R.id.recyclerViewproductwiseclosingstock));
        assertEquals(Arrays.asList("14.2 KG DOM | 4 | 3 | 0 | 0 | 2"),
                listed(menu, R.id.laydefective, ProductwiseclosingstockDefectiveActivity.class, R.id.recyclerViewproductwiseclosingstock));
    }

    @Test
    public void dailyRegisterMenuOpensSoundEmptyAndDefectiveRegistersForToday() {
        DailyStockRegisterMenu menu = Robolectric.buildActivity(DailyStockRegisterMenu.class).setup().get();
        assertEquals(Arrays.asList("14.2 KG DOM | " + day(0) + " | 89 | 150 | 60 | 0 | 0 | 179", "19 KG COM | " + day(0) + " | 28 | 0 | 5 | 0 | 1 | 22"),
                listed(menu, R.id.laydailystocksound, DailystockregisterSoundActivity.class, R.id.recyclerViewdailystock));
        assertEquals(Arrays.asList("14.2 KG DOM | " + day(0) + " | 20 | 60 | 45 | 2 | 0 | 37"),
                listed(menu, R.id.laydailystockempty, DailystockregisterEmptyActivity.class, R.id.recyclerViewdailystock));
        assertEquals(Arrays.asList("14.2 KG DOM | " + day(0) + " | 4 | 3 | 0 | 0 | 2"),
                listed(menu, R.id.laydailystockdefective, DailystockregisterDefectiveActivity.class, R.id.recyclerViewdailystock));
    }

    @Test
    public void dailyRegisterCarriesBalancesDayByDayOverThePickedRange() {
        DailystockregisterSoundActivity activity = Robolectric.buildActivity(DailystockregisterSoundActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewdailystock);
        waitUntil(() -> list.getAdapter() != null);
        activity.findViewById(R.id.imagefromdatedsr).performClick();
        pickDay(-3);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList("14.2 KG DOM | " + day(-3) + " | 0 | 300 | 120 | 0 | 2 | 178",
                "14.2 KG DOM | " + day(-1) + " | 178 | 0 | 90 | 1 | 0 | 89", "14.2 KG DOM | " + day(0) + " | 89 | 150 | 60 | 0 | 0 | 179",
                "19 KG COM | " + day(-2) + " | 0 | 40 | 12 | 0 | 0 | 28", "19 KG COM | " + day(0) + " | 28 | 0 | 5 | 0 | 1 | 22"), rows(list));

        activity.findViewById(R.id.imagetodatedsr).performClick();
        pickDay(-4);
        assertEquals("FromDate is after ToDate", alertText());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
