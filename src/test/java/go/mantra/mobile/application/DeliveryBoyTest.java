/*
 * Robolectric tests that drive the delivery-boy screens against the test backend's sample data and
 * check what each screen shows. Each test builds an activity and waits on the main looper until
 * the answer has been drawn. It then reads rows, content descriptions, markers or started intents
 * through the AppTest helpers. Days are given relative to today because the sample data's dates
 * count from today.
 */
package go.mantra.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Delivery-boy summary, its pie, a delivery boy's map, and the last three days' sales. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryBoyTest extends AppTest {

    @Test
    public void summaryListsEachDeliveryBoyWithHisPieAndFollowsThePickedDay() {
        DeliveryBoyWiseSummaryActivity activity = Robolectric.buildActivity(DeliveryBoyWiseSummaryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        // The adapter is set only once the answer has been parsed, so its presence marks the first
        // load as done.
        waitUntil(() -> list.getAdapter() != null);
        // Each row reads name | delivered | undelivered | cash | link text, because rows joins a
        // row's TextViews with " | ".
        assertEquals(Arrays.asList("Ravi Kumar | 2 | 1 | 2551.50 | View on map", "Suresh Patil | 2 | 0 | 6250.50 | View on map"), rows(list));
        String pie = ((LinearLayout) activity.findViewById(R.id.chart)).getChildAt(0).getContentDescription().toString();
        // The pie's content description lists label=value pairs; both delivery boys delivered 2
        // orders today.
        assertTrue(pie, pie.contains("Ravi Kumar=2.0") && pie.contains("Suresh Patil=2.0"));

        activity.findViewById(R.id.imagefromdatedeliveryboywisesummery).performClick();
        // Picks yesterday; waiting for the new rows avoids racing the reload's request.
        pickDay(-1);
        waitUntil(() -> rows(list).equals(Arrays.asList("Anil Rao | 2 | 1 | 1270.50 | View on map")));
        // After the reload the chart container still holds one child, so a new load replaces the
        // chart rather than adding a second one.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.chart)).getChildCount());
    }

    @Test
    public void aRowsLinkOpensThatDeliveryBoysMapForTheDay() {
        DeliveryBoyWiseSummaryActivity activity = Robolectric.buildActivity(DeliveryBoyWiseSummaryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        waitUntil(() -> list.getAdapter() != null);
        // Lays out the list so its first row view exists before getChildAt(0).
        rows(list);
        list.getChildAt(0).findViewById(R.id.btn_viewonmapdelboy).performClick();
        Intent map = nextStarted(activity);
        assertEquals(ViewOnMapDelBoyWiseSummery.class.getName(), map.getComponent().getClassName());
        assertEquals("D01", map.getStringExtra("delcode"));
        assertEquals(day(0), map.getStringExtra("datesummery"));

        ViewOnMapDelBoyWiseSummery screen = Robolectric.buildActivity(ViewOnMapDelBoyWiseSummery.class, map).setup().get();
        waitForText(screen, R.id.totalorders);
        // D/2,U/1 is two delivered and one undelivered order, matching the first row of the
        // summary.
        assertEquals("Total Orders = D/2,U/1", text(screen, R.id.totalorders));
        ViewGroup markers = markers(screen, R.id.currentmap);
        // Three orders give three markers, and the third carries consumer C1004's details.
        assertEquals(3, markers.getChildCount());
        assertTrue(texts(markers.getChildAt(2)).startsWith("Consumer No - C1004\n\nConsumer Name - Deepak Nayak"));

        markers.getChildAt(0).performClick();
        assertTrue(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
    }

    @Test
    public void theMapCountsOrdersWithoutAPlaceAndOffsetsOnlyAnOrderSharingThePreviousPlace() {
        // Starts the map directly for delivery boy D03 and yesterday, without going through the
        // summary screen.
        Intent map = new Intent(context(), ViewOnMapDelBoyWiseSummery.class).putExtra("delcode", "D03").putExtra("datesummery", day(-1));
        ViewOnMapDelBoyWiseSummery screen = Robolectric.buildActivity(ViewOnMapDelBoyWiseSummery.class, map).setup().get();
        waitForText(screen, R.id.totalorders);
        assertEquals("Total Orders = D/2,U/1", text(screen, R.id.totalorders));
        assertEquals(2, markers(screen, R.id.currentmap).getChildCount());

        screen.findViewById(R.id.imagefromdateviewonmap).performClick();
        pickDay(-10);
        // Day -10 has no orders in the sample data, so the screen shows the No Record Found alert
        // and no markers remain.
        assertEquals("No Record Found", alertText());
        assertEquals(0, markers(screen, R.id.currentmap).getChildCount());

        // two orders at one place, one elsewhere, then one without a place
        screen.findViewById(R.id.imagefromdateviewonmap).performClick();
        pickDay(-6);
        // Day -6 counts three delivered and one undelivered order, and its four markers list C1003
        // third and C1010 fourth.
        waitUntil(() -> text(screen, R.id.totalorders).equals("Total Orders = D/3,U/1"));
        ViewGroup markers = markers(screen, R.id.currentmap);
        assertEquals(4, markers.getChildCount());
        assertTrue(texts(markers.getChildAt(2)).startsWith("Consumer No - C1003"));
        assertTrue(texts(markers.getChildAt(3)).startsWith("Consumer No - C1010"));
    }

    @Test
    public void theChartIconOpensThePieOfDeliveredOrdersPerDeliveryBoy() {
        DeliveryBoyWiseSummaryActivity activity = Robolectric.buildActivity(DeliveryBoyWiseSummaryActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView1)).getAdapter() != null);
        activity.findViewById(R.id.piechart).performClick();
        Intent pie = nextStarted(activity);
        // The pie screen receives the summary's day, today, as piechartdate.
        assertEquals(day(0), pie.getStringExtra("piechartdate"));

        DelBoyWiseSummeryPiechartActivity screen = Robolectric.buildActivity(DelBoyWiseSummeryPiechartActivity.class, pie).setup().get();
        waitUntil(() -> screen.findViewById(R.id.delboywisesummerypiechart).getContentDescription() != null);
        // One label=value pair per slice, joined by "; ".
        assertEquals("Ravi Kumar=2.0; Suresh Patil=2.0", screen.findViewById(R.id.delboywisesummerypiechart).getContentDescription());
    }

    @Test
    public void lastThreeDaysSalesShowsEachProductsOwnDays() {
        LastThreeDaysSales activity = Robolectric.buildActivity(LastThreeDaysSales.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewlastthreedayssales);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList(
                "14.2 KG DOM | " + salesDay(-2) + " | 1 | " + salesDay(-1) + " | 1 | " + salesDay(0) + " | 4",
                "19 KG COM | " + salesDay(-2) + " | 2 | " + salesDay(0) + " | 3",
                "5 KG FTL | " + salesDay(-1) + " | 1"), rows(list));
    }

    /**
     * Turns day(offset)'s dd-MMM-yyyy into dd-MM-yyyy by keeping the day and year parts and
     * putting the month number between them; Calendar.MONTH counts from zero, hence the +1, and
     * %02d pads it, so March becomes 03.
     */
    private static String salesDay(int offset) {
        String[] parts = day(offset).split("-");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.add(java.util.Calendar.DAY_OF_MONTH, offset);
        return String.format("%s-%02d-%s", parts[0], calendar.get(java.util.Calendar.MONTH) + 1, parts[2]);
    }

    /**
     * Takes the map fragment's view and returns its first child, the group whose children the
     * assertions count as markers.
     */
    static ViewGroup markers(android.support.v4.app.FragmentActivity screen, int mapId) {
        SupportMapFragment map = (SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(mapId);
        return (ViewGroup) ((ViewGroup) map.getView()).getChildAt(0);
    }
}
