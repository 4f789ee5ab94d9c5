/*
 * Holds one row of server data as plain String fields with matching setters and getters, and
 * serves as the list element type for several RecyclerView screens. No setter parses, trims or
 * checks its argument, so each value reads back exactly as it was passed, and any field never set
 * reads back as null. Each screen fills only the fields it shows. LastThreeDaysSales fills the
 * product name, the three cylinder dates and the three sales quantities. InspectionDetailsAdapter
 * reads the consumer name, mobile number, zone, status, inspection date, mechanic name and amount.
 */
package go.mantra.mobile.application;

public class GetDataAdapter {

    /**
     * LastThreeDaysSales fills cylinderdate1-3 and salesquantity1-3 in row order, one slot for
     * each of a product's last three rows. When a product has fewer than three rows, the
     * higher-numbered slots stay null.
     */
    String notification,cname,cylinderdate1,cylinderdate2,cylinderdate3,salesquantity1,salesquantity2,salesquantity3;

    /**
     * The fields mechanic and amount are separate from mechanicname and totalamount. Each has its
     * own accessors, so a value written through one is not seen through the other.
     */
    String name,danzerzoneconsumers,safezoneconsumers,tcp,tap,tcc,itemname,dboy,tac,tc,ta,zone,mechanic,ppaymentmode,punchdate,refillquantity,rrefillamount,datesummary,mobno,status,inspdate,amount;

    String deliverdorders,undeliveredorders,totalcashcollected;  String pricecode,productname,closingstock,deliverydate;
    String salesquantity,totalamount,ltdproductname,mechanicdate;

    /**
     * The stock, payment-count and mechanic-report values are all kept as text, so any arithmetic
     * on them needs the caller to parse them first.
     */
    String openingbalance,stockin,stockout,imbalplus,imbalminus,closingbalance,dailystockdate,totalamountmechanic,refilldelapp,mechanicname,noofinspectiondone,batterylevelmechanic,inspectionapp,mechaniccode,distcode,pendingpaycount,closepaycount,xpressgaspaycount,paydate,ioclpaycount;


    public void setItemname(String itemname){ this.itemname = itemname ;}
    public String getItemname(){ return itemname ;}


    public void setOpeningbalance(String openingbalance){ this.openingbalance = openingbalance ;}
    public String getOpeningbalance(){ return openingbalance ;}

    public void setStockin(String stockin){ this.stockin = stockin ;}
    public String getStockin(){ return stockin ;}

    public void setStockout(String stockout){ this.stockout = stockout ;}
    public String getStockout(){ return stockout ;}

    public void setImbalplus(String imbalplus){ this.imbalplus = imbalplus ;}
    public String getImbalplus(){ return imbalplus ;}

    public void setImbalminus(String imbalminus){ this.imbalminus = imbalminus ;}
    public String getImbalminus(){ return imbalminus ;}

    public void setClosingbalance(String closingbalance){ this.closingbalance = closingbalance ;}
    public String getClosingbalance(){ return closingbalance ;}

    public void setDailystockdate(String dailystockdate){ this.dailystockdate = dailystockdate ;}
    public String getDailystockdate(){ return dailystockdate ;}

    public void setCylinderdate1(String cylinderdate1){ this.cylinderdate1 = cylinderdate1 ;}
    public String getCylinderdate1(){ return cylinderdate1 ;}

    public void setCylinderdate2(String cylinderdate2){ this.cylinderdate2 = cylinderdate2 ;}
    public String getCylinderdate2(){ return cylinderdate2 ;}

    public void setCylinderdate3(String cylinderdate3){ this.cylinderdate3 = cylinderdate3 ;}
    public String getCylinderdate3(){ return cylinderdate3 ;}

    public void setSalesquantity1(String salesquantity1){ this.salesquantity1 = salesquantity1 ;}
    public String getSalesquantity1(){ return salesquantity1 ;}

    public void setSalesquantity2(String salesquantity2){ this.salesquantity2 = salesquantity2 ;}
    public String getSalesquantity2(){ return salesquantity2 ;}

