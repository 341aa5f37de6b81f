/*
 * Holds one data point as three strings and three numbers, built by one of three constructors that
 * each assign a longer prefix of the same argument list. Any number a shorter constructor leaves
 * out stays at Java's zero default, 0.0 for the two doubles, so a reader can't tell an omitted
 * value from a real zero. Serializable lets an instance go through Java serialization, because
 * every field is a String or a primitive.
 */
package Model;

import java.io.Serializable;

public class GetSetGraphReport implements Serializable {
    /**
     * These fields have package access, so other classes in Model can read or change them directly
     * without the setters.
     */
    String DayNo,Star,ActiveDay;
    int Point;
    double PointDouble;
    double PointActual;

    /**
     * PointDouble and PointActual stay at 0.0 with this form.
     */
    public GetSetGraphReport(String dayNo, String star, String activeDay, int point) {
        DayNo = dayNo;
        Star = star;
        ActiveDay = activeDay;
        Point = point;
    }

    /**
     * PointActual stays at 0.0 with this form.
     */
    public GetSetGraphReport(String dayNo, String star, String activeDay, int point, double pointDouble) {
        DayNo = dayNo;
        Star = star;
        ActiveDay = activeDay;
        Point = point;
        PointDouble = pointDouble;
    }

    public GetSetGraphReport(String dayNo, String star, String activeDay, int point, double pointDouble,double pointActual) {
        DayNo = dayNo;
        Star = star;
        ActiveDay = activeDay;
        Point = point;
        PointDouble = pointDouble;
        PointActual = pointActual;
    }

    public double getPointActual() {
        return PointActual;
    }

    public void setPointActual(double pointActual) {
        PointActual = pointActual;
    }

    public String getDayNo() {
        return DayNo;
    }

    public void setDayNo(String dayNo) {
        DayNo = dayNo;
    }

    public String getStar() {
        return Star;
    }

    public void setStar(String star) {
        Star = star;
    }

    public String getActiveDay() {
        return ActiveDay;
    }

    public void setActiveDay(String activeDay) {
        ActiveDay = activeDay;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public double getPointDouble() {
        return PointDouble;
    }

    public void setPointDouble(double pointDouble) {
        PointDouble = pointDouble;
    }
}
