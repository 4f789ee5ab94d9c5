/*
 * Robolectric tests of navigation: each home row starts its report, the bottom bar's home item
 * starts MainActivity from each listed screen, and back on the two stock menus starts
 * MainActivity. Started activities are read from the shadow's queue of started intents and are not
 * launched.
 */
package go.mantra.mobile.application;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.view.ViewGroup;

import go.mantra.mobile.application.DailyStockRegister.DailyStockRegisterMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen opens every report; the bottom bar's home item and the menus' back lead home. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void eachRowOfHomeOpensItsScreen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Mirrors the order of MainActivity's SCREENS and ROWS: the row at index i must start
        // expected[i].
        Class<?>[] expected = {TotalBusiness.class, DBC.class, AdvancePayment.class, ConsumerWiseTransactionsHistory.class,
                DeliveryBoyWiseSummaryActivity.class, LastThreeDaysSales.class, MechanicalTotalBusiness.class,
                ProductwiseClosingStockMenu.class, DailyStockRegisterMenu.class};
        int[] rows = {R.id.laytotalbusiness, R.id.laydbc, R.id.layadvancepayment, R.id.laytransactionhistory,
                R.id.laydeliveryboywisesummery, R.id.laylastthreedayssales, R.id.laymechanicaltotalbusiness,
                R.id.layproductwiseclosingstock, R.id.laydailystockregister};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // nextStarted takes the next started intent from the queue, so each click is checked
            // against its own target.
            assertEquals(expected[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void theBottomBarsHomeItemOpensHomeOnEveryScreen() {
        // The two map screens get the extras they read, a delivery-boy or mechanic code and
        // today's date; every other screen starts with an empty intent.
        Intent deliveryBoyMap = new Intent().putExtra("delcode", "D01").putExtra("datesummery", day(0));
        Intent mechanicMap = new Intent().putExtra("mechaniccode", "007").putExtra("mechanicdate", day(0));
        Object[][] screens = {{TotalBusiness.class, null}, {DBC.class, null}, {AdvanceDetails.class, null},
                {AdvancePayment.class, null}, {ConsumerWiseTransactionsHistory.class, null},
                {DeliveryBoyWiseSummaryActivity.class, null}, {ViewOnMapDelBoyWiseSummery.class, deliveryBoyMap},
                {LastThreeDaysSales.class, null}, {MechanicalTotalBusiness.class, null}, {MechanicalBusiness.class, null},
                {MandatoryInspection.class, null}, {ViewOnMapMechanicWiseSummery.class, mechanicMap},
                {ProductwiseClosingStockMenu.class, null}, {ProductWiseClosingStock.class, null}, {DailyStockRegisterMenu.class, null}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Intent intent = screen[1] == null ? new Intent() : (Intent) screen[1];
            // setClass points the intent at the screen under test and keeps any extras already on
            // it.
            Activity activity = Robolectric.buildActivity(type, intent.setClass(context(), type)).setup().get();
            // The bottom bar is found by searching the window's view tree rather than by an id.
            bottomBar(activity.getWindow().getDecorView()).findViewById(R.id.home).performClick();
            // The screen's class name is the failure message, so a failure names the screen that
            // did not lead home.
            assertEquals(type.getName(), MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void backOnTheStockMenusLeadsHome() {
        for (Class<? extends Activity> menu : java.util.Arrays.asList(ProductwiseClosingStockMenu.class, DailyStockRegisterMenu.class)) {
            Activity activity = Robolectric.buildActivity(menu).setup().get();
            // Back on each of these menus is expected to start MainActivity.
            activity.onBackPressed();
            assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    /**
     * Depth-first search that returns the first BottomNavigationView found, or null when the tree
     * has none.
     */
    private static BottomNavigationView bottomBar(View view) {
        if (view instanceof BottomNavigationView) return (BottomNavigationView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomNavigationView found = bottomBar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