    public void setSalesquantity3(String salesquantity3){ this.salesquantity3 = salesquantity3 ;}
    public String getSalesquantity3(){ return salesquantity3 ;}

    /**
     * The accessor names do not match the field name notification, so callers must use
     * setNotificationData and getNotificationData.
     */
    public void setNotificationData(String notification){ this.notification=notification ;}
    public String getNotificationData(){return notification;}

    /**
     * datesummary is reached only through setDatesummery and getDatesummery, spelled as they stand
     * here.
     */
    public void setDatesummery(String datesummary){ this.datesummary = datesummary; }
    public String getDatesummery(){ return datesummary;}

    /**
     * The delboycode field is declared below its accessors. Java allows this because a field in a
     * class body is visible to every method, whatever the order.
     */
    public void setDelBoyCode(String delboycode){this.delboycode = delboycode;}
    public String getDelBoyCode(){ return delboycode; }
    String delboycode;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getUndeliveredOrders() { return undeliveredorders; }
    public void setUndeliveredOrders(String undeliveredorders) { this.undeliveredorders = undeliveredorders; }

    public String getDeliveredOrders() { return deliverdorders; }
    public void setDeliveredOrders(String deliverdorders) { this.deliverdorders = deliverdorders; }

    public String getTotalCashcollected() { return totalcashcollected; }
    public void setTotalCashcollected(String totalcashcollected) { this.totalcashcollected = totalcashcollected; }

    public String getCName() { return cname; }
    public void setCName(String cname) { this.cname = cname; }

    /**
     * The short accessor names map to longer fields: RQuantity to refillquantity, RAmount to
     * rrefillamount, PMode to ppaymentmode, DBoy to dboy and PDate to punchdate.
     */
    public String getRQuantity() { return refillquantity; }
    public void setRQuantity(String RefillQuantity) { this.refillquantity = RefillQuantity; }

    public String getRAmount() { return rrefillamount; }
    public void setRAmount(String RefillAmount) { this.rrefillamount = RefillAmount; }

    public String getPMode() { return ppaymentmode; }
    public void setPMode(String PaymentMode) { this.ppaymentmode = PaymentMode; }

    public String getDBoy() { return dboy; }
    public void setDBoy(String DeliveryBoy) {this.dboy = DeliveryBoy; }

    public String getPDate() { return punchdate; }
    public void setPDate(String PunchDate) {this.punchdate = PunchDate; }

    /**
     * TCP through TA, like the rest, only store and return the string given, with no check or
     * conversion.
     */
    public String getTCP() { return tcp; }
    public void setTCP(String TCP) {this.tcp = TCP; }

    public String getTAP() { return tap; }
    public void setTAP(String TAP) {this.tap = TAP; }

    public String getTCC() { return tcc; }
    public void setTCC(String TCC) { this.tcc = TCC; }

    public String getTAC() { return tac; }
    public void setTAC(String TAC) { this.tac = TAC; }

    public String getTC() { return tc; }
    public void setTC(String TC) { this.tc = TC; }

    public String getTA() { return ta; }
    public void setTA(String TA) { this.ta = TA; }

    public String getPriceCode() { return pricecode; }
    public void setPriceCode(String PriceCode) { this.pricecode = PriceCode; }

    public String getProductName() { return productname; }
    public void setProductName(String ProductName) { this.productname = ProductName; }

    public String getClosingStock() { return closingstock; }
    public void setClosingStock(String ClosingStock) { this.closingstock = ClosingStock; }

    public String getDeliveryDate() { return deliverydate; }
    public void setDeliveryDate(String DeliveryDate) { this.deliverydate = DeliveryDate; }

    public String getSalesQuantity() { return salesquantity; }
    public void setSalesQuantity(String SalesQuantity) { this.salesquantity = SalesQuantity; }

    /**
     * getTotalAmount and setTotalAmount use the totalamount field, while settotalamount and
     * gettotalamout further down use amount. The case of the method name decides which field is
     * touched.
     */
    public String getTotalAmount() { return totalamount; }
    public void setTotalAmount(String TotalAmount) { this.totalamount = TotalAmount; }

    public String getLTDProductName() { return ltdproductname; }
    public void setLTDProductName(String LTDProductName) { this.ltdproductname = LTDProductName; }

