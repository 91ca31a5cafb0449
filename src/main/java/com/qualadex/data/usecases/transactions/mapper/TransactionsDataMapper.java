package com.qualadex.data.usecases.transactions.mapper;

import model.Transaction;

import com.qualadex.data.usecases.transactions.entities.TransactionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mapper class used to transform {@link TransactionEntity} (in the data layer) to {@link Transaction} in the
 * domain layer.
 */
public class TransactionsDataMapper {

	/**
	 * Transform a {@link TransactionEntity} into a {@link Transaction}.
	 *
	 * @param transactionEntity Object to be transformed.
	 * @return {@link Transaction}.
	 */
	public Transaction transform(TransactionEntity transactionEntity) {
		// A null entity yields null rather than an empty Transaction; transformList relies on this
		// to drop such entries.
		Transaction transaction = null;
		if (transactionEntity != null) {
			transaction = new Transaction();
			transaction.setJurisdiction(transactionEntity.getJurisdiction());
			transaction.setStart(transactionEntity.getStart());
			transaction.setAmount(transactionEntity.getAmount());
			transaction.setSellingpoint(transactionEntity.getSellingpoint());
			transaction.setEnd(transactionEntity.getEnd());
			transaction.setLatitude(transactionEntity.getLatitude());
			transaction.setLongitude(transactionEntity.getLongitude());
			transaction.setTransactionCosts(transactionEntity.getTransactionCosts());
			transaction.setAmountIncTransactionCosts(transactionEntity.getAmountIncTransactionCosts());
			transaction.setAreaId(transactionEntity.getAreaId());
			transaction.setLicense(transactionEntity.getLicense());
			// Only exactly 1 becomes true; 0, 2 or -1 all map to false.
			transaction.setGuest(transactionEntity.getGuest() == 1);
		}
		return transaction;
	}

	/**
	 * Transform a List of {@link TransactionEntity} into a Collection of {@link Transaction}.
	 *
	 * @param transactionEntities Object Collection to be transformed.
	 * @return List of {@link Transaction}.
	 */
	public List<Transaction> transformList(List<TransactionEntity> transactionEntities) {
		// A fresh list is always returned. An empty input gives an empty list, while a null input
		// list throws NullPointerException at the loop.
		List<Transaction> transactionsList = new ArrayList<>();
		for (TransactionEntity transactionEntity : transactionEntities) {
			Transaction transaction = transform(transactionEntity);
			if (transaction != null) {
				transactionsList.add(transaction);
			}
		}
		return transactionsList;
	}
}
