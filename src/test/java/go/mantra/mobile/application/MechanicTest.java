package go.mantra.mobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mechanic menu, inspection business, mandatory inspections, a mechanic's map, row adapters. */
@RunWith(RobolectricTestRunner.class)
public class MechanicTest extends AppTest {

    @Test
    public void mechanicMenuOpensBusinessAndMandatoryInspection() {
        MechanicalTotalBusiness menu = Robolectric.buildActivity(MechanicalTotalBusiness.class).setup().get();
        menu.findViewById(R.id.laymechanicalbusinessdashboard).performClick();
        assertEquals(MechanicalBusiness.class.getName(), nextStarted(menu).getComponent().getClassName());
        menu.findViewById(R.id.laymendatoryinspectiondashboard).performClick();
        assertEquals(MandatoryInspection.class.getName(), nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void inspectionBusinessShowsTodaysFiguresThenAPickedDays() {
        MechanicalBusiness activity = Robolectric.buildActivity(MechanicalBusiness.class).setup().get();
        waitForText(activity, R.id.txtmbnoofinspectiondone);
        int[] ids = {R.id.txtmbnoofinspectiondone, R.id.txtmbsafezonecount, R.id.txtmbdanzerzonecount, R.id.txtmbsurakshahousechangedcount,
                R.id.txtmbdigitalpaycount, R.id.txtmbcashpaycount, R.id.txtmbdigitalpayment, R.id.txtmbcashpayment, R.id.txtmbtotalamount,
                R.id.txtmbpendinginspections};
        assertEquals("3 2 1 2 2 1 590.00 236.00 826.00 1", shown(activity, ids));
        assertEquals("Cash Payment=236.0; Digital Payment=590.0", activity.findViewById(R.id.chartt).getContentDescription());

        activity.findViewById(R.id.imagefromdate1).performClick();
        pickDay(-1);
        waitUntil(() -> text(activity, R.id.txtmbnoofinspectiondone).equals("1"));
        assertEquals("1 1 0 0 0 1 0.00 177.00 177.00 1", shown(activity, ids));
    }

    @Test
    public void mandatoryInspectionShowsItsCountsAndPie() {
        MandatoryInspection activity = Robolectric.buildActivity(MandatoryInspection.class).setup().get();
        waitForText(activity, R.id.txttotalconsumers);
        assertEquals("10 1 4 5", shown(activity, new int[]{R.id.txttotalconsumers, R.id.txtpminspec, R.id.txtmidonefromfirstapril, R.id.txtminotdue}));
        assertEquals("Pending Mandatory Inspection=1.0; Mendatory Inspection=4.0; Mendatory Inspection Not Due=5.0",
                activity.findViewById(R.id.mandatoryinspectionchart).getContentDescription());
    }

    @Test
    public void aMechanicRowsLinkOpensHisMapOfTheDay() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        GetDataAdapter mechanic = new GetDataAdapter();
        mechanic.setMechanicName("Mahesh Gowda");
        mechanic.setNoOfInspectionDone("2");
        mechanic.setSafeZoneConsumers("1");
        mechanic.setDanzerZoneConsumers("1");
        mechanic.setTotalAmountMechanic("413.00");
        mechanic.setBatterylevelMechanic("80%");
        mechanic.setMechanicCode("007");
        mechanic.setMechanicDate(day(0));
        RecyclerView.ViewHolder row = bind(new MechanicalWiseSummeryAdapter(Collections.singletonList(mechanic), host), host);
        assertEquals("Mahesh Gowda | 2 | 1 | 1 | 413.00 | 80% | View on map", texts(row.itemView));

        row.itemView.findViewById(R.id.btn_viewonmap).performClick();
        Intent map = nextStarted(host);
        ViewOnMapMechanicWiseSummery screen = Robolectric.buildActivity(ViewOnMapMechanicWiseSummery.class, map).setup().get();
        waitForText(screen, R.id.noofinspection);
        assertEquals("No. Of Inspection Done =2", text(screen, R.id.noofinspection));
        assertEquals(2, DeliveryBoyTest.markers(screen, R.id.currentmapmechanicwise).getChildCount());
        assertTrue(texts(DeliveryBoyTest.markers(screen, R.id.currentmapmechanicwise).getChildAt(1)).contains("Consumer Name - Bhaskar Shetty"));
    }

    @Test
    public void aMechanicsInspectionWithoutAPlaceIsCountedButNotMarked() {
        Intent map = new Intent(context(), ViewOnMapMechanicWiseSummery.class).putExtra("mechaniccode", "012").putExtra("mechanicdate", day(0));
        ViewOnMapMechanicWiseSummery screen = Robolectric.buildActivity(ViewOnMapMechanicWiseSummery.class, map).setup().get();
        waitForText(screen, R.id.noofinspection);
        assertEquals("No. Of Inspection Done =1", text(screen, R.id.noofinspection));
        assertEquals(0, DeliveryBoyTest.markers(screen, R.id.currentmapmechanicwise).getChildCount());
    }

    @Test
    public void paymentStatusAndInspectionRowsShowTheirFields() {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        GetDataAdapter payments = new GetDataAdapter();
        payments.setTCP("3");
        payments.setTAP("1250.00");
        payments.setTCC("5");
        payments.setTAC("4200.00");
        payments.setTC("8");
        payments.setTA("5450.00");
        assertEquals("3 | 1250.00 | 5 | 4200.00 | 8 | 5450.00",
                texts(bind(new PaymentStatusAdapter(Collections.singletonList(payments), host), host).itemView));

        GetDataAdapter inspection = new GetDataAdapter();
        inspection.setCName("Asha Menon");
        inspection.setmobno("9845000001");
        inspection.setzone("Safe");
        inspection.setstatus("Done");
        inspection.setinspectiondate(day(0));
        inspection.setmechanicname("Mahesh Gowda");
        inspection.settotalamount("236.00");
        List<GetDataAdapter> inspections = Arrays.asList(inspection);
        assertEquals("Asha Menon | 9845000001 | Safe | Done | " + day(0) + " | Mahesh Gowda | 236.00",
                texts(bind(new InspectionDetailsAdapter(inspections, host), host).itemView));
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, MainActivity host) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }
}
