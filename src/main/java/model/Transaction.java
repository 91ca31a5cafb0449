package model;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

/**
 * One past parking action of a card, as the transactions history sends it (all values as
 * strings). The row shows the plate, a title (municipality and selling point), a subtitle (start
 * to end) and the costs.
 */
public class Transaction {

    private String jurisdiction;
    private String start;
    private String amount;
    private String sellingpoint;
    private String end;
    private String latitude;
    private String longitude;
    private String transactionCosts;
    private String amountIncTransactionCosts;
    private String areaId;
    private String license;
    private boolean guest;

    public void setJurisdiction(String jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSellingpoint(String sellingpoint) {
        this.sellingpoint = sellingpoint;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setTransactionCosts(String transactionCosts) {
        this.transactionCosts = transactionCosts;
    }

    public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
        this.amountIncTransactionCosts = amountIncTransactionCosts;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public boolean isGuest() {
        return guest;
    }

    public String getLicensePlate() {
        return license;
    }

    /**
     * Municipality and selling point, e.g. "Amsterdam - Damrak"; either alone when the other is
     * missing.
     */
    public String getTitle() {
        boolean hasJurisdiction = jurisdiction != null && !jurisdiction.trim().isEmpty();
        boolean hasSellingpoint = sellingpoint != null && !sellingpoint.trim().isEmpty();
        if (hasJurisdiction && hasSellingpoint) {
            return jurisdiction.trim() + " - " + sellingpoint.trim();
        }
        return hasJurisdiction ? jurisdiction.trim() : hasSellingpoint ? sellingpoint.trim() : "";
    }

    /**
     * Start to end, e.g. "01-05-2024 10:00 - 11:30", or with the end date when it ends on another
     * day. Times that are not ISO-8601 are shown as sent.
     */
    public String getSubtitle() {
        DateTime from = parse(start);
        DateTime to = parse(end);
        String fromText = from == null ? nullToEmpty(start) : from.toString(DateTimeFormat.forPattern("dd-MM-yyyy HH:mm"));
        if (to == null) {
            return end == null || end.isEmpty() ? fromText : fromText + " - " + end;
        }
        boolean sameDay = from != null && from.toLocalDate().equals(to.toLocalDate());
        return fromText + " - " + to.toString(DateTimeFormat.forPattern(sameDay ? "HH:mm" : "dd-MM-yyyy HH:mm"));
    }

    /**
     * The amount including transaction costs (or the plain amount when that is missing), e.g.
     * "€ 1,21".
     */
    public String getCosts() {
        String value = amountIncTransactionCosts != null && !amountIncTransactionCosts.trim().isEmpty()
                ? amountIncTransactionCosts : amount;
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            double number = Double.parseDouble(value.trim().replace(',', '.'));
            return String.format(Locale.ENGLISH, "€ %.2f", number).replace('.', ',');
        } catch (NumberFormatException e) {
            return "€ " + value.trim();
        }
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static DateTime parse(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(time);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
