package parking2;

import java.util.Locale;

/**
 * The cost of a parking action. The park status mapper pairs the fields with the cost entity
 * (label = start time, currency = end time, minutes = adjusted end time, rate = transaction costs,
 * description = amount including transaction costs, code = VAT); the active-transaction mapper
 * fills only amount and hint (the server time).
 */
public class Cost {

    private String label;
    private String amount;
    private String currency;
    private String description;
    private String code;
    private String hint;
    private int minutes;
    private float rate;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * The amount in euros with a decimal comma, e.g. "1,20" or "1.2" gives "€ 1,20". A null or
     * empty amount gives null; an amount that is not a number is shown after the sign as sent.
     */
    public String getFormattedAmount() {
        if (amount == null || amount.trim().isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(amount.trim().replace(',', '.'));
            return String.format(Locale.ENGLISH, "€ %.2f", value).replace('.', ',');
        } catch (NumberFormatException e) {
            return "€ " + amount.trim();
        }
    }
}
