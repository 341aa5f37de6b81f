/*
 * Holds cart totals as five strings, with four constructor overloads that each set a different
 * subset of the fields.
 */
package Model;

import java.io.Serializable;

public class GetSetCartBase implements Serializable {
    /**
     * Only ValletBalance gets the "" initializer, so TotalItem, SubTotal, Delivery and
     * FreeDelivery start as null.
     */
    String TotalItem, SubTotal,Delivery,FreeDelivery,ValletBalance="";

    public GetSetCartBase(String totalItem, String subTotal) {
        TotalItem = totalItem;
        SubTotal = subTotal;
    }

    /**
     * Every parameter is a String, so the overload is chosen only by argument count. Three strings
     * set the wallet balance: ("2", "500", "50") gives ValletBalance "50" and leaves Delivery
     * null.
     */
    public GetSetCartBase(String totalItem, String subTotal, String valletBalance) {
        TotalItem = totalItem;
        SubTotal = subTotal;
        ValletBalance = valletBalance;
    }

    /**
     * With four strings, the last two are read as the delivery and free-delivery values, so
     * ValletBalance keeps its "" default.
     */
    public GetSetCartBase(String totalItem, String subTotal, String delivery, String freeDelivery) {
        TotalItem = totalItem;
        SubTotal = subTotal;
        Delivery = delivery;
        FreeDelivery = freeDelivery;
    }

    /**
     * The wallet balance comes third here, before delivery, which differs from the four-argument
     * order.
     */
    public GetSetCartBase(String totalItem, String subTotal, String valletBalance, String delivery, String freeDelivery) {
        TotalItem = totalItem;
        SubTotal = subTotal;
        ValletBalance = valletBalance;
        Delivery = delivery;
        FreeDelivery = freeDelivery;
    }

    public String getDelivery() {
        return Delivery;
    }

    public void setDelivery(String delivery) {
        Delivery = delivery;
    }

    public String getFreeDelivery() {
        return FreeDelivery;
    }

    public void setFreeDelivery(String freeDelivery) {
        FreeDelivery = freeDelivery;
    }

    public String getValletBalance() {
        return ValletBalance;
    }

    public void setValletBalance(String valletBalance) {
        ValletBalance = valletBalance;
    }

    public String getTotalItem() {
        return TotalItem;
    }

    public void setTotalItem(String totalItem) {
        TotalItem = totalItem;
    }

    public String getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(String subTotal) {
        SubTotal = subTotal;
    }
}
