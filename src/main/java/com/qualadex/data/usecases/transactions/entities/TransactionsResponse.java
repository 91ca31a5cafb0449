/*
 * Gson model of the history reply; the list starts empty, and the getter hands out a new empty
 * list whenever an explicit JSON null has set the field to null.
 */
package com.qualadex.data.usecases.transactions.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The parking history: {"transactions": [ … ]}. The list is never null.
 */
public class TransactionsResponse {

    @Expose
    @SerializedName("transactions")
    private List<TransactionEntity> transactions = new ArrayList<>();

    public List<TransactionEntity> getTransactions() {
        return transactions != null ? transactions : new ArrayList<>();
    }
}
