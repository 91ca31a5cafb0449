package parking;

/**
 * The answer to a park stop: the amounts, the VAT and the end time in milliseconds (0 when the
 * end time could not be read); the stopper adds the zone and the time parked (null when unknown).
 */
public class StopParkModel {

    private String amount;
    private String amountIncTransactionCosts;
    private long endTimeMillis;
    private String vat;
    private String zone;
    private Long durationMillis;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountIncTransactionCosts() {
        return amountIncTransactionCosts;
    }

    public void setAmountIncTransactionCosts(String amountIncTransactionCosts) {
        this.amountIncTransactionCosts = amountIncTransactionCosts;
    }

    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public Long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(Long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
