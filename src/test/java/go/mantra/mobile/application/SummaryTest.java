package go.mantra.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The day's business, the consumer base, payments and a consumer's history. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest extends AppTest {

    @Test
    public void totalBusinessShowsTodaysFiguresThenAPickedDays() {
        TotalBusiness activity = Robolectric.buildActivity(TotalBusiness.class).setup().get();
        waitForText(activity, R.id.txtrefilldelivered);
        assertEquals(Arrays.asList(DIST_CODE, "4", "2", "2", "1", "1", "1701.00", "7101.00", "8802.00", "5400.00", "2", "1", "2"),
                Arrays.asList(texts(activity.findViewById(R.id.totalbusinesslinlayout)).split(" \\| ")));
        assertEquals("Cash Payment=1701.0; Digital Payment=7101.0", activity.findViewById(R.id.chartt).getContentDescription());

        activity.findViewById(R.id.imagefromdate1).performClick();
        pickDay(-1);
        assertEquals(day(-1), text(activity, R.id.txttotalbusinessdate));
        waitUntil(() -> text(activity, R.id.txtrefilldelivered).equals("2"));
        assertEquals("850.50", text(activity, R.id.txtcashpayment));
        assertEquals("420.00", text(activity, R.id.txtdigitalpayment));
        assertEquals("420.00", text(activity, R.id.txtadvancepayments));
    }

    @Test
    public void aDayWithoutRecordsShowsTheServersMessageAndHidesTheSummary() {
        TotalBusiness activity = Robolectric.buildActivity(TotalBusiness.class).setup().get();
        waitForText(activity, R.id.txtrefilldelivered);
        activity.findViewById(R.id.imagefromdate1).performClick();
        pickDay(-10);
        assertEquals("No Record Found", alertText());
        assertEquals(View.GONE, activity.findViewById(R.id.totalbusinesslinlayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chartt).getVisibility());
    }

    @Test
    public void consumerBaseShowsSbcDbcAndOtherWithItsPieAndLinksToTheRegister() {
        DBC activity = Robolectric.buildActivity(DBC.class).setup().get();
        waitForText(activity, R.id.txtother);
        assertEquals("10 2 2 6", shown(activity, R.id.txttotalconsumersdbc, R.id.txtsbcconsumers, R.id.txtdbcconsumers, R.id.txtother));
        assertEquals("% SBC Consumers=20.0; % DBC Consumers=20.0", activity.findViewById(R.id.dbcchart).getContentDescription());
        activity.findViewById(R.id.advancebtndbc).performClick();
        assertEquals(AdvanceDetails.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void consumerBaseDrawsItsPieWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            DBC activity = Robolectric.buildActivity(DBC.class).setup().get();
            waitForText(activity, R.id.txtother);
            assertEquals("% SBC Consumers=20.0; % DBC Consumers=20.0", activity.findViewById(R.id.dbcchart).getContentDescription());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void bottleCountRegisterShowsEachConnectionKind() {
        AdvanceDetails activity = Robolectric.buildActivity(AdvanceDetails.class).setup().get();
        waitForText(activity, R.id.txtdbcskfc);
        int[] ids = {R.id.txttotalconsumersdbcadvancedetails, R.id.txtsbcconsumersadvancedetails, R.id.txtdbcconsumersadvancedetails,
                R.id.txtmultipleconsumersadvancedetails, R.id.txtckc, R.id.txtdbcrc, R.id.txtdbcsuc, R.id.txtdbcduc, R.id.txtdbcskfc};
        assertEquals("10 2 2 1 1 1 1 1 1", shown(activity, ids));
        assertTrue(activity.findViewById(R.id.dbcchart).getContentDescription().toString()
                .startsWith("% SBC Consumers=20.0; % DBC Consumers=20.0; % Multiple Consumers=10.0"));
    }

    @Test
    public void paymentStatusListsEachDayOfTheRangeAndFollowsThePickedFromDate() {
        AdvancePayment activity = Robolectric.buildActivity(AdvancePayment.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewadvancepayment);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList(day(-40) + " | 0 | 1 | 0 | 1 | 0", day(-2) + " | 1 | 0 | 1 | 0 | 0",
                day(-1) + " | 0 | 2 | 0 | 0 | 1", day(0) + " | 1 | 1 | 1 | 1 | 0"), rows(list));

        activity.findViewById(R.id.imagefromdateadp).performClick();
        pickDay(-1);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(day(-1), rows(list).get(0).split(" \\| ")[0]);
    }

    @Test
    public void consumerHistoryListsTheConsumersRefillsInTheRange() {
        ConsumerWiseTransactionsHistory activity = Robolectric.buildActivity(ConsumerWiseTransactionsHistory.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView1);
        ((EditText) activity.findViewById(R.id.edtconno)).setText("C1001");
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("Asha Menon | 1 | 850.50 | Cash | Ravi Kumar | " + day(0) + " 09:15:00", rows(list).get(0));

        activity.findViewById(R.id.imagetodateth).performClick();
        pickDay(-2);
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Asha Menon | 1 | 845.00 | Cash | Ravi Kumar | " + day(-3) + " 09:50:00", rows(list).get(0));
    }

    @Test
    public void consumerHistoryAsksForAConsumerNumberAndReportsAnUnknownOne() {
        ConsumerWiseTransactionsHistory activity = Robolectric.buildActivity(ConsumerWiseTransactionsHistory.class).setup().get();
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals(activity.getString(R.string.RequiredConsumerNumber), alertText());

        ((EditText) activity.findViewById(R.id.edtconno)).setText("C9999");
        activity.findViewById(R.id.btn_send).performClick();
        waitUntil(() -> "No Record Found".equals(alertText()));
    }
}