    /**
     * These lower-case accessors back the inspection list. InspectionDetailsAdapter calls
     * getmobno, getzone, getstatus, getinspectiondate, getmechanicname and gettotalamout when it
     * binds a row.
     */
    public void setmobno(String ConsumerMobile){ this.mobno = ConsumerMobile; }
    public String getmobno(){ return mobno; }

    public void setzone(String ConsumerZone){ this.zone = ConsumerZone; }
    public String getzone(){ return zone; }

    public void setstatus(String ConsumerStatus){ this.status = ConsumerStatus; }
    public String getstatus(){ return status; }

    public void setinspectiondate(String InspDate){ this.inspdate = InspDate; }
    public String getinspectiondate(){ return inspdate; }

    /**
     * setmechanicname writes mechanic, whereas setMechanicName below writes mechanicname. The two
     * getters return different values unless both are set.
     */
    public void setmechanicname(String MechaicName){ this.mechanic = MechaicName; }
    public String getmechanicname(){ return mechanic; }

    public void settotalamount(String TotalAmount){ this.amount = TotalAmount; }
    public String gettotalamout(){ return amount; }

    public void setMechanicName(String mechaniName){ this.mechanicname = mechaniName; }
    public String getMechanicName(){ return mechanicname; }

    public void setNoOfInspectionDone(String noofinspectiondone){ this.noofinspectiondone = noofinspectiondone; }
    public String getNoOfInspectionDone(){ return noofinspectiondone; }

    public void setSafeZoneConsumers(String safezoneconsumers){ this.safezoneconsumers = safezoneconsumers; }
    public String getSafeZoneConsumers(){ return safezoneconsumers; }

    public void setDanzerZoneConsumers(String danzerzoneconsumers){ this.danzerzoneconsumers = danzerzoneconsumers; }
    public String getDanzerZoneConsumers(){ return danzerzoneconsumers; }

    /**
     * totalamountmechanic is kept apart from both totalamount and amount, and setting it changes
     * neither of them.
     */
    public void setTotalAmountMechanic(String totalamountmechanic){ this.totalamountmechanic = totalamountmechanic; }
    public String getTotalAmountMechanic(){ return totalamountmechanic; }

    public void setBatterylevelMechanic(String batterylevelmechanic){ this.batterylevelmechanic = batterylevelmechanic; }
    public String getBatterylevelMechanic(){ return batterylevelmechanic; }

    /**
     * distcode is not the distributor code used by LastThreeDaysSales. That activity keeps its own
     * copy read from shared preferences and never stores it here.
     */
    public void setDistcode(String distcode){ this.distcode = distcode; }
    public String getDistcode(){ return distcode; }

    public void setPaydate(String paydate){ this.paydate = paydate; }
    public String getPaydate(){ return paydate; }

    public void setPendingpaycount(String pendingpaycount){ this.pendingpaycount = pendingpaycount; }
    public String getPendingpaycount(){ return pendingpaycount; }

    public void setClosedpaycount(String closepaycount){ this.closepaycount = closepaycount; }
    public String getClosedpaycount(){ return closepaycount; }

    public void setRefilldelapp(String refilldelapp){ this.refilldelapp = refilldelapp; }
    public String getRefilldelapp(){ return refilldelapp; }

    public void setInspectionapp(String inspectionapp){ this.inspectionapp = inspectionapp; }
    public String getInspectionapp(){ return inspectionapp; }

    public void setIoclpaycount(String ioclpaycount){ this.ioclpaycount = ioclpaycount; }
    public String getIoclpaycount(){ return ioclpaycount; }

    public void setXpressgaspaycount(String xpressgaspaycount){ this.xpressgaspaycount = xpressgaspaycount; }
    public String getXpressgaspaycount(){ return xpressgaspaycount; }

    public void setMechanicCode(String mechaniccode){ this.mechaniccode = mechaniccode; }
    public String getMechanicCode(){ return mechaniccode; }

    public void setMechanicDate(String mechanicdate){ this.mechanicdate = mechanicdate; }
    public String getMechanicDate(){ return mechanicdate; }


}
